package com.taldevex.app.sdk.training;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.taldevex.app.R;
import com.taldevex.app.sdk.fragments.HomeFragment;
import com.taldevex.app.sdk.fragments.SummariesFragment;
import com.taldevex.app.sdk.fragments.TrainingFragment;
import com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData;
import com.taldevex.app.sdk.persistence.entities.training.RMSummary;
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingType;
import com.taldevex.app.sdk.persistence.entities.training.StepsDerivedData;

import java.util.List;

/**
 * Drives the automatic training flow on a NavHostFragment. Each callback runs the parent's
 * handling first and then pushes the result to the fragment on screen. Fragments are taken as the
 * first child of the nav host, so each one is only usable while its destination is shown.
 */
public class RMAutomaticTraining extends RMTraining implements NavController.OnDestinationChangedListener {

    private NavController navController;
    private NavHostFragment navHostFragment;
    private HomeFragment homeFragment;
    private TrainingFragment trainingFragment;
    private SummariesFragment summariesFragment;
    private HomeFragment homeFragmentWiredOnAttach;

    private final static String TAG2 ="RMAutomaticTraining";

    public RMAutomaticTraining(Context context) {
        super(context);
    }

    /**
     Overrides parent method.
     This method is only being used when you get that the discovery process has been completed.
     It sends the discovered devices to the fragment recycler view to display a list of them and allow user interaction.
     @param discoveredSensors All the devices you got in discovery process.
     */
    @Override
    public void discoveredSensors(List<BluetoothDevice> discoveredSensors)
    {
        super.discoveredSensors(discoveredSensors);
        homeFragment.fillRecycler(discoveredSensors);

        // The emitted value is a position in the list passed to this call, so it indexes
        // discoveredSensors as captured here.
        subscriptions.add
                (
                        homeFragment.getHomeAdapterSubjects().subscribe(
                                i -> connectSensor(discoveredSensors.get(i))
                        )
                );


    }

    /**
     Overrides the parent method.
     Here you get the value for the battery level of the connected sensor.
     It connects to the training fragment to display its value to the end user.
     @param percentage Battery level value.
     */
    @Override
    public void displayBatteryLevel(long percentage)
    {
        super.displayBatteryLevel(percentage);
        // trainingFragment is assigned by findTrainingFragment, which runs when the training
        // destination is reached.
        trainingFragment.onBatteryReceived(percentage);
    }

    /**
     Overrides the parent method.
     After a training has ended, you can display those HR summaries results.
     @param hrSummaries List of HR summaries.
     */
    @Override
    public void displayHeartRateSummaries(List<HeartRateDerivedData> hrSummaries)
    {
        super.displayHeartRateSummaries(hrSummaries);
        // summariesFragment is assigned by setupSummariesScreen, 1500 ms after the Summaries
        // destination is reached.
        summariesFragment.displayHeartRateSummaries(hrSummaries);
    }

    /**
     Overrides the parent method.
     After getting HR data, it shows that value in real time in the training fragment.
     @param hrDerivedData Header data for heart rate, including effort, calories, and timestamp.
     */
    @Override
    public void displayHrMeasurements(HeartRateDerivedData hrDerivedData)
    {
        super.displayHrMeasurements(hrDerivedData);
        trainingFragment.onHeartRateDataReceived(hrDerivedData);
    }

    /**
     Overrides the parent method.
     After getting steps raw data, it shows that in real time in the training fragment.
     @param steps Steps value.
     @param cadence Cadence value.
     */
    @Override
    public void displayStepsMeasurements(long steps, float cadence)
    {
        super.displayStepsMeasurements(steps, cadence);
        trainingFragment.onStepsReceived(steps, cadence);
    }

    /**
     Overrides the parent method.
     After a training has ended, this method is triggered to display steps summaries.
     @param stepsSummaries Steps summaries values.
     */
    @Override
    public void displayStepsSummaries(List<StepsDerivedData> stepsSummaries) {
        super.displayStepsSummaries(stepsSummaries);
        summariesFragment.displayStepsSummaries(stepsSummaries);
    }

