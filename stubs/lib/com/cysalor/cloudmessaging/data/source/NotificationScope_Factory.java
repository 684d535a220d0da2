// Stand-in for the maker's cloudmessaging library: the Dagger factory DaggerAppComponent calls for
// the notifications auth scope (a Factory<NAAuthNetwork>, written by hand).
package com.cysalor.cloudmessaging.data.source;

import com.cysalor.networkmanager.network.NAAuthNetwork;

import dagger.internal.Factory;

public final class NotificationScope_Factory implements Factory<NAAuthNetwork> {
  @Override
  public NAAuthNetwork get() {
    return newInstance();
  }

  public static NotificationScope_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NAAuthNetwork newInstance() {
    return new NotificationScope();
  }

  private static final class InstanceHolder {
    private static final NotificationScope_Factory INSTANCE = new NotificationScope_Factory();
  }
}
