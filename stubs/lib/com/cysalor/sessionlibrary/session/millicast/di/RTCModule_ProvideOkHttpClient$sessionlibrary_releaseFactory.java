// Stand-in for the Dagger factory the maker's sessionlibrary build generated for
// RTCModule.provideOkHttpClient (named with the library's Kotlin module name, as the committed
// DaggerAppComponent calls it).
package com.cysalor.sessionlibrary.session.millicast.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class RTCModule_ProvideOkHttpClient$sessionlibrary_releaseFactory implements Factory<OkHttpClient> {
  private final RTCModule module;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  public RTCModule_ProvideOkHttpClient$sessionlibrary_releaseFactory(RTCModule module,
      Provider<HttpLoggingInterceptor> loggingProvider) {
    this.module = module;
    this.loggingProvider = loggingProvider;
  }

  @Override
  public OkHttpClient get() {
    return module.provideOkHttpClient(loggingProvider.get());
  }

  public static RTCModule_ProvideOkHttpClient$sessionlibrary_releaseFactory create(RTCModule module,
      Provider<HttpLoggingInterceptor> loggingProvider) {
    return new RTCModule_ProvideOkHttpClient$sessionlibrary_releaseFactory(module, loggingProvider);
  }
}
