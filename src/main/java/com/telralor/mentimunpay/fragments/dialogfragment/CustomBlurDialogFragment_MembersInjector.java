/*
 * Fills CustomBlurDialogFragment's injected fields from three providers. create builds an injector
 * from the providers, and injectMembers sets eventBus, microHelper and realmHelper on the given
 * instance. The fields are package-private or public, so the injector must stay in the same
 * package.
 */
package com.telralor.mentimunpay.fragments.dialogfragment;

import com.telralor.mentimunpay.api.MentimunMicroHelper;
import com.telralor.mentimunpay.realm.RealmHelper;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomBlurDialogFragment_MembersInjector
    implements MembersInjector<CustomBlurDialogFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<MentimunMicroHelper> microHelperProvider;

  private final Provider<RealmHelper> realmHelperProvider;

  public CustomBlurDialogFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<MentimunMicroHelper> microHelperProvider,
      Provider<RealmHelper> realmHelperProvider) {
    this.busProvider = busProvider;
    this.microHelperProvider = microHelperProvider;
    this.realmHelperProvider = realmHelperProvider;
  }

  public static MembersInjector<CustomBlurDialogFragment> create(
      Provider<Bus> busProvider,
      Provider<MentimunMicroHelper> microHelperProvider,
      Provider<RealmHelper> realmHelperProvider) {
    return new CustomBlurDialogFragment_MembersInjector(
        busProvider, microHelperProvider, realmHelperProvider);
  }

  @Override
  public void injectMembers(CustomBlurDialogFragment instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider again, so whether instances are shared depends on how each
    // provider is scoped.
    instance.eventBus = busProvider.get();
    instance.microHelper = microHelperProvider.get();
    instance.realmHelper = realmHelperProvider.get();
  }

  /**
   * Sets only eventBus and leaves microHelper and realmHelper untouched.
   */
  public static void injectBus(CustomBlurDialogFragment instance, Provider<Bus> busProvider) {
    instance.eventBus = busProvider.get();
  }
}
