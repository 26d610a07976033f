/*
 * Exposes training data to the UI by forwarding every call to TrainingRepository and holding no
 * state of its own. Reads return LiveData supplied by the repository. The two pending-training
 * queries can also report through a callback. Deletion and preparing a pending training return
 * LiveData pairs or triples whose String and Boolean parts come straight from the repository.
 */
package com.lordefen.taldevex.viewmodels

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lordefen.taldevex.repositories.TrainingRepository
import com.lordefen.taldevex.view.home.CustomTrainingImp
import com.taldevex.app.sdk.api.dto.training.TrainingListObject
import com.taldevex.app.sdk.api.dto.training.trainingInfo.RMTrainingInformation
import com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData
import com.taldevex.app.sdk.persistence.entities.training.RMSummary
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingModel
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingPreferences
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingType
import com.taldevex.app.sdk.persistence.entities.training.StepsDerivedData

/**
 * The repository is a constructor argument, so creating this ViewModel needs a factory that
 * supplies it.
 */
class TrainingViewModel(private val repository: TrainingRepository) : ViewModel() {

    /**
     * This is a custom getter, so each read calls the repository again rather than returning a
     * stored LiveData.
     */
    val trainingPreferences: LiveData<RMTrainingPreferences>
        get() = repository.getTrainingPreferences()

    val trainingTypes: LiveData<List<RMTrainingType>>
        get() = repository.getTrainingTypes()

    fun getHeartRateData(startTime: String): LiveData<List<HeartRateDerivedData>> {
        return repository.getHeartRateData(startTime)
    }

    fun getStepsData(startTime: String): LiveData<List<StepsDerivedData>> {
        return repository.getStepsData(startTime)
    }

    fun getSummaryData(startTime: String): LiveData<RMSummary> {
        return repository.getSummaryData(startTime)
    }

    fun getUserTrainings(initialDate: String?, finalDate: String?): LiveData<List<TrainingListObject>> {
        return repository.getUserTrainings(initialDate, finalDate)
    }

    fun getUserSummaryById(initialDate: String?, finalDate: String?, summaryId: Int): LiveData<Float> {
        return repository.getUserSummaryById(initialDate, finalDate, summaryId)
    }

    fun getTrainingCount(initialDate: String?, finalDate: String?): LiveData<Long> {
        return repository.getTrainingCount(initialDate, finalDate)
    }

    fun getUserTrainingInformation(trainingUIID: String): LiveData<RMTrainingInformation> {
        return repository.getUserTraining(trainingUIID)
    }

    /**
     * A null result from the repository becomes an empty list, so onFinish always receives a
     * non-null list.
     */
    fun getNotFinishedTrainings(onFinish: (trainings: List<RMTrainingModel>) -> Unit) {
        repository.getNotFinishedTrainings {
            onFinish(it ?: emptyList())
        }
    }

    /**
     * Each read calls the repository again, and the list half of the pair may be null, unlike in
     * the callback form above.
     */
    val userNotFinishedTrainings: MutableLiveData<Pair<List<RMTrainingModel>?, Boolean>>
        get() = repository.getNotFinishedTrainings()

    /**
     * onFinish goes straight to the repository, so no null-to-empty conversion happens here.
     */
    fun getNotUploadedTrainings(onFinish: (trainings:  List<RMTrainingModel>) -> Unit) {
        repository.getNotUploadedTrainings(onFinish)
    }

    /**
     * The String and Boolean in the pair are whatever the repository posts, and nothing is checked
     * here.
     */
    fun deleteLocaleTrainingData(trainingModel: RMTrainingModel): LiveData<Pair<String, Boolean>> {
        return repository.deleteLocaleTrainingData(trainingModel)
    }

    fun deleteTrainingOnWs(trainingUIID: String): LiveData<Pair<String, Boolean>> {
        return repository.deleteTrainingOnWs(trainingUIID)
    }

    /**
     * The activity is forwarded with the model, and the Triple's CustomTrainingImp comes from the
     * repository.
     */
    fun preparePendingTraining(activity: FragmentActivity, trainingModel: RMTrainingModel):
            LiveData<Triple<String, Boolean, CustomTrainingImp>> {
        return repository.preparePendingTraining(activity, trainingModel)
    }

    companion object {
        private const val TAG = "TrainingViewModel"
    }

}
