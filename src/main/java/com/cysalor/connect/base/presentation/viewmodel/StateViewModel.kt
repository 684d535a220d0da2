package com.cysalor.connect.base.presentation.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

import timber.log.Timber

/**
 * base viewmodel class for UI component
 */

abstract class StateViewModel<State, UIModel>(val initialState: State)
    : TutoringViewModel() {

    //region properties

    private var immediateUpdate: Boolean = false
    private var silentUpdate: Boolean = false
    val uiModel: MutableLiveData<UIModel> = MutableLiveData()
    private val mainHandler = Handler(Looper.getMainLooper())

    //default lastObservedState is reset state
    protected var lastObservedState: State = initialState
        private set

    protected open var allowLogging: Boolean = true

    @Volatile
    private var _state: State = initialState

    protected var state: State
        get() = _state
        /**
         * Writes are serialized and _state is volatile, so reads need no lock; onStateUpdated runs
         * while the lock is held. The update functions hold the same lock, so a transformer reads
         * the state it replaces and the immediate and silent flags apply to their own write only.
         */
        @Synchronized private set(value) {
            val oldState = _state
            _state = value
            onStateUpdated(oldState, value)
        }

    //endregion

    //region state manipulation
    protected open fun onStateUpdated(oldState: State, newState: State) {
        if (allowLogging) logStates(newState)
        // A silent update still changes and logs the state, but emits nothing and leaves
        // lastObservedState unchanged.
        if (silentUpdate) return
        // Each model here diffs only against the previous state, so every one is posted to the
        // main thread on its own (postValue would merge several posts into the last one). The
        // immediate path sets the value synchronously, which LiveData allows only on the main
        // thread.
        if (!immediateUpdate)
            mapStateToUIModel(oldState, newState).let { mainHandler.post { uiModel.value = it } }
        else uiModel.value = mapStateToUIModel(lastObservedState, newState)
        // With no active observers, lastObservedState keeps the last state they saw, so the next
        // immediate update diffs across every skipped change.
        if (uiModel.hasActiveObservers())
            lastObservedState = newState
    }

    protected open fun resetState() {
        this.state = initialState
    }

    protected abstract fun mapStateToUIModel(oldState: State, newState: State): UIModel

    @Synchronized protected open fun updateState(stateTransformer: State.() -> State) {
        this.state = state.stateTransformer()
    }

    protected open fun updateState(state: State) {
        this.state = state
    }

    @Synchronized protected open fun updateStateImmediately(state: State) {
        immediateUpdate = true
        this.state = state
        immediateUpdate = false
    }

    @Synchronized protected fun updateStateSilently(state: State) {
        silentUpdate = true
        this.state = state
        silentUpdate = false
    }

    //endregion

    //region logging
    protected open fun logStates(newVal: State) {
        Timber.d("onStateUpdated() called with: newState = [$newVal]")
    }
    //endregion
}
