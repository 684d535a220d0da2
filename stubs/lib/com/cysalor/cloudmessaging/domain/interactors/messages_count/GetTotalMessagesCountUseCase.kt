// Stand-in for the maker's cloudmessaging library: the unread messages of all screens. The app's DI
// builds it for CMCountViewModel, but nothing in the app asks for it, so it holds no calls.
package com.cysalor.cloudmessaging.domain.interactors.messages_count

import com.cysalor.cloudmessaging.domain.repository.CMRepository
import javax.inject.Inject

@Suppress("UNUSED_PARAMETER")
class GetTotalMessagesCountUseCase @Inject constructor(repository: CMRepository)
