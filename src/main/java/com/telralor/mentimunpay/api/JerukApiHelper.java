/*
 * Sends a balance request through the jeruk Retrofit service and reports the result as an event on
 * the bus instead of returning it. Both collaborators are set by injection in the constructor, so
 * they are ready before requestBalance runs. On success, the formatted balance and the numeric
 * balance are also stored in preferences.
 */
package com.telralor.mentimunpay.api;

import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.beans.jeruk.BalanceReq;
import com.telralor.mentimunpay.beans.jeruk.BalanceResp;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.PriceFormatter;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JerukApiHelper {

    /**
     * These fields are package-private so that JerukApiHelper_MembersInjector can assign them
     * directly.
     */
    ApiClientModule apiClientModule;
    Bus bus;

    public JerukApiHelper() {

        MentimunPayController.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * Sends the balance request asynchronously. Every outcome ends in exactly one call to bus.post
     * with an event tagged BALANCE_REQUEST.
     */
    public void requestBalance(BalanceReq balanceReq) {

        apiClientModule.getJerukApi().getBalance(balanceReq).enqueue(new Callback<BalanceResp>() {

            @Override
            public void onResponse(Call<BalanceResp> call, Response<BalanceResp> response) {

                // body() is null for a non-2xx status, so a 500 reply takes the NetworkFailure
                // branch, the same as a connection error.
                BalanceResp balanceResp = response.body();

                if(balanceResp != null) {
                    if(!balanceResp.isFailure()) {

                        // A balance that cannot be parsed or formatted only skips saving to
                        // preferences. The response is still passed to bus.post.
                        try {
                            String balance = PriceFormatter.formatRupiah(balanceResp.getBalance());
                            SharedPreferencesHelper.saveString(SharedPreferencesKey.BALANCE, balance);
                            // The balance string is parsed as a double and then truncated, so
                            // "12500.75" is stored as 12500. If parsing throws, BALANCE may
                            // already hold the new text while BALANCE_AMOUNT keeps its old value.
                            SharedPreferencesHelper.saveLong(SharedPreferencesKey.BALANCE_AMOUNT,
                                    Double.valueOf(balanceResp.getBalance()).longValue());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        bus.post(balanceResp);
                    } else {
                        bus.post(new ResponseFailure(VolleyRequestTag.BALANCE_REQUEST, balanceResp));
                    }
                } else {
                    bus.post(new NetworkFailure(VolleyRequestTag.BALANCE_REQUEST));
                }
            }

            @Override
            public void onFailure(Call<BalanceResp> call, Throwable t) {
                // Reached for I/O errors such as a timeout, and for a body that Gson cannot
                // convert.
                bus.post(new NetworkFailure(VolleyRequestTag.BALANCE_REQUEST));
            }
        });
    }
}
