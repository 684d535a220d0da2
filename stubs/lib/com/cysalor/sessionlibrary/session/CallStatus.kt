// Stand-in for the maker's sessionlibrary: the states an audio call goes through, as the call
// providers report them.
package com.cysalor.sessionlibrary.session

enum class CallStatus {
    NotStarted,
    Starting,
    Ready,
    Connected,
    Disconnected,
    FailedToReConnect,
    Ended
}
