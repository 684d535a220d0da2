// Stand-in for the maker's cloudmessaging library: counts one received message for a screen.
package com.cysalor.cloudmessaging.domain.interactors.messages_count

import com.cysalor.cloudmessaging.domain.repository.CMRepository
import io.reactivex.Completable
import javax.inject.Inject

class ReceiveMessageUseCase @Inject constructor(private val repository: CMRepository) {

    fun build(params: String): Completable = repository.receiveMessage(params)
}
