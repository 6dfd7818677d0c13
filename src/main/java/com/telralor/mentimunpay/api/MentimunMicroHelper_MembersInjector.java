/*
 * Sets MentimunMicroHelper's two injected fields from Dagger providers, asking each provider once
 * for every instance it injects.
 */
package com.telralor.mentimunpay.api;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MentimunMicroHelper_MembersInjector implements MembersInjector<MentimunMicroHelper> {
  private final Provider<ApiClientModule> apiClientModuleProvider;

  private final Provider<Bus> busProvider;

  public MentimunMicroHelper_MembersInjector(
      Provider<ApiClientModule> apiClientModuleProvider, Provider<Bus> busProvider) {
    this.apiClientModuleProvider = apiClientModuleProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<MentimunMicroHelper> create(
      Provider<ApiClientModule> apiClientModuleProvider, Provider<Bus> busProvider) {
    return new MentimunMicroHelper_MembersInjector(apiClientModuleProvider, busProvider);
  }

  @Override
  public void injectMembers(MentimunMicroHelper instance) {
    // Rejects a null target up front, so the failure gives a clear message instead of surfacing at
    // the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get() returns a shared object or a new one depends on the provider's binding scope,
    // which is decided outside this class.
    instance.apiClientModule = apiClientModuleProvider.get();
    instance.bus = busProvider.get();
  }
}
