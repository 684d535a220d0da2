// Stand-in for the Dagger factory the maker's sessionlibrary build generated for
// RTCModule.providePeerConnectionStore (named with the library's Kotlin module name, as the
// committed DaggerAppComponent calls it).
package com.cysalor.sessionlibrary.session.millicast.di;

import android.content.Context;
import com.cysalor.sessionlibrary.session.millicast.audioutils.AppRTCAudioManager;
import com.cysalor.sessionlibrary.session.millicast.rtc.PeerConnectionStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RTCModule_ProvidePeerConnectionStore$sessionlibrary_releaseFactory implements Factory<PeerConnectionStore> {
  private final RTCModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppRTCAudioManager.Companion.Factory> audioManagerFactoryProvider;

  public RTCModule_ProvidePeerConnectionStore$sessionlibrary_releaseFactory(RTCModule module,
      Provider<Context> contextProvider,
      Provider<AppRTCAudioManager.Companion.Factory> audioManagerFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.audioManagerFactoryProvider = audioManagerFactoryProvider;
  }

  @Override
  public PeerConnectionStore get() {
    // Returns the module's result without the null check that Dagger's generated factories make,
    // which throw when a non-@Nullable provides method returns null.
    return module.providePeerConnectionStore(contextProvider.get(), audioManagerFactoryProvider.get());
  }

  public static RTCModule_ProvidePeerConnectionStore$sessionlibrary_releaseFactory create(
      RTCModule module, Provider<Context> contextProvider,
      Provider<AppRTCAudioManager.Companion.Factory> audioManagerFactoryProvider) {
    return new RTCModule_ProvidePeerConnectionStore$sessionlibrary_releaseFactory(module, contextProvider, audioManagerFactoryProvider);
  }
}
