/*
 * Dagger members injector that fills BaseFragment's five dependency fields from five stored
 * providers. It calls each provider's get() on every injectMembers call, so sharing depends on the
 * provider scopes. Unlike the activity injector, it has no MentimunEtalazeHelper provider. It sits
 * in BaseFragment's package so it can write the package-private bus field.
 */
package com.telralor.mentimunpay;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telralor.mentimunpay.api.JerukApiHelper;
import com.telralor.mentimunpay.api.MentimunMicroHelper;
import com.telralor.mentimunpay.realm.RealmHelper;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<RealmHelper> realmHelperProvider;

  private final Provider<Bus> busProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<JerukApiHelper> jerukApiHelperProvider;

  private final Provider<MentimunMicroHelper> mentimunMicroHelperProvider;

  public BaseFragment_MembersInjector(
      Provider<RealmHelper> realmHelperProvider,
      Provider<Bus> busProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<JerukApiHelper> jerukApiHelperProvider,
      Provider<MentimunMicroHelper> mentimunMicroHelperProvider) {
    this.realmHelperProvider = realmHelperProvider;
    this.busProvider = busProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.jerukApiHelperProvider = jerukApiHelperProvider;
    this.mentimunMicroHelperProvider = mentimunMicroHelperProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the five providers in the same order.
   */
  public static MembersInjector<BaseFragment> create(
      Provider<RealmHelper> realmHelperProvider,
      Provider<Bus> busProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<JerukApiHelper> jerukApiHelperProvider,
      Provider<MentimunMicroHelper> mentimunMicroHelperProvider) {
    return new BaseFragment_MembersInjector(
        realmHelperProvider,
        busProvider,
        remoteConfigProvider,
        jerukApiHelperProvider,
        mentimunMicroHelperProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per call, and its result is assigned directly, including any
    // null it returns.
    instance.realmHelper = realmHelperProvider.get();
    instance.bus = busProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
    instance.jerukApiHelper = jerukApiHelperProvider.get();
    instance.mentimunMicroHelper = mentimunMicroHelperProvider.get();
  }
}
