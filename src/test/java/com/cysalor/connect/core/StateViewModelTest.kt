/*
 * Pins how StateViewModel updates reach uiModel. Immediate updates set it at once, silent ones
 * change the state without emitting, and updates through updateState are posted to the main
 * looper. The UI model here is the (old, new) pair, so each assert shows which earlier state the
 * new one was diffed against.
 */
package com.cysalor.connect.core

import android.os.Looper
import com.cysalor.connect.base.presentation.viewmodel.StateViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** StateViewModel's update paths: which states reach the UI model and what each is diffed with. */
@RunWith(RobolectricTestRunner::class)
class StateViewModelTest {

    /** The UI model is the (old, new) pair the view model diffs. */
    private class Model : StateViewModel<Int, Pair<Int, Int>>(0) {
        override fun mapStateToUIModel(oldState: Int, newState: Int) = oldState to newState
        fun immediately(state: Int) = updateStateImmediately(state)
        fun silently(state: Int) = updateStateSilently(state)
        fun posted(state: Int) = updateState { state }
    }

    @Test
    fun silentUpdateEmitsNothingAndTheNextImmediateDiffsFromTheLastObserved() {
        // observeForever keeps uiModel active; the last test shows what differs without an
        // observer.
        val model = Model().apply { uiModel.observeForever { } }
        model.immediately(1)
        assertEquals(0 to 1, model.uiModel.value)
        model.silently(2)
        assertEquals(0 to 1, model.uiModel.value)
        // Old is 1, not the silently set 2: an immediate update diffs from the last state that was
        // emitted.
        model.immediately(3)
        assertEquals(1 to 3, model.uiModel.value)
    }

    @Test
    fun postedUpdateArrivesThroughTheMainLooperDiffedFromThePreviousState() {
        val model = Model().apply { uiModel.observeForever { } }
        model.silently(2)
        model.posted(3)
        // Nothing has been set before the looper runs, so value is still null.
        assertNull(model.uiModel.value)
        shadowOf(Looper.getMainLooper()).idle()
        // Old is 2 here: a posted update diffs from the silently set state, unlike an immediate
        // one.
        assertEquals(2 to 3, model.uiModel.value)
    }

    @Test
    fun quickPostedUpdatesEachReachTheObserverInOrder() {
        val seen = mutableListOf<Pair<Int, Int>>()
        val model = Model().apply { uiModel.observeForever { seen += it } }
        model.posted(1)
        model.posted(2)
        shadowOf(Looper.getMainLooper()).idle()
        // The two posts are not merged into one; the second is diffed from the first.
        assertEquals(listOf(0 to 1, 1 to 2), seen)
    }

    @Test
    fun withoutObserversTheObservedStateStays() {
        val model = Model()
        model.immediately(1)
        model.immediately(2)
        model.uiModel.observeForever { }
        model.immediately(3)
        // States set with no observer are not kept as the observed state, so the diff starts from
        // the initial 0.
        assertEquals(0 to 3, model.uiModel.value)
    }
}
