/*
 * Declares the singleton-scoped Dagger component built from MentimunPayModule, so each provided
 * object exists once per component. A class fills its injected fields by passing itself to the
 * matching inject overload after it has been constructed. Dagger picks the overload by the static
 * type of the argument. A subclass passed as BaseActivity or BaseFragment therefore receives only
 * the fields declared up that hierarchy.
 */
package com.telralor.mentimunpay.inject;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.BaseFragment;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.api.ApiClientModule;
import com.telralor.mentimunpay.api.GenericMethodRequest;
import com.telralor.mentimunpay.api.JerukApiHelper;
import com.telralor.mentimunpay.api.MentimunEtalazeHelper;
import com.telralor.mentimunpay.api.MentimunMicroHelper;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.fragments.dialogfragment.CustomBlurDialogFragment;
import com.telralor.mentimunpay.fragments.paymentfif.PaymentFIFConfirmationDialog;
import com.telralor.mentimunpay.realm.RealmHelper;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The application-wide component: one inject method for each class that asks for its members.
 */
@Singleton
@Component(modules = MentimunPayModule.class)
public interface ApplicationComponent {
    void inject(MentimunPayController application);

    void inject(BaseActivity activity);

    void inject(BaseFragment fragment);

    void inject(ApiClientModule apiClientModule);

    void inject(GenericMethodRequest request);

    void inject(JerukApiHelper helper);

    void inject(MentimunEtalazeHelper helper);

    void inject(MentimunMicroHelper helper);

    void inject(ApiEtalazeHelper helper);

    void inject(CustomBlurDialogFragment dialogFragment);

    void inject(PaymentFIFConfirmationDialog dialog);

    /**
     * RealmHelper is both provided by the module and injectable here, which lets a RealmHelper
     * receive its Realm.
     */
    void inject(RealmHelper realmHelper);
}
