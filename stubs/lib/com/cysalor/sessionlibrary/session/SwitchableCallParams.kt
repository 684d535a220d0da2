// Stand-in for the maker's sessionlibrary: what the student's switchable line publishes to
// (stream, publishing token, account) and whether its audio starts on.
package com.cysalor.sessionlibrary.session

data class SwitchableCallParams(
    val streamName: String,
    val pubToken: String,
    val accountId: String,
    val setAudio: Boolean
)
