/*
 * Hands the same Unit params to ListenToStudentChannelUseCase.build and returns its Completable
 * unchanged. It adds no steps of its own.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase

import io.reactivex.Completable

import javax.inject.Inject

class UnMuteOthersUseCase @Inject constructor(
    private val listenToStudentChannel: ListenToStudentChannelUseCase
) : CompletableUseCase<Unit>() {
    override fun build(params: Unit): Completable {
        return listenToStudentChannel.build(params)
    }
}
