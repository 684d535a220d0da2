// Stand-in for the maker's cloudmessaging library: forgets all message counts.
package com.cysalor.cloudmessaging.domain.interactors.messages_count

import com.cysalor.cloudmessaging.domain.repository.CMRepository
import io.reactivex.Completable
import javax.inject.Inject

class ClearMessagesCountUseCase @Inject constructor(private val repository: CMRepository) {

    fun build(params: Unit): Completable = repository.clearMessagesCount()
}
