package com.cysalor.connect.base.presentation.viewmodel

import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable

/**
 * Base of every view model. Subscriptions added to compositeDisposable are disposed when the view
 * model is cleared.
 */
abstract class TutoringViewModel : ViewModel() {

    protected val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
