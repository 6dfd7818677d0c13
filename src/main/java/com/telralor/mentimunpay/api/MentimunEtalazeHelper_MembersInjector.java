/*
 * Supplies MentimunEtalazeHelper with its ApiClientModule and Bus from two providers by writing
 * its package-private fields. A null instance throws NullPointerException first.
 */
package com.telralor.mentimunpay.api;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MentimunEtalazeHelper_MembersInjector implements MembersInjector<MentimunEtalazeHelper> {
  private final Provider<ApiClientModule> apiClientModuleProvider;
  private final Provider<Bus> busProvider;

  public MentimunEtalazeHelper_MembersInjector(
      Provider<ApiClientModule> apiClientModuleProvider, Provider<Bus> busProvider) {  
    this.apiClientModuleProvider = apiClientModuleProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(MentimunEtalazeHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks both providers again; whether that yields shared or new objects depends on
    // how the providers are bound.
    instance.apiClientModule = apiClientModuleProvider.get();
    instance.bus = busProvider.get();
  }

  public static MembersInjector<MentimunEtalazeHelper> create(
      Provider<ApiClientModule> apiClientModuleProvider, Provider<Bus> busProvider) {  
    // create only wraps the providers; nothing is fetched until injectMembers runs.
    return new MentimunEtalazeHelper_MembersInjector(apiClientModuleProvider, busProvider);
  }
}
