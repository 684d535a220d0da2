// Stand-in for the maker's cloudmessaging library: hands a new push token on from the messaging
// service.
package com.cysalor.cloudmessaging.presentation.viewmodel

import com.cysalor.cloudmessaging.domain.interactors.token.UpdateCMTokenUseCase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class CMTokenViewModel(private val updateCMTokenUseCase: UpdateCMTokenUseCase) {

    private val disposables = CompositeDisposable()

    fun onNewToken(token: String) {
        disposables.add(
            updateCMTokenUseCase.build(token)
                .subscribeOn(Schedulers.io())
                .subscribe({ Timber.d("CloudMessaging: token updated") }, { Timber.e(it, "CloudMessaging: token update failed") })
        )
    }

    fun clear() = disposables.clear()
}
