/*
 * Loads the home navigation graph into a NavController whose fragment navigator records
 * destinations, so actions can be followed without creating any screens. follow first jumps
 * straight to an action's source destination, then fires the action. It checks the destination id,
 * the fragment class, and that the arguments sent match the declared names and types. The stored
 * arguments are handed back so callers can rebuild the Safe Args class and compare it with what
 * they sent. The graph's own argument defaults are checked against the Args classes' defaults.
 */
package com.lordefen.taldevex.view.home

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import com.lordefen.taldevex.R
import com.lordefen.taldevex.view.center.fragments.CenterInformationFragment
import com.lordefen.taldevex.view.center.fragments.CenterInformationFragmentArgs
import com.lordefen.taldevex.view.center.fragments.CenterListFragment
import com.lordefen.taldevex.view.center.fragments.CenterListFragmentArgs
import com.lordefen.taldevex.view.center.fragments.CenterListFragmentDirections
import com.lordefen.taldevex.view.center.fragments.LinkedCentersFragment
import com.lordefen.taldevex.view.center.fragments.LinkedCentersFragmentDirections
import com.lordefen.taldevex.view.center.fragments.MapCenterFragment
import com.lordefen.taldevex.view.center.fragments.MapCenterFragmentDirections
import com.lordefen.taldevex.view.home.fragments.DashboardFragment
import com.lordefen.taldevex.view.home.fragments.DashboardFragmentDirections
import com.lordefen.taldevex.view.home.fragments.HistoryFragment
import com.lordefen.taldevex.view.home.fragments.TrainingFragment
import com.lordefen.taldevex.view.home.fragments.TrainingFragmentArgs
import com.lordefen.taldevex.view.home.fragments.TrainingFragmentDirections
import com.lordefen.taldevex.view.home.fragments.TrainingTypeFragment
import com.lordefen.taldevex.view.home.fragments.TrainingTypeFragmentDirections
import com.lordefen.taldevex.view.home.fragments.TutorialFragment
import com.lordefen.taldevex.view.home.fragments.profile.AboutFragment
import com.lordefen.taldevex.view.home.fragments.profile.AboutFragmentDirections
import com.lordefen.taldevex.view.home.fragments.profile.DebugFragment
import com.lordefen.taldevex.view.home.fragments.profile.EditProfileFragment
import com.lordefen.taldevex.view.home.fragments.profile.MyDevicesFragment
import com.lordefen.taldevex.view.home.fragments.profile.ProfileFragment
import com.lordefen.taldevex.view.home.fragments.profile.ProfileFragmentDirections
import com.lordefen.taldevex.view.home.fragments.remote.ChooseSensorFragment
import com.lordefen.taldevex.view.home.fragments.remote.ChooseSensorFragmentDirections
import com.lordefen.taldevex.view.home.fragments.remote.ScanSensorsFragment
import com.lordefen.taldevex.view.home.fragments.remote.ScanSensorsFragmentDirections
import com.lordefen.taldevex.view.home.fragments.remote.WaitForTrainingFragment
import com.lordefen.taldevex.view.home.fragments.remote.WaitForTrainingFragmentArgs
import com.lordefen.taldevex.view.home.fragments.remote.WaitForTrainingFragmentDirections
import com.lordefen.taldevex.view.home.fragments.training.DiscoverSensorsFragment
import com.lordefen.taldevex.view.home.fragments.training.DiscoverSensorsFragmentDirections
import com.lordefen.taldevex.view.home.fragments.training.SelectSensorFragment
import com.lordefen.taldevex.view.home.fragments.training.SelectSensorFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.reflect.KClass

/**
 * The home graph as res/xml/nav_home.xml holds it, driven by a NavController whose fragment
 * navigator records destinations instead of committing fragments (their screens reach the SDK).
 */
@RunWith(RobolectricTestRunner::class)
class HomeGraphTest {

