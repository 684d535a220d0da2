package com.cysalor.connect.modules.whiteboard.di

import android.content.Context
import com.cysalor.sessionlibrary.session.agora.AgoraCallProvider
import com.cysalor.sessionlibrary.session.millicast.MillicastCallProvider
import com.cysalor.sessionlibrary.session.millicast.MillicastSwitchableCallProvider
import dagger.Module
import dagger.Provides

/**
 * The call providers of one whiteboard screen. The component puts the Agora provider under
 * "AGORA" in both the main-call and the switchable-line maps, and each Millicast provider under
 * "MILLICAST" in its own map.
 */
@Module
class ProvidersModule {

    @Provides
    @WhiteboardScope
    fun provideAgoraCallProvider(context: Context): AgoraCallProvider =
        AgoraCallProvider(context)

    @Provides
    @WhiteboardScope
    fun provideMillicastCallProvider(
        factory: MillicastCallProvider.Companion.Factory
    ): MillicastCallProvider = factory.create()

    @Provides
    @WhiteboardScope
    fun provideMillicastSwitchableCallProvider(
        factory: MillicastSwitchableCallProvider.Companion.Factory
    ): MillicastSwitchableCallProvider = factory.create()
}
