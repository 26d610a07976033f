/*
 * Adapts the asynchronous, callback-based calls on rm into results the UI can consume. Most
 * methods create a fresh MutableLiveData, start the rm request, and return the LiveData at once;
 * the callback later fills it with postValue. The two callback-style methods instead hand the list
 * straight to the caller's onFinish. preparePendingTraining writes a pending training into the
 * HomeActivity's rmTrainingImp, then loads its summary through RxJava before posting a result.
 */
package com.lordefen.taldevex.repositories

import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lordefen.taldevex.view.home.CustomTrainingImp
import com.lordefen.taldevex.view.home.HomeActivity
import com.lordefen.taldevex.view.home.fragments.remote.ScanSensorsFragment
import com.taldevex.app.sdk.RM
import com.taldevex.app.sdk.RMSettings
import com.taldevex.app.sdk.api.dto.training.TrainingListObject
import com.taldevex.app.sdk.api.dto.training.trainingInfo.RMTrainingInformation
import com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData
import com.taldevex.app.sdk.persistence.entities.training.RMSummary
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingModel
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingPreferences
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingType
import com.taldevex.app.sdk.persistence.entities.training.StepsDerivedData
import com.taldevex.app.sdk.persistence.entities.training.UseSteps

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class TrainingRepository(private val rm: RM,private val rmSettings: RMSettings) {
    /**
     * Log tag used by the two onFinish-style methods below.
     */
    private val classTag = ScanSensorsFragment::class.simpleName.toString()

    /* Training types */
    fun getTrainingTypes(): LiveData<List<RMTrainingType>> {
        // The LiveData is returned before rm answers, so observers see no value until the callback
        // posts one. postValue accepts calls from any thread.
        val data = MutableLiveData<List<RMTrainingType>>()

        rm.getTrainingTypes {
            data.postValue(it)
        }

        return data
    }

    fun getTrainingPreferences(): LiveData<RMTrainingPreferences> {
        val data = MutableLiveData<RMTrainingPreferences>()

        // The response is not inspected; the second callback argument is posted exactly as
        // received.
        rm.getTrainingPreferences() { response, trainingPreferences ->
            data.postValue(trainingPreferences)
        }

        return data
    }

    fun getHeartRateData(startTime: String): LiveData<List<HeartRateDerivedData>> {
        val data = MutableLiveData<List<HeartRateDerivedData>>()

        rm.getHeartRateData(startTime) { response, heartRate ->
            data.postValue(heartRate)
        }

        return data
    }

    fun getStepsData(startTime: String): LiveData<List<StepsDerivedData>> {
        val data = MutableLiveData<List<StepsDerivedData>>()

        rm.getStepsData(startTime) { response, stepsData ->
            data.postValue(stepsData)
        }

        return data
    }

    fun getSummaryData(startTime: String): LiveData<RMSummary> {
        var data = MutableLiveData<RMSummary>()

        rm.getSummaries(startTime) { response, summary ->
            data.postValue(summary)
        }

        return data
    }

    fun getUserTrainings(initialDate: String?, finalDate: String?): LiveData<List<TrainingListObject>> {
        val data = MutableLiveData<List<TrainingListObject>>()

        rm.getTrainingList(initialDate, finalDate) { response, trainings ->
            Log.d("Trainings", "Trainings received code ${response.code} ${response.message} ")
            // The response code and message are only logged; trainings is posted whatever they
            // are.
            data.postValue(trainings)
        }

        return data
    }

    fun getUserSummaryById(initialDate: String?, finalDate: String?, summaryId: Int): LiveData<Float> {
        val data = MutableLiveData<Float>()

        // rm takes the summary id as a String, so summaryId 7 is passed as "7".
        rm.getSummariesByPeriod(initialDate, finalDate, summaryId.toString()) { response, total ->
            data.postValue(total)
        }

        return data
    }

    fun getTrainingCount(initialDate: String?, finalDate: String?): LiveData<Long> {
        val data = MutableLiveData<Long>()
        rm.getTrainingsCountByPeriod(initialDate, finalDate) { response, trainingCount ->
            data.postValue(trainingCount)
        }

        return data
    }

    fun getUserTraining(trainingUUID: String): LiveData<RMTrainingInformation> {
        val data = MutableLiveData<RMTrainingInformation>()

        rm.getTrainingInformationOfUser(trainingUUID) { response, information ->
            if(response.isSuccess) {
                data.postValue(information)
            }
        }

        return data
    }

    /* Not finished trainings */
    fun getNotFinishedTrainings(onFinish: (List<RMTrainingModel>) -> Unit) {
        // Unlike the LiveData overload further down, this passes the list to onFinish whether or
        // not success is true.
        rm.getNotFinishedTrainings { success, trainings ->
            Log.i(classTag, "Success: $success, Pending trainings count: ${trainings.count()}")
            onFinish(trainings)
        }
    }

    /* Not uploaded trainings */
    fun getNotUploadedTrainings(onFinish: (List<RMTrainingModel>) -> Unit) {
        rm.getNotUploadedTrainings { success, trainings ->
            Log.i(classTag, "Success: $success, Not uploaded trainings count: ${trainings.count()}")
            onFinish(trainings)
        }
    }

    /**
     * Overload with no parameters that reports the outcome. A failed call posts (null, false), so
     * observers can tell a failure apart from an empty list.
     */
    fun getNotFinishedTrainings(): MutableLiveData<Pair<List<RMTrainingModel>?, Boolean>> {
        val data = MutableLiveData<Pair<List<RMTrainingModel>?, Boolean>>()

        rm.getNotFinishedTrainings { success, trainings ->
            Log.d("NotFinished", "success ${success}  training size" + trainings.size)
            if(success) {
                data.postValue(Pair(trainings, success))
            }
            else {
                data.postValue(Pair(null, success))
            }
        }

        return data
    }

    fun deleteLocaleTrainingData(trainingModel: RMTrainingModel): LiveData<Pair<String, Boolean>> {
        var data = MutableLiveData<Pair<String, Boolean>>()

        // Posts the response code together with its success flag, so observers get both.
        rm.deleteLocaleTrainingData(trainingModel) { response ->
            data.postValue(Pair(response.code, response.isSuccess))
        }

        return data
    }

    fun deleteTrainingOnWs(trainingUUID: String): LiveData<Pair<String, Boolean>> {
        var data = MutableLiveData<Pair<String, Boolean>>()

        rm.deleteTrainingOnWs(trainingUUID) { response ->
            data.postValue(Pair(response.code, response.isSuccess))
        }

        return data
    }

    fun preparePendingTraining(activity: FragmentActivity, trainingModel: RMTrainingModel): LiveData<Triple<String, Boolean, CustomTrainingImp>> {
        val data = MutableLiveData<Triple<String, Boolean, CustomTrainingImp>>()

        // The activity must be a HomeActivity whose rmTrainingImp is non-null; otherwise the cast
        // throws ClassCastException or !! throws NullPointerException.
        val rmTrainingImp = (activity as HomeActivity).rmTrainingImp!!
        val rmStorageManager = activity.rmTrainingImp!!.rmStorageManager

        // Tipo de entrenamiento
        val steps = UseSteps().apply {
            // useSteps on the model is converted with toInt() because UseSteps.enabled takes an
            // Int.
            enabled = trainingModel.useSteps.toInt()
            stepsTypes = trainingModel.stepsOptions
        }
        val type = RMTrainingType().apply {

            trainingName = trainingModel.trainingType
            trainingTypeUUID = trainingModel.trainingTypeUUID
            // Heart rate and GPS are set to 1 here, whatever the stored model holds.
            useHeartRate = 1
            useGPS = 1
            useSteps = steps
        }

        // These fields are set synchronously, before the summary load starts, so rmTrainingImp
        // already holds the pending training when the subscription fires.
        rmTrainingImp.rmTraining = trainingModel
        rmTrainingImp.startTime = trainingModel.start // Obtenemos el start del entrenamiento pendiente
        rmTrainingImp.currentRMTrainingType = type

        // The summary is looked up by the training's start time, so it must match the start stored
        // with the summary. The lookup runs on the io scheduler and its result is delivered on the
        // main thread.
        rmStorageManager.getSummary(trainingModel.start)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rmSummary ->

                Log.d("NotFinished", "Obtuvimos summary de " + rmSummary.start)
                rmTrainingImp.rmSummary = rmSummary
                // Clearing isTrainingFirstSave marks that this training already exists in storage.
                rmTrainingImp.rmStorageManager.isTrainingFirstSave = false
                // Posts code "1" with success true and the prepared rmTrainingImp. When the
                // summary lookup fails, the error is only logged and nothing is posted.
                data.postValue(Triple("1", true, rmTrainingImp))
            }, { error ->
                Log.d("NotFinished", "Error trying to get summaries", error)
            })

        return data
    }
}
