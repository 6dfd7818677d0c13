/*
 * Fills the bus and realmHelper fields of a PaymentFIFConfirmationDialog from the providers passed
 * at creation.
 */
package com.telralor.mentimunpay.fragments.paymentfif;

import com.telralor.mentimunpay.realm.RealmHelper;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentFIFConfirmationDialog_MembersInjector
    implements MembersInjector<PaymentFIFConfirmationDialog> {
  private final Provider<Bus> busProvider;

  private final Provider<RealmHelper> realmHelperProvider;

  public PaymentFIFConfirmationDialog_MembersInjector(
      Provider<Bus> busProvider, Provider<RealmHelper> realmHelperProvider) {
    this.busProvider = busProvider;
    this.realmHelperProvider = realmHelperProvider;
  }

  public static MembersInjector<PaymentFIFConfirmationDialog> create(
      Provider<Bus> busProvider, Provider<RealmHelper> realmHelperProvider) {
    return new PaymentFIFConfirmationDialog_MembersInjector(busProvider, realmHelperProvider);
  }

  @Override
  public void injectMembers(PaymentFIFConfirmationDialog instance) {
    // A null target fails at once rather than when the fields are assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on both providers, so whether dialogs share one Bus or
    // RealmHelper depends on each provider.
    instance.bus = busProvider.get();
    instance.realmHelper = realmHelperProvider.get();
  }
}
