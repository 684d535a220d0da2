// Stand-in for the Dagger factory the maker's sessionlibrary build generated for
// RTCModule.provideAppRTCAudioManager (named with the library's Kotlin module name, as the
// committed DaggerAppComponent calls it).
package com.cysalor.sessionlibrary.session.millicast.di;

import android.content.Context;
import com.cysalor.sessionlibrary.session.millicast.audioutils.AppRTCAudioManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RTCModule_ProvideAppRTCAudioManager$sessionlibrary_releaseFactory implements Factory<AppRTCAudioManager.Companion.Factory> {
  private final RTCModule module;

  private final Provider<Context> contextProvider;

  public RTCModule_ProvideAppRTCAudioManager$sessionlibrary_releaseFactory(RTCModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppRTCAudioManager.Companion.Factory get() {
    return module.provideAppRTCAudioManager(contextProvider.get());
  }

  public static RTCModule_ProvideAppRTCAudioManager$sessionlibrary_releaseFactory create(
      RTCModule module, Provider<Context> contextProvider) {
    return new RTCModule_ProvideAppRTCAudioManager$sessionlibrary_releaseFactory(module, contextProvider);
  }
}
