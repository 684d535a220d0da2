// Stand-in for the maker's cloudmessaging library: where the device's push token comes from. No
// push service is used here: the token is a plain local value made once per install (CMRepositoryImpl
// keeps it).
package com.cysalor.cloudmessaging.data.source

import io.reactivex.Single
import java.util.UUID
import javax.inject.Inject

class CMRemoteDS @Inject constructor() {

    fun getToken(): Single<String> = Single.fromCallable { "local-push-token-" + UUID.randomUUID() }
}
