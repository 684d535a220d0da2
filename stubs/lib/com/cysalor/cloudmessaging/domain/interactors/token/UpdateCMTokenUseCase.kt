// Stand-in for the maker's cloudmessaging library: takes a new push token (registered again for
// the signed-in user, if any).
package com.cysalor.cloudmessaging.domain.interactors.token

import com.cysalor.cloudmessaging.domain.repository.CMRepository
import io.reactivex.Completable
import javax.inject.Inject

class UpdateCMTokenUseCase @Inject constructor(private val repository: CMRepository) {

    fun build(params: String): Completable = repository.updateToken(params)
}
