// Stand-in for the Dagger factory the maker's sessionlibrary build generated for
// RTCModule.provideWebRTCExecutor (named with the library's Kotlin module name, as the committed
// DaggerAppComponent calls it).
package com.cysalor.sessionlibrary.session.millicast.di;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

public final class RTCModule_ProvideWebRTCExecutor$sessionlibrary_releaseFactory implements Factory<Scheduler> {
  private final RTCModule module;

  public RTCModule_ProvideWebRTCExecutor$sessionlibrary_releaseFactory(RTCModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return module.provideWebRTCExecutor();
  }

  public static RTCModule_ProvideWebRTCExecutor$sessionlibrary_releaseFactory create(RTCModule module) {
    return new RTCModule_ProvideWebRTCExecutor$sessionlibrary_releaseFactory(module);
  }
}
