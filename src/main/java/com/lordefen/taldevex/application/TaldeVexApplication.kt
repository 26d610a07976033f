/*
 * Serves as the app-wide place that builds the SDK objects and the repositories. Every property is
 * lazy, so nothing is built until it is first read: settings come first, then RM, then whichever
 * repository is asked for. All repositories share the one rm and rmSettings held here.
 */
package com.lordefen.taldevex.application

import android.app.Application
import com.lordefen.taldevex.BuildConfig
import com.lordefen.taldevex.repositories.CenterRepository
import com.lordefen.taldevex.repositories.DashboardRepository
import com.lordefen.taldevex.repositories.RealTimeRepository
import com.lordefen.taldevex.repositories.RewardsRepository
import com.lordefen.taldevex.repositories.SensorsRepository
import com.lordefen.taldevex.repositories.TrainingRepository
import com.lordefen.taldevex.repositories.UserRepository
import com.taldevex.app.sdk.RM
import com.taldevex.app.sdk.RMSettings

class TaldeVexApplication : Application() {
    /**
     * The SDK's credentials and URLs come from the build's settings (BuildConfig). They are set on
     * first use, before RM reads them while it is built.
     */
    val rmSettings: RMSettings by lazy {
        RMSettings.getInstance().apply {
            setCredentials(BuildConfig.SDK_AUTHORIZATION_KEY, BuildConfig.SDK_LEVEL_TOKEN, BuildConfig.SDK_BASE_URL, BuildConfig.SDK_REMOTE_URL)
        }
    }
    /**
     * Reading rmSettings inside let forces the settings lazy to run first, so credentials are set
     * before RM.getInstance; the let returns RM, not the settings.
     */
    val rm: RM by lazy { rmSettings.let { RM.getInstance(this) } }

    val userRepository: UserRepository by lazy { UserRepository(rm, rmSettings) }
    val trainingRepository: TrainingRepository by lazy { TrainingRepository(rm, rmSettings) }
    val centerRepository: CenterRepository by lazy { CenterRepository(rm, rmSettings) }
    /**
     * Unlike the others, this repository gets only the settings, not RM.
     */
    val rewardsRepository: RewardsRepository by lazy { RewardsRepository(rmSettings) }
    val realTimeRepository: RealTimeRepository by lazy { RealTimeRepository(rm) }

    val sensorsRepository: SensorsRepository by lazy { SensorsRepository(rm) }
    val dashboardRepository: DashboardRepository by lazy { DashboardRepository(rm, rmSettings) }

}