    /**
     * The navigator provider looks navigators up by this name, and the graph's fragment elements
     * ask for "fragment", so this class builds and handles all of their destinations.
     */
    @Navigator.Name("fragment")
    private class RecordingNavigator : Navigator<FragmentNavigator.Destination>() {
        /**
         * FragmentNavigator.Destination reads its className from the graph's android:name, which
         * follow compares with the expected screen class.
         */
        override fun createDestination() = FragmentNavigator.Destination(this)
        /**
         * Returning the destination tells NavController the navigation happened, so it pushes a
         * back stack entry; no fragment or transaction is ever made.
         */
        override fun navigate(destination: FragmentNavigator.Destination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?): NavDestination = destination
        /**
         * Reporting a successful pop lets NavController remove entries, as popBackStack in the
         * training test needs.
         */
        override fun popBackStack() = true
    }

    /**
     * A new controller per test instance, so each test starts again at the graph's start
     * destination.
     */
    private val nav = NavController(RuntimeEnvironment.getApplication()).apply {
        // The navigator has to be registered before the graph is set, because inflating the graph
        // creates destinations through it.
        navigatorProvider.addNavigator(RecordingNavigator())
        // Setting the graph also navigates to its start destination, which the first assertion of
        // the training test relies on.
        graph = navInflater.inflate(R.xml.nav_home)
    }

    /** From [from], [directions] must reach [to], showing [screen], with exactly the arguments it declares. */
    private fun follow(from: Int, directions: NavDirections, to: Int, screen: KClass<*>): Bundle {
        // Actions are looked up from the current destination, so jumping to the source first makes
        // a missing or misplaced action fail here instead of passing by chance.
        nav.navigate(from)
        nav.navigate(directions)
        val destination = nav.currentDestination as FragmentNavigator.Destination
        // The action's resource name is the assertion message, so a wrong target names the action
        // that led there.
        assertEquals(RuntimeEnvironment.getApplication().resources.getResourceName(directions.actionId), to, destination.id)
        assertEquals(screen.java.name, destination.className)
        val sent = directions.arguments
        // Key sets must be equal: no declared argument goes unsent, and nothing undeclared is
        // sent.
        assertEquals(destination.arguments.keys, sent.keySet())
        for (key in sent.keySet()) {
            val declared = destination.arguments.getValue(key)
            val value = sent.get(key)
            // A null value needs a nullable declaration; otherwise a Boolean must be declared as
            // bool and any other value as string. For example, ("room", true) checks a string and
            // a bool argument.
            assertTrue(key, if (value == null) declared.isNullable else declared.type == if (value is Boolean) NavType.BoolType else NavType.StringType)
        }
        // The entry's arguments are what the screen would receive; callers pass them to fromBundle
        // for the round-trip check.
        return nav.currentBackStackEntry!!.arguments!!
    }

    /**
     * A bare NavDirections carrying only an action id and an empty bundle, for following an action
     * by its raw id rather than through generated directions.
     */
    private fun action(id: Int) = object : NavDirections {
        override fun getActionId() = id
        override fun getArguments() = Bundle()
    }

