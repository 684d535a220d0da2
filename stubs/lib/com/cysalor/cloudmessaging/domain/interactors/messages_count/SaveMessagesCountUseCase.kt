// Stand-in for the maker's cloudmessaging library: replaces the message counts per screen.
package com.cysalor.cloudmessaging.domain.interactors.messages_count

import com.cysalor.cloudmessaging.domain.repository.CMRepository
import io.reactivex.Completable
import javax.inject.Inject

class SaveMessagesCountUseCase @Inject constructor(private val repository: CMRepository) {

    fun build(params: Map<String, Int>): Completable = repository.saveMessagesCount(params)
}
