/*
 * Dagger module that hands the app's shared objects to its component, each scoped @Singleton so
 * one instance serves every injection. These objects are a main-thread event bus, a Realm
 * database, a Realm helper, Firebase Remote Config and the API helpers. The application is kept
 * only so Realm can be initialised against it before the database is opened.
 */
package com.telralor.mentimunpay.inject;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.otto.Bus;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.api.ApiClientModule;
import com.telralor.mentimunpay.api.JerukApiHelper;
import com.telralor.mentimunpay.api.MentimunEtalazeHelper;
import com.telralor.mentimunpay.api.MentimunMicroHelper;
import com.telralor.mentimunpay.helpers.MainThreadBus;
import com.telralor.mentimunpay.realm.RealmHelper;
import com.telralor.mentimunpay.realm.RealmMigration;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Provides the app's shared objects. The helpers inject themselves through the application in
 * their constructors, so they are made only when first asked for, after onCreate.
 */
@Module
public class MentimunPayModule {
    /**
     * Realm compares this with the version stored in the database file and runs RealmMigration
     * when the stored one is lower.
     */
    private static final long SCHEMA_VERSION = 2;

    private final MentimunPayController application;

    public MentimunPayModule(MentimunPayController application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Bus provideBus() {
        // The controller test checks that the injected bus is a MainThreadBus and is the very
        // object held in GenericConstantValue.EVENT_BUS.
        return new MainThreadBus();
    }

    @Provides
    @Singleton
    Realm provideRealm() {
        // Realm.init has to run before getInstance, and doing it here ties database start-up to
        // the first request for a Realm.
        Realm.init(application);
        return Realm.getInstance(new RealmConfiguration.Builder()
                .schemaVersion(SCHEMA_VERSION)
                .migration(new RealmMigration())
                .build());
    }

    @Provides
    @Singleton
    RealmHelper provideRealmHelper() {
        return new RealmHelper();
    }

    @Provides
    @Singleton
    FirebaseRemoteConfig provideRemoteConfig() {
        return FirebaseRemoteConfig.getInstance();
    }

    @Provides
    @Singleton
    ApiClientModule provideApiClientModule() {
        return new ApiClientModule();
    }

    @Provides
    @Singleton
    JerukApiHelper provideJerukApiHelper() {
        return new JerukApiHelper();
    }

    @Provides
    @Singleton
    MentimunMicroHelper provideMentimunMicroHelper() {
        return new MentimunMicroHelper();
    }

    @Provides
    @Singleton
    MentimunEtalazeHelper provideMentimunEtalazeHelper() {
        return new MentimunEtalazeHelper();
    }
}
