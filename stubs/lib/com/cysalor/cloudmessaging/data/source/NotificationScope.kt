// Stand-in for the maker's cloudmessaging library: the auth scope of the notifications server.
// Built by the hand-written NotificationScope_Factory that DaggerAppComponent calls.
package com.cysalor.cloudmessaging.data.source

import com.cysalor.networkmanager.network.NAAuthNetwork

class NotificationScope : NAAuthNetwork(SERVICE_NAME) {
    companion object {
        const val SERVICE_NAME = "notifications"
    }
}
