/*
 * Builds the ApplicationComponent object graph from one MentimunPayModule. Builder.build checks
 * that the module was set, then the constructor runs initialize once. initialize wraps each module
 * @Provides method in a Factory that rejects null, and wraps that in DoubleCheck, so the first
 * successful result is cached and returned on every later get(). It then creates the members
 * injectors from those providers. Each inject overload delegates to its injector, or does nothing
 * for classes with no injected fields.
 */
package com.telralor.mentimunpay.inject;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.otto.Bus;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.BaseActivity_MembersInjector;
import com.telralor.mentimunpay.BaseFragment;
import com.telralor.mentimunpay.BaseFragment_MembersInjector;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.api.ApiClientModule;
import com.telralor.mentimunpay.api.GenericMethodRequest;
import com.telralor.mentimunpay.api.GenericMethodRequest_MembersInjector;
import com.telralor.mentimunpay.api.JerukApiHelper;
import com.telralor.mentimunpay.api.JerukApiHelper_MembersInjector;
import com.telralor.mentimunpay.api.MentimunEtalazeHelper;
import com.telralor.mentimunpay.api.MentimunEtalazeHelper_MembersInjector;
import com.telralor.mentimunpay.api.MentimunMicroHelper;
import com.telralor.mentimunpay.api.MentimunMicroHelper_MembersInjector;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper_MembersInjector;
import com.telralor.mentimunpay.fragments.dialogfragment.CustomBlurDialogFragment;
import com.telralor.mentimunpay.fragments.dialogfragment.CustomBlurDialogFragment_MembersInjector;
import com.telralor.mentimunpay.fragments.paymentfif.PaymentFIFConfirmationDialog;
import com.telralor.mentimunpay.fragments.paymentfif.PaymentFIFConfirmationDialog_MembersInjector;
import com.telralor.mentimunpay.realm.RealmHelper;
import com.telralor.mentimunpay.realm.RealmHelper_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import io.realm.Realm;

