// Stand-in for the maker's cloudmessaging library: a screen's messages were read.
package com.cysalor.cloudmessaging.domain.interactors.messages_count

import com.cysalor.cloudmessaging.domain.repository.CMRepository
import io.reactivex.Completable
import javax.inject.Inject

class MarkScreenMessagesReadUseCase @Inject constructor(private val repository: CMRepository) {

    fun build(params: String): Completable = repository.markScreenMessagesRead(params)
}
