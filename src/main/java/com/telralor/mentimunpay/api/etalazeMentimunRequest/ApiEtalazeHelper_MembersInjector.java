/*
 * Dagger members injector for ApiEtalazeHelper: create wraps a Bus provider, and each
 * injectMembers call rejects a null target with a NullPointerException, then assigns the bus taken
 * from the provider.
 */
package com.telralor.mentimunpay.api.etalazeMentimunRequest;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApiEtalazeHelper_MembersInjector implements MembersInjector<ApiEtalazeHelper> {
  private final Provider<Bus> busProvider;

  public ApiEtalazeHelper_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<ApiEtalazeHelper> create(Provider<Bus> busProvider) {
    return new ApiEtalazeHelper_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(ApiEtalazeHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection; nothing is cached here.
    instance.bus = busProvider.get();
  }
}