/**
 * What Dagger 2's annotation processor would generate for ApplicationComponent, written by hand
 * on top of the checked-in members injectors. Every provider is a lazy singleton.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Bus> provideBusProvider;

  /**
   * Used only by the RealmHelper injector.
   */
  private Provider<Realm> provideRealmProvider;

  private Provider<RealmHelper> provideRealmHelperProvider;

  /**
   * Shared by the BaseActivity and BaseFragment injectors.
   */
  private Provider<FirebaseRemoteConfig> provideRemoteConfigProvider;

  /**
   * Feeds the Jeruk, Etalaze and Micro helper injectors.
   */
  private Provider<ApiClientModule> provideApiClientModuleProvider;

  private Provider<JerukApiHelper> provideJerukApiHelperProvider;

  private Provider<MentimunMicroHelper> provideMentimunMicroHelperProvider;

  /**
   * Of the injectors built here, only the BaseActivity injector receives the Etalaze helper.
   */
  private Provider<MentimunEtalazeHelper> provideMentimunEtalazeHelperProvider;

  /**
   * Each injector is built once in initialize and reused for every inject call of its type.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  private MembersInjector<GenericMethodRequest> genericMethodRequestMembersInjector;

  private MembersInjector<JerukApiHelper> jerukApiHelperMembersInjector;

  private MembersInjector<MentimunEtalazeHelper> mentimunEtalazeHelperMembersInjector;

  private MembersInjector<MentimunMicroHelper> mentimunMicroHelperMembersInjector;

  private MembersInjector<ApiEtalazeHelper> apiEtalazeHelperMembersInjector;

  private MembersInjector<CustomBlurDialogFragment> customBlurDialogFragmentMembersInjector;

  private MembersInjector<PaymentFIFConfirmationDialog> paymentFIFConfirmationDialogMembersInjector;

  private MembersInjector<RealmHelper> realmHelperMembersInjector;

  /**
   * Private, so instances come only from Builder.build after its module check.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Typical use is builder().mentimunPayModule(module).build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers must be assigned before the injectors that take them, because create receives each
   * field's current value and a still-null field would be passed on as null.
   */
  private void initialize(final Builder builder) {
    // Captured as final for the anonymous factories, which call the module only on their first
    // get(), not while initialize runs.
    final MentimunPayModule module = builder.mentimunPayModule;

    // Example: the first get() calls module.provideBus() once, and every later get() returns that
    // same Bus. Activities, fragments, requests and the API helpers therefore all share one bus.
    this.provideBusProvider = DoubleCheck.provider(new Factory<Bus>() {
      @Override
      public Bus get() {
        // If provideBus returns null, a NullPointerException with this message is thrown at the
        // first get(), inside whichever inject call first needs the bus.
        return Preconditions.checkNotNull(module.provideBus(),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });

    this.provideRealmProvider = DoubleCheck.provider(new Factory<Realm>() {
      @Override
      public Realm get() {
        return Preconditions.checkNotNull(module.provideRealm(),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });

    // One RealmHelper is shared by the BaseActivity, BaseFragment, CustomBlurDialogFragment and
    // PaymentFIFConfirmationDialog injectors.
    this.provideRealmHelperProvider = DoubleCheck.provider(new Factory<RealmHelper>() {
      @Override
      public RealmHelper get() {
        return Preconditions.checkNotNull(module.provideRealmHelper(),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });

    this.provideRemoteConfigProvider = DoubleCheck.provider(new Factory<FirebaseRemoteConfig>() {
      @Override
      public FirebaseRemoteConfig get() {
        return Preconditions.checkNotNull(module.provideRemoteConfig(),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });

    this.provideApiClientModuleProvider = DoubleCheck.provider(new Factory<ApiClientModule>() {
      @Override
      public ApiClientModule get() {
        return Preconditions.checkNotNull(module.provideApiClientModule(),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });

    this.provideJerukApiHelperProvider = DoubleCheck.provider(new Factory<JerukApiHelper>() {
      @Override
      public JerukApiHelper get() {
        return Preconditions.checkNotNull(module.provideJerukApiHelper(),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });

    // Shared by the BaseActivity, BaseFragment and CustomBlurDialogFragment injectors.
    this.provideMentimunMicroHelperProvider =
        DoubleCheck.provider(new Factory<MentimunMicroHelper>() {
          @Override
          public MentimunMicroHelper get() {
            return Preconditions.checkNotNull(module.provideMentimunMicroHelper(),
                "Cannot return null from a non-@Nullable @Provides method");
          }
        });

    this.provideMentimunEtalazeHelperProvider =
        DoubleCheck.provider(new Factory<MentimunEtalazeHelper>() {
          @Override
          public MentimunEtalazeHelper get() {
            return Preconditions.checkNotNull(module.provideMentimunEtalazeHelper(),
                "Cannot return null from a non-@Nullable @Provides method");
          }
        });

    // BaseActivity receives six providers; the BaseFragment injector below takes the same ones
    // except the Etalaze helper.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            provideRealmHelperProvider,
            provideBusProvider,
            provideRemoteConfigProvider,
            provideJerukApiHelperProvider,
            provideMentimunMicroHelperProvider,
            provideMentimunEtalazeHelperProvider);

    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            provideRealmHelperProvider,
            provideBusProvider,
            provideRemoteConfigProvider,
            provideJerukApiHelperProvider,
            provideMentimunMicroHelperProvider);

    // GenericMethodRequest and ApiEtalazeHelper receive only the bus.
    this.genericMethodRequestMembersInjector =
        GenericMethodRequest_MembersInjector.create(provideBusProvider);

    // The three API helpers all get the same cached ApiClientModule and Bus.
    this.jerukApiHelperMembersInjector =
        JerukApiHelper_MembersInjector.create(provideApiClientModuleProvider, provideBusProvider);

    this.mentimunEtalazeHelperMembersInjector =
        MentimunEtalazeHelper_MembersInjector.create(
            provideApiClientModuleProvider, provideBusProvider);

    this.mentimunMicroHelperMembersInjector =
        MentimunMicroHelper_MembersInjector.create(
            provideApiClientModuleProvider, provideBusProvider);

    this.apiEtalazeHelperMembersInjector =
        ApiEtalazeHelper_MembersInjector.create(provideBusProvider);

    this.customBlurDialogFragmentMembersInjector =
        CustomBlurDialogFragment_MembersInjector.create(
            provideBusProvider, provideMentimunMicroHelperProvider, provideRealmHelperProvider);

    this.paymentFIFConfirmationDialogMembersInjector =
        PaymentFIFConfirmationDialog_MembersInjector.create(
            provideBusProvider, provideRealmHelperProvider);

    // An injected RealmHelper receives the single cached Realm from provideRealmProvider.
    this.realmHelperMembersInjector = RealmHelper_MembersInjector.create(provideRealmProvider);
  }

  @Override
  public void inject(MentimunPayController application) {
    // noOp() leaves the controller as it is, because no field of it is filled from this graph.
    MembersInjectors.<MentimunPayController>noOp().injectMembers(application);
  }

  @Override
  public void inject(BaseActivity activity) {
    baseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseFragment fragment) {
    baseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ApiClientModule apiClientModule) {
    // Also a no-op, even though ApiClientModule itself is handed to the helpers through its own
    // provider.
    MembersInjectors.<ApiClientModule>noOp().injectMembers(apiClientModule);
  }

  @Override
  public void inject(GenericMethodRequest request) {
    genericMethodRequestMembersInjector.injectMembers(request);
  }

  @Override
  public void inject(JerukApiHelper helper) {
    jerukApiHelperMembersInjector.injectMembers(helper);
  }

  @Override
  public void inject(MentimunEtalazeHelper helper) {
    mentimunEtalazeHelperMembersInjector.injectMembers(helper);
  }

  @Override
  public void inject(MentimunMicroHelper helper) {
    mentimunMicroHelperMembersInjector.injectMembers(helper);
  }

  @Override
  public void inject(ApiEtalazeHelper helper) {
    apiEtalazeHelperMembersInjector.injectMembers(helper);
  }

  @Override
  public void inject(CustomBlurDialogFragment dialogFragment) {
    customBlurDialogFragmentMembersInjector.injectMembers(dialogFragment);
  }

  @Override
  public void inject(PaymentFIFConfirmationDialog dialog) {
    paymentFIFConfirmationDialogMembersInjector.injectMembers(dialog);
  }

  @Override
  public void inject(RealmHelper realmHelper) {
    realmHelperMembersInjector.injectMembers(realmHelper);
  }

  /**
   * The module is required. The setter rejects null at once, and build rejects a module that was
   * never set.
   */
  public static final class Builder {
    private MentimunPayModule mentimunPayModule;

    private Builder() {}

    public ApplicationComponent build() {
      // Example: builder().build() without mentimunPayModule(...) throws IllegalStateException
      // with the message "com.telralor.mentimunpay.inject.MentimunPayModule must be set".
      if (mentimunPayModule == null) {
        throw new IllegalStateException(
            MentimunPayModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder mentimunPayModule(MentimunPayModule mentimunPayModule) {
      // A null argument fails here with NullPointerException, before build is reached.
      this.mentimunPayModule = Preconditions.checkNotNull(mentimunPayModule);
      // Returns this for chaining; if the setter is called twice, the last module wins.
      return this;
    }
  }
}