    @Test
    fun trainingRoutesCarryTheirArguments() {
        // The graph's start destination is the dashboard.
        assertEquals(R.id.dashboard_destination, nav.currentDestination!!.id)
        // The Args object rebuilt from the entry equals the one sent, so both values make it
        // through the bundle unchanged.
        assertEquals(TrainingFragmentArgs("room", true), TrainingFragmentArgs.fromBundle(follow(R.id.dashboard_destination,
            DashboardFragmentDirections.actionDashboardDestinationToTrainingDestination("room", true), R.id.training_destination, TrainingFragment::class)))
        // An empty string and false are carried through like any other values.
        assertEquals(TrainingFragmentArgs("", false), TrainingFragmentArgs.fromBundle(follow(R.id.training_type_destination,
            TrainingTypeFragmentDirections.actionTrainingTypeToTraining("", false), R.id.training_destination, TrainingFragment::class)))
        // Five string arguments, in the order the generated directions take them.
        val wait = WaitForTrainingFragmentArgs("Spin", "Cycling", "{}", "type-uuid", "North")
        assertEquals(wait, WaitForTrainingFragmentArgs.fromBundle(follow(R.id.training_type_destination,
            TrainingTypeFragmentDirections.actionTrainingTypeDestinationToWaitForTrainingFragment("Spin", "Cycling", "{}", "type-uuid", "North"),
            R.id.waitForTrainingFragment, WaitForTrainingFragment::class)))
        // The wait screen hands its "{}" string on to the training screen.
        assertEquals(TrainingFragmentArgs("{}", false), TrainingFragmentArgs.fromBundle(follow(R.id.waitForTrainingFragment,
            WaitForTrainingFragmentDirections.actionWaitForTrainingFragmentToTrainingDestination("{}", false), R.id.training_destination, TrainingFragment::class)))
        // HomeActivity's back from a training it can leave: down to the training type list.
        nav.popBackStack(R.id.training_type_destination, false)
        // popBackStack with inclusive false keeps the training type entry itself and leaves it on
        // top.
        assertEquals(R.id.training_type_destination, nav.currentDestination!!.id)

        // The select sensor screen must be reachable from training both through generated
        // directions and through the raw action id on the next line.
        follow(R.id.training_destination, TrainingFragmentDirections.actionTrainingDestinationToSelectSensorFragment(), R.id.selectSensorFragment, SelectSensorFragment::class)
        follow(R.id.training_destination, action(R.id.action_trainingFragment_to_selectSensorFragment), R.id.selectSensorFragment, SelectSensorFragment::class)
        // The sensor and tutorial routes carry no arguments, so follow only checks their targets
        // and that neither side declares anything.
        follow(R.id.selectSensorFragment, SelectSensorFragmentDirections.actionSelectSensorFragmentToDiscoverSensorsFragment(), R.id.discoverSensorsFragment, DiscoverSensorsFragment::class)
        follow(R.id.selectSensorFragment, SelectSensorFragmentDirections.actionSelectSensorFragmentToTutorialFragment(), R.id.tutorialFragment, TutorialFragment::class)
        follow(R.id.discoverSensorsFragment, DiscoverSensorsFragmentDirections.actionDiscoverSensorsFragmentToTutorialFragment(), R.id.tutorialFragment, TutorialFragment::class)
        // The remote chain runs wait, choose sensor, scan and tutorial, each step from its own
        // source.
        follow(R.id.waitForTrainingFragment, WaitForTrainingFragmentDirections.actionWaitForTrainingFragmentToChooseSensorFragment(), R.id.chooseSensorFragment, ChooseSensorFragment::class)
        follow(R.id.chooseSensorFragment, ChooseSensorFragmentDirections.actionChooseSensorFragmentToScanSensorsFragment(), R.id.scanSensorsFragment, ScanSensorsFragment::class)
        follow(R.id.chooseSensorFragment, ChooseSensorFragmentDirections.actionChooseSensorFragmentToTutorialFragment(), R.id.tutorialFragment, TutorialFragment::class)
        follow(R.id.scanSensorsFragment, ScanSensorsFragmentDirections.actionScanSensorsFragmentToTutorialFragment(), R.id.tutorialFragment, TutorialFragment::class)
    }

