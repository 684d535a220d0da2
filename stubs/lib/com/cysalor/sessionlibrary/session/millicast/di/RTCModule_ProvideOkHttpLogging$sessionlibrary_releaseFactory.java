// Stand-in for the Dagger factory the maker's sessionlibrary build generated for
// RTCModule.provideOkHttpLogging (named with the library's Kotlin module name, as the committed
// DaggerAppComponent calls it).
package com.cysalor.sessionlibrary.session.millicast.di;

import dagger.internal.Factory;
import okhttp3.logging.HttpLoggingInterceptor;

public final class RTCModule_ProvideOkHttpLogging$sessionlibrary_releaseFactory implements Factory<HttpLoggingInterceptor> {
  private final RTCModule module;

  public RTCModule_ProvideOkHttpLogging$sessionlibrary_releaseFactory(RTCModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return module.provideOkHttpLogging();
  }

  public static RTCModule_ProvideOkHttpLogging$sessionlibrary_releaseFactory create(RTCModule module) {
    return new RTCModule_ProvideOkHttpLogging$sessionlibrary_releaseFactory(module);
  }
}
