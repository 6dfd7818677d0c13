/*
 * Sets the bus field of a GenericMethodRequest from its provider. A null instance throws
 * NullPointerException before any field is touched.
 */
package com.telralor.mentimunpay.api;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GenericMethodRequest_MembersInjector implements MembersInjector<GenericMethodRequest> {
  private final Provider<Bus> busProvider;

  public GenericMethodRequest_MembersInjector(Provider<Bus> busProvider) {  
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(GenericMethodRequest instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the public field directly, so each injectMembers call takes whatever the provider
    // returns at that moment.
    instance.bus = busProvider.get();
  }

  public static MembersInjector<GenericMethodRequest> create(Provider<Bus> busProvider) {  
    return new GenericMethodRequest_MembersInjector(busProvider);
  }
}