    /**
     Overrides the parent method.
     After a training has ended, this method is triggered to display all the other summaries.
     @param summary RMSummary containing the summaries info.
     */
    @Override
    public void displaySummaries(RMSummary summary)
    {
        super.displaySummaries(summary);
        summariesFragment.setSummariesValues(summary);
    }

    /**
     Overrides the parent method.
     Here happens the callback with all the training types. It is triggered when you call the method "getTrainingTypes".
     The received training types are passed to the training fragment.
     @param trainingTypes List of training types.
     */
    @Override
    public void onTrainingTypesReceived(List<RMTrainingType> trainingTypes)
    {
        super.onTrainingTypesReceived(trainingTypes);
        trainingFragment.fillTrainingTypeAdapter(trainingTypes);
    }

    /**
     * Connecting moves the user from home to training, which in turn runs the training setup
     * through onDestinationChanged.
     */
    @Override
    public void sensorConnected(BluetoothDevice deviceConnected)
    {
        // The toast and the navigation are posted with runOnUiThread so they run on the main thread
        // whichever thread reports the connection. This needs context to be an AppCompatActivity.
        super.sensorConnected(deviceConnected);
        ((AppCompatActivity) context).runOnUiThread
                (
                        () ->
                        {
                            Toast.makeText(context, "Sensor is now connected", Toast.LENGTH_LONG).show();
                            navController.navigate(R.id.action_home_to_training);
                        }
                );
    }

