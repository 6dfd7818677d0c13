/*
 * Supplies JerukApiHelper with its ApiClientModule and Bus from two providers by assigning its
 * package-private fields directly. A null instance throws NullPointerException before either
 * provider is asked.
 */
package com.telralor.mentimunpay.api;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JerukApiHelper_MembersInjector implements MembersInjector<JerukApiHelper> {
  private final Provider<ApiClientModule> apiClientModuleProvider;
  private final Provider<Bus> busProvider;

  public JerukApiHelper_MembersInjector(
      Provider<ApiClientModule> apiClientModuleProvider, Provider<Bus> busProvider) {  
    this.apiClientModuleProvider = apiClientModuleProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(JerukApiHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are set on every call, each from one provider.get(). The static create method
    // only wraps the two providers.
    instance.apiClientModule = apiClientModuleProvider.get();
    instance.bus = busProvider.get();
  }

  public static MembersInjector<JerukApiHelper> create(
      Provider<ApiClientModule> apiClientModuleProvider, Provider<Bus> busProvider) {  
    return new JerukApiHelper_MembersInjector(apiClientModuleProvider, busProvider);
  }
}
