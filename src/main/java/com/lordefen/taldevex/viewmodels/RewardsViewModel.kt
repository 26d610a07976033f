/*
 * Fetches a user's rewards for a date range on an IO thread, sums their calorie points and
 * publishes the total as text on the main thread. statusCode carries the HTTP code of each
 * response, and 0 when the chain fails. Subscriptions are held in a CompositeDisposable that
 * onCleared clears, so no results are delivered after the view model is gone.
 */
package com.lordefen.taldevex.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lordefen.taldevex.network.dto.responses.RewardsResponse
import com.lordefen.taldevex.repositories.RewardsRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class RewardsViewModel(private val repository: RewardsRepository): ViewModel() {
    private val _rookPoints = MutableLiveData<String>()
    val rookPoints = _rookPoints as LiveData<String>

    val statusCode = MutableLiveData<Int>()

    private val disposables = CompositeDisposable()

    fun getRewards(userToken: String, fromDate: String, toDate: String, userUUID: String) {
        disposables.add(repository.getUserRewards(
            userToken, fromDate, toDate, userUUID
        )
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                statusCode.postValue(response.code())
                // A non-success response becomes an error carrying the error body as its message,
                // which skips the summing and runs the error handler.
                if (response.isSuccessful.not()) {
                    throw Exception(response.errorBody()?.string())
                }

                // A missing body or reward list gives a total of 0.0; rewards with points 1.5 and
                // 2 give the text "3.5".
                val response = response.body() as RewardsResponse?

                var totalPoints = 0.0f
                response?.rewards?.forEach { reward ->
                    totalPoints += reward.caloriesPoints.toFloat()
                }

                Single.just(totalPoints.toString())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ points ->
                _rookPoints.value = points
            }, { error ->
                Log.e(RewardsViewModel::class.simpleName, "Error getUserRewards", error)
                // Any failure, including a non-success response, reports code 0 and a zero points
                // text.
                statusCode.value = 0
                _rookPoints.value = "0.0000"
            }))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Builds this view model with its repository for ViewModelProvider and rejects every other
     * class.
     */
    class Factory(private val repository: RewardsRepository):
        ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            if (modelClass.isAssignableFrom(RewardsViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return RewardsViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
