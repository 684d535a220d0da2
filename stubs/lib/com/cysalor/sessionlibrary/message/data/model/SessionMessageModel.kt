// Stand-in for the maker's sessionlibrary (messaging part): one channel message as the app
// receives it — the raw text and the id of the member who sent it.
package com.cysalor.sessionlibrary.message.data.model

data class SessionMessageModel(
    val message: String,
    val userId: String
)
