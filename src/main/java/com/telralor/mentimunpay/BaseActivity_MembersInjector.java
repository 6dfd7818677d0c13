/*
 * Dagger members injector that fills BaseActivity's six dependency fields from six stored
 * providers. The providers are fixed at construction, and get() is called on each of them every
 * time injectMembers runs, so whether objects are shared depends on each provider's scope. It
 * writes the package-private bus and remoteConfig fields directly, which is why it lives in the
 * same package as BaseActivity.
 */
package com.telralor.mentimunpay;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telralor.mentimunpay.api.JerukApiHelper;
import com.telralor.mentimunpay.api.MentimunEtalazeHelper;
import com.telralor.mentimunpay.api.MentimunMicroHelper;
import com.telralor.mentimunpay.realm.RealmHelper;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<RealmHelper> realmHelperProvider;

  private final Provider<Bus> busProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<JerukApiHelper> jerukApiHelperProvider;

  private final Provider<MentimunMicroHelper> mentimunMicroHelperProvider;

  private final Provider<MentimunEtalazeHelper> mentimunEtalazeHelperProvider;

  public BaseActivity_MembersInjector(
      Provider<RealmHelper> realmHelperProvider,
      Provider<Bus> busProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<JerukApiHelper> jerukApiHelperProvider,
      Provider<MentimunMicroHelper> mentimunMicroHelperProvider,
      Provider<MentimunEtalazeHelper> mentimunEtalazeHelperProvider) {
    this.realmHelperProvider = realmHelperProvider;
    this.busProvider = busProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.jerukApiHelperProvider = jerukApiHelperProvider;
    this.mentimunMicroHelperProvider = mentimunMicroHelperProvider;
    this.mentimunEtalazeHelperProvider = mentimunEtalazeHelperProvider;
  }

  /**
   * Static factory with the same effect as the constructor, taking the same six providers in the
   * same order.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<RealmHelper> realmHelperProvider,
      Provider<Bus> busProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<JerukApiHelper> jerukApiHelperProvider,
      Provider<MentimunMicroHelper> mentimunMicroHelperProvider,
      Provider<MentimunEtalazeHelper> mentimunEtalazeHelperProvider) {
    return new BaseActivity_MembersInjector(
        realmHelperProvider,
        busProvider,
        remoteConfigProvider,
        jerukApiHelperProvider,
        mentimunMicroHelperProvider,
        mentimunEtalazeHelperProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null instance is rejected before any provider is called, so no get() side effect happens
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried exactly once per call, and each result is assigned straight to the
    // matching field, with no null check on what the provider returns.
    instance.realmHelper = realmHelperProvider.get();
    instance.bus = busProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
    instance.jerukApiHelper = jerukApiHelperProvider.get();
    instance.mentimunMicroHelper = mentimunMicroHelperProvider.get();
    instance.mentimunEtalazeHelper = mentimunEtalazeHelperProvider.get();
  }
}
