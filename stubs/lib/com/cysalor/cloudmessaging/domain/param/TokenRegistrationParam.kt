// Stand-in for the maker's cloudmessaging library: who a push token is registered for.
package com.cysalor.cloudmessaging.domain.param

data class TokenRegistrationParam(
    val userId: Long,
    val appName: String,
    var extraData: HashMap<String, String>? = null
)
