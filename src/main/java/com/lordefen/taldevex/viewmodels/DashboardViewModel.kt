/*
 * Exposes dashboard totals for a date period, one LiveData per metric. Each ByPeriod method
 * forwards the from and to strings to DashboardRepository and writes the callback's data into its
 * own field. Only the reward points path checks the response status and computes its value here;
 * the other paths publish the data as given. Nothing loads on creation, so each field stays unset
 * until its method is called and its callback fires.
 */
package com.lordefen.taldevex.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lordefen.taldevex.repositories.DashboardRepository
import com.taldevex.app.sdk.RMResponse
import com.taldevex.app.sdk.api.dto.summaries.Reward

class DashboardViewModel(private val repository: DashboardRepository) : ViewModel() {

    /**
     * Each later call overwrites the previous value of its field.
     */
    private val _trainingCount = MutableLiveData<Long>()
    private val _calories = MutableLiveData<Float>()
    private val _hr = MutableLiveData<Float>()
    private val _steps = MutableLiveData<Float>()
    private val _time = MutableLiveData<Float>()
    private val _rookPoints = MutableLiveData<Float>()

    val trainingCount: LiveData<Long> get() = _trainingCount
    val calories: LiveData<Float> get() = _calories
    val hr: LiveData<Float> get() = _hr
    val steps: LiveData<Float> get() = _steps
    val time: LiveData<Float> get() = _time
    val rookPoints: LiveData<Float> get() = _rookPoints

    /**
     * The response status is discarded here and in the next four methods, so the value is
     * published whether or not the request succeeded.
     */
    fun getTrainingCountByPeriod(from: String, to: String) {
        repository.getTrainingCountByPeriod(from, to) { _, data ->
            _trainingCount.value = data
        }
    }

    fun getCaloriesByPeriod(from: String, to: String) {
        repository.getCaloriesByPeriod(from, to) { _, data ->
            _calories.value = data
        }
    }

    fun getHRByPeriod(from: String, to: String) {
        repository.getHRByPeriod(from, to) { _, data ->
            _hr.value = data
        }
    }

    fun getStepsByPeriod(from: String, to: String) {
        repository.getStepsByPeriod(from, to) { _, data ->
            _steps.value = data
        }
    }

    fun getTimeByPeriod(from: String, to: String) {
        repository.getTimeByPeriod(from, to) { _, data ->
            _time.value = data
        }
    }

    fun getRookPointsByPeriod(from: String, to: String) {
        // Sums caloriesPoints over all rewards, counting a null reward or null points as 0; for
        // example, rewards with 10, null and 5 give 15f.
        repository.getRookPointsByPeriod(from, to) { rmResponse, data: List<Reward?>? ->
            if (rmResponse.isSuccess) {
                var total = 0f
                // A null list leaves the total at 0f.
                if (data != null) {
                    for (reward in data) {
                        total += reward?.caloriesPoints?.toFloat() ?: 0f
                    }
                }
                _rookPoints.value = total
            } else {
                // Failure publishes 0f, the same value as a successful period with no rewards.
                _rookPoints.value = 0f
            }
        }
    }

    class Factory(private val repository: DashboardRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts DashboardViewModel or any supertype of it; any other class throws
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(DashboardViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return DashboardViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
