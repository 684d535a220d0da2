// Stand-in for the maker's networkmanager library: its Dagger module (the token store, the HTTP
// client and the NANetwork the data sources use).
package com.cysalor.networkmanager.di

import android.content.Context
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork
import com.cysalor.networkmanager.network.NANetwork
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class NetworkManagerModule {

    @Provides
    @Singleton
    fun provideUserTokenSharedPreference(context: Context, gson: Gson): TokenSharedPreference =
        TokenSharedPreference(context, gson)

    @Provides
    @Singleton
    fun providesNaNetwork(
        tokenSharedPreference: TokenSharedPreference,
        @Suppress("UNUSED_PARAMETER") gson: Gson
    ): RetrofitNetwork = RetrofitNetwork(tokenSharedPreference)

    @Provides
    @Singleton
    fun providesNetworkManager(retrofitNetwork: RetrofitNetwork, gson: Gson): NANetwork =
        NANetwork(retrofitNetwork, gson)
}
