// Stand-in for the maker's cloudmessaging library: unregisters the push token (sign-out) and
// clears the message counts.
package com.cysalor.cloudmessaging.domain.interactors.token

import com.cysalor.cloudmessaging.domain.interactors.messages_count.ClearMessagesCountUseCase
import com.cysalor.cloudmessaging.domain.repository.CMRepository
import io.reactivex.Completable
import javax.inject.Inject

class UnRegisterCMTokenUseCase @Inject constructor(
    private val repository: CMRepository,
    private val clearMessagesCountUseCase: ClearMessagesCountUseCase
) {

    fun build(params: Unit): Completable =
        repository.unregisterToken().andThen(clearMessagesCountUseCase.build(params))
}
