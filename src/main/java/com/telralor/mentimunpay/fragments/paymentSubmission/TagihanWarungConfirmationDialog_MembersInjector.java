/*
 * Dagger injector that fills the dialog's bus, microHelper and realmHelper fields from providers.
 * It must run before onCreateView, because updateResendButton reads realmHelper there.
 */
package com.telralor.mentimunpay.fragments.paymentSubmission;

import com.telralor.mentimunpay.api.MentimunMicroHelper;
import com.telralor.mentimunpay.fragments.dialogfragment.CustomBlurDialogFragment_MembersInjector;
import com.telralor.mentimunpay.realm.RealmHelper;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TagihanWarungConfirmationDialog_MembersInjector implements MembersInjector<TagihanWarungConfirmationDialog> {
  private final Provider<Bus> busProvider;

  private final Provider<MentimunMicroHelper> microHelperProvider;

  private final Provider<RealmHelper> realmHelperProvider;

  public TagihanWarungConfirmationDialog_MembersInjector(Provider<Bus> busProvider, Provider<MentimunMicroHelper> microHelperProvider, Provider<RealmHelper> realmHelperProvider) {  
    this.busProvider = busProvider;
    this.microHelperProvider = microHelperProvider;
    this.realmHelperProvider = realmHelperProvider;
  }

  public static MembersInjector<TagihanWarungConfirmationDialog> create(Provider<Bus> busProvider, Provider<MentimunMicroHelper> microHelperProvider, Provider<RealmHelper> realmHelperProvider) {  
      return new TagihanWarungConfirmationDialog_MembersInjector(busProvider, microHelperProvider, realmHelperProvider);
  }

  /**
   * Rejects a null instance, hands the bus to the base class injector, and calls get() once per
   * provider, so each field takes whatever instance the provider returns at that moment.
   */
  @Override
  public void injectMembers(TagihanWarungConfirmationDialog instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    CustomBlurDialogFragment_MembersInjector.injectBus(instance, busProvider);
    instance.microHelper = microHelperProvider.get();
    instance.realmHelper = realmHelperProvider.get();
  }
}
