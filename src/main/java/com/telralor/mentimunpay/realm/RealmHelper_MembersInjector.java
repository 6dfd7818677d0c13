/*
 * Dagger-style members injector for RealmHelper: create wraps a Provider of Realm, and
 * injectMembers asks that provider for a Realm and stores it in the helper's realm field, throwing
 * NullPointerException for a null helper.
 */
package com.telralor.mentimunpay.realm;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class RealmHelper_MembersInjector implements MembersInjector<RealmHelper> {
    private final Provider<Realm> realmProvider;

    public RealmHelper_MembersInjector(Provider<Realm> realmProvider) {

        this.realmProvider = realmProvider;
    }

    public static MembersInjector<RealmHelper> create(
            Provider<Realm> realmProvider) {
        return new RealmHelper_MembersInjector(realmProvider);
    }

    @Override
    public void injectMembers(RealmHelper instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A Realm is requested from the provider on each injectMembers call.
        instance.realm = realmProvider.get();
    }

}
