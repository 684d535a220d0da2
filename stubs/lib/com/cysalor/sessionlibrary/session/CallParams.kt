// Stand-in for the maker's sessionlibrary: what every provider's call parameters are
// (AgoraCallParams, MillicastCallParams), so one CysalorCallProvider.startCall takes either.
package com.cysalor.sessionlibrary.session

interface CallParams
