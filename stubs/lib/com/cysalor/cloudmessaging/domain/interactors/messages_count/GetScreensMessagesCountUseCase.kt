// Stand-in for the maker's cloudmessaging library: the unread messages per screen.
package com.cysalor.cloudmessaging.domain.interactors.messages_count

import com.cysalor.cloudmessaging.domain.repository.CMRepository
import io.reactivex.Single
import javax.inject.Inject

class GetScreensMessagesCountUseCase @Inject constructor(private val repository: CMRepository) {

    fun build(params: Unit): Single<Map<String, Int>> = repository.getScreensMessagesCount()
}
