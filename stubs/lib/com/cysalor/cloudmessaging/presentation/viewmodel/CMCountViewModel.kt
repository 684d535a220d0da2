// Stand-in for the maker's cloudmessaging library: counts the messages received per screen.
package com.cysalor.cloudmessaging.presentation.viewmodel

import com.cysalor.cloudmessaging.domain.interactors.messages_count.GetScreensMessagesCountUseCase
import com.cysalor.cloudmessaging.domain.interactors.messages_count.GetTotalMessagesCountUseCase
import com.cysalor.cloudmessaging.domain.interactors.messages_count.MarkScreenMessagesReadUseCase
import com.cysalor.cloudmessaging.domain.interactors.messages_count.ReceiveMessageUseCase
import com.cysalor.cloudmessaging.domain.interactors.messages_count.SaveMessagesCountUseCase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

@Suppress("UNUSED_PARAMETER")
class CMCountViewModel(
    saveMessagesCountUseCase: SaveMessagesCountUseCase,
    private val receiveMessageUseCase: ReceiveMessageUseCase,
    getTotalMessagesCountUseCase: GetTotalMessagesCountUseCase,
    getScreensMessagesCountUseCase: GetScreensMessagesCountUseCase,
    markScreenMessagesReadUseCase: MarkScreenMessagesReadUseCase
) {

    private val disposables = CompositeDisposable()

    /** Counts a message received for [screenName]. */
    fun onMessageReceived(screenName: String) {
        disposables.add(
            receiveMessageUseCase.build(screenName).subscribeOn(Schedulers.io())
                .subscribe({}, { Timber.e(it, "CloudMessaging: messages count") })
        )
    }

    fun clear() = disposables.clear()
}
