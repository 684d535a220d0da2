// Stand-in for the maker's cloudmessaging library: registers this device's push token for a user.
package com.cysalor.cloudmessaging.domain.interactors.token

import com.cysalor.cloudmessaging.domain.param.TokenRegistrationParam
import com.cysalor.cloudmessaging.domain.repository.CMRepository
import io.reactivex.Completable
import javax.inject.Inject

class RegisterCMTokenUseCase @Inject constructor(private val repository: CMRepository) {

    fun build(params: TokenRegistrationParam): Completable = repository.registerToken(params)
}