    @Test
    fun profileAndCenterRoutesCarryTheirArguments() {
        // These profile routes send empty bundles, so follow also confirms that each target
        // declares no arguments.
        follow(R.id.profile_destination, ProfileFragmentDirections.actionProfileDestinationToEditProfileDestination(), R.id.edit_profile_destination, EditProfileFragment::class)
        follow(R.id.profile_destination, ProfileFragmentDirections.actionProfileDestinationToMyDevicesFragment(), R.id.myDevicesFragment, MyDevicesFragment::class)
        follow(R.id.profile_destination, ProfileFragmentDirections.actionProfileDestinationToAboutViewFragment(), R.id.aboutViewFragment, AboutFragment::class)
        follow(R.id.aboutViewFragment, AboutFragmentDirections.actionAboutViewFragmentToDebugFragment(), R.id.debugFragment, DebugFragment::class)
        follow(R.id.profile_destination, ProfileFragmentDirections.actionProfileDestinationToLinkedCentersFragment(), R.id.linkedCentersFragment, LinkedCentersFragment::class)
        follow(R.id.linkedCentersFragment, LinkedCentersFragmentDirections.actionLinkedCentersFragmentToMapCenterFragment(), R.id.mapCenterFragment, MapCenterFragment::class)
        // The linked centers to map route is followed again by its raw action id, with no
        // arguments.
        follow(R.id.linkedCentersFragment, action(R.id.action_linkedCentersFragment_to_mapCenterFragment), R.id.mapCenterFragment, MapCenterFragment::class)

        // The user location string must come back unchanged on the center list screen.
        assertEquals(CenterListFragmentArgs("19.4,-99.1"), CenterListFragmentArgs.fromBundle(follow(R.id.mapCenterFragment,
            MapCenterFragmentDirections.actionMapCenterFragmentToCenterListFragment("19.4,-99.1"), R.id.centerListFragment, CenterListFragment::class)))
        // A null second value checks that rmCenter is declared nullable.
        val linked = CenterInformationFragmentArgs("Gym", null, "branch-uuid", "pending")
        // Round trip from the linked centers list: all four values, the null included, come back
        // unchanged.
        assertEquals(linked, CenterInformationFragmentArgs.fromBundle(follow(R.id.linkedCentersFragment,
            LinkedCentersFragmentDirections.actionLinkedCentersFragmentToCenterInformationFragment("Gym", null, "branch-uuid", "pending"),
            R.id.centerInformationFragment, CenterInformationFragment::class)))
        // Only status is given; the other arguments come from the generated defaults, which must
        // still match the declared names and types.
        follow(R.id.mapCenterFragment, MapCenterFragmentDirections.actionMapCenterFragmentToCenterInformationFragment(status = "NONE"), R.id.centerInformationFragment, CenterInformationFragment::class)
        // The center list passes all four values explicitly, one of them an empty string.
        follow(R.id.centerListFragment, CenterListFragmentDirections.actionCenterListFragmentToCenterInformationFragment("Gym", "{}", "", "link"), R.id.centerInformationFragment, CenterInformationFragment::class)

        // The defaults the graph declares are the ones the Args classes fall back to.
        val info = nav.graph.findNode(R.id.centerInformationFragment)!!.arguments
        // Only status is given here, so the other three fields take the Args class's defaults.
        val defaults = CenterInformationFragmentArgs(status = "")
        // Each Args default must equal the defaultValue the graph declares for the same name.
        assertEquals(listOf(defaults.rmCenterName, defaults.rmCenter, defaults.uuid), listOf("rmCenterName", "rmCenter", "uuid").map { info.getValue(it).defaultValue })
        // The same match for the center list's userLocation default.
        assertEquals(CenterListFragmentArgs().userLocation, nav.graph.findNode(R.id.centerListFragment)!!.arguments.getValue("userLocation").defaultValue)

        // The bottom bar's destinations; the dashboard cards and HomeActivity's "join-center" open some by id.
        mapOf(R.id.dashboard_destination to DashboardFragment::class, R.id.training_type_destination to TrainingTypeFragment::class,
            R.id.history_destination to HistoryFragment::class, R.id.profile_destination to ProfileFragment::class).forEach { (id, screen) ->
            assertEquals(screen.java.name, (nav.graph.findNode(id) as FragmentNavigator.Destination).className)
        }
        // Plain destination-id navigation, as the bottom bar and the cards use, needs no action on
        // the current destination.
        nav.navigate(R.id.dashboard_destination)
        nav.navigate(R.id.training_type_destination)
        nav.navigate(R.id.mapCenterFragment)
        // The map screen opens by id even from the training type list, which has no action leading
        // to it.
        assertEquals(R.id.mapCenterFragment, nav.currentDestination!!.id)
    }
}
