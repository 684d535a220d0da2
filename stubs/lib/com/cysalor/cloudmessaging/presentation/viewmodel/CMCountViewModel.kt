// Stand-in for the maker's cloudmessaging library: the per-screen counts of received messages.
package com.cysalor.cloudmessaging.presentation.viewmodel

import com.cysalor.cloudmessaging.domain.interactors.messages_count.GetScreensMessagesCountUseCase
import com.cysalor.cloudmessaging.domain.interactors.messages_count.GetTotalMessagesCountUseCase
import com.cysalor.cloudmessaging.domain.interactors.messages_count.MarkScreenMessagesReadUseCase
import com.cysalor.cloudmessaging.domain.interactors.messages_count.ReceiveMessageUseCase
import com.cysalor.cloudmessaging.domain.interactors.messages_count.SaveMessagesCountUseCase
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class CMCountViewModel(
    private val saveMessagesCountUseCase: SaveMessagesCountUseCase,
    private val receiveMessageUseCase: ReceiveMessageUseCase,
    private val getTotalMessagesCountUseCase: GetTotalMessagesCountUseCase,
    private val getScreensMessagesCountUseCase: GetScreensMessagesCountUseCase,
    private val markScreenMessagesReadUseCase: MarkScreenMessagesReadUseCase
) {

    private val disposables = CompositeDisposable()

    /** Counts a message received for [screenName]. */
    fun onMessageReceived(screenName: String) = execute(receiveMessageUseCase.build(screenName))

    fun saveMessagesCount(counts: Map<String, Int>) = execute(saveMessagesCountUseCase.build(counts))

    fun markScreenMessagesRead(screenName: String) = execute(markScreenMessagesReadUseCase.build(screenName))

    fun getTotalMessagesCount(): Single<Int> = getTotalMessagesCountUseCase.build(Unit)

    fun getScreensMessagesCount(): Single<Map<String, Int>> = getScreensMessagesCountUseCase.build(Unit)

    private fun execute(completable: Completable) {
        disposables.add(
            completable.subscribeOn(Schedulers.io())
                .subscribe({}, { Timber.e(it, "CloudMessaging: messages count") })
        )
    }

    fun clear() = disposables.clear()
}