    /**
     Implementation of the NavController listener.
     Here we can know which screen is being displayed. That allows calling for the fragments and make calls of methods that can help display data in screen.
     @param navController The NavController.
     @param navDestination The screen our app is being displaying.
     @param bundle Arguments of the destination.
     */
    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle)
    {
        // The screens are matched by their destination labels in the nav graph, so renaming a
        // label there stops its setup from running.
        Log.d(TAG2,"DESTINATION: "+navDestination.getLabel());

        if(navDestination.getLabel().equals("Summaries"))
        {
            // The 1500 ms delay gives the new fragment time to become the nav host's first child
            // before it is looked up.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed
                    (
                            this::setupSummariesScreen,1500
                    );

        }

        if(navDestination.getLabel().equals("Entrenamiento"))
        {
            // The training screen is looked up once the pending fragment transaction has run, and
            // findTrainingFragment keeps retrying until the fragment is there.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post
                    (
                            () ->
                            {
                                findTrainingFragment();
                                setupTrainingScreen();
                            }
                    );
        }

        if(navDestination.getLabel().equals("Inicio"))
        {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed
                    (
                            this::setupHomeScreen,1500
                    );
        }
    }

    /**
     Automatic training's fragments must be attached to a certain activity make it work this way.
     When the user swipes to training fragment, it configures that.
     */
    private void setupTrainingScreen()
    {
        trainingFragment.setRMTraining(this);

        Handler handler = new Handler(Looper.getMainLooper());
        // The sensor name is set after 1500 ms. trainingSensor is held by the parent.
        handler.postDelayed
                (
                        () -> trainingFragment.setSensorName(trainingSensor.getName()),1500
                );

        subscriptions.add(
                trainingFragment.getTrainingFragmentClicks()
                        .subscribe(i ->
                        {
                            if (i == R.id.start_training_button)
                            {
                                // Start is ignored while a training is active, so a repeated tap
                                // does not start a second one.
                                if (!isTrainingActive())
                                    startTraining();
                            }
                            else if (i == R.id.cancel_training_button)
                                cancelAutomaticTraining();
                        })
        );

        // The result comes back through onTrainingTypesReceived, which fills trainingFragment. For
        // that reason the fragment must be assigned before this call.
        getTrainingTypes();
    }

    /**
     Automatic training's fragments must be attached to a certain activity make it work this way.
     When the user swipes to summaries fragment, it configures that.
     */
    private void setupSummariesScreen()
    {
        // Relies on the summaries fragment being the first child of the nav host.
        summariesFragment = (SummariesFragment) navHostFragment.getChildFragmentManager().getFragments().get(0);
        getTrainingSummariesForScreen();

        subscriptions.add(
                summariesFragment
                        .getSummariesFragmentClicks()
                        .subscribe(i ->
                        {
                            if (i == R.id.end_button)
                                navController.navigate(R.id.action_summaries_to_home);

                        })
        );
    }

    /**
     Automatic training's fragments must be attached to a certain activity make it work this way.
     When the user swipes to home fragment, it configures that.
     */
    private void setupHomeScreen() {
        // Retries until the first child can be cast to HomeFragment and its clicks are subscribed.
        // A missing or wrong child throws, and the error is logged before the next try.
        // The fragment already wired by attachNavHost is not subscribed again.
        boolean valid = false;

        while (!valid) {
            try {
                homeFragment = (HomeFragment) navHostFragment.getChildFragmentManager().getFragments().get(0);
                boolean wiredOnAttach = homeFragment == homeFragmentWiredOnAttach;
                homeFragmentWiredOnAttach = null;
                if (wiredOnAttach) {
                    return;
                }
                subscriptions.add(
                        homeFragment
                                .getHomeFragmentClicks()
                                .subscribe(i ->
                                {
                                    if (i == R.id.find_sensors_button) {
                                        startDiscovery(0L);
                                    }

                                }));
                valid = true;
            } catch (Exception e) {
                //fragment is not ready yet
                Log.e(TAG2, e.getMessage());
            }
        }
    }

    /**
     Automatic training's fragments must be attached to a certain activity make it work this way.
     This is a process that needs some time.
     */
    private void findTrainingFragment() {
        // Loops until the first child of the nav host casts to TrainingFragment.
        boolean valid = false;

        while (!valid) {
            try {
                trainingFragment = (TrainingFragment) navHostFragment.getChildFragmentManager().getFragments().get(0);
                valid = true;
            } catch (Exception e) {
                //fragment is not ready yet
                Log.e(TAG2, e.getMessage());
            }
        }

    }

    /**
     Public method. Here we set the parentView of the automatic activity to attach the fragments correctly.
     @param parentViewId The ID for the parentView of the automatic activity
     */
    public final void setParentView(int parentViewId){
        // Call this after the activity's layout holding the NavHostFragment has been created. The
        // context must be an AppCompatActivity.
        attachNavHost(parentViewId);
    }

    /**
     The respective NavHostFragment and NavController are obtained here.
     It also adds a listener.
     @param parentViewId The ID of the NavHostFragment.
     */
    private void attachNavHost(int parentViewId) {
        enableStepsReading(true);
        navHostFragment = (NavHostFragment) ((AppCompatActivity) context).getSupportFragmentManager().findFragmentById(parentViewId);
        navController = navHostFragment.getNavController();
        navController.addOnDestinationChangedListener(this);
        // The home screen is wired here directly because it is the nav host's first child as soon
        // as the host is attached.
        homeFragment = (HomeFragment) navHostFragment.getChildFragmentManager().getFragments().get(0);
        subscriptions.add(
                homeFragment
                        .getHomeFragmentClicks()
                        .subscribe(i ->
                        {
                            if (i == R.id.find_sensors_button)
                            {
                                startDiscovery(0L);
                            }

                        })
        );
        homeFragmentWiredOnAttach = homeFragment;
    }

    /**
     Public method.
     Allows cancelling training.
     */
    public void cancelAutomaticTraining() {
        super.cancelTraining();
        // This uses the training-to-home action, so it is only valid while the training
        // destination is shown.
        navController.navigate(R.id.action_training_to_home);
    }

    /**
     Public method.
     Allows finish training.
     */
    public void finishAutomaticTraining() {
        super.finishTraining();
        // This uses the training-to-summaries action, so it is only valid from the training
        // destination.
        navController.navigate(R.id.action_training_to_summaries);
    }

}
