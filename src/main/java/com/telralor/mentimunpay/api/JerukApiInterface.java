/*
 * Declares the single balance POST; its relative path resolves against the jeruk base to the same
 * address as JerukApiUrl.getBalanceUrl.
 */
package com.telralor.mentimunpay.api;

import com.telralor.mentimunpay.beans.jeruk.BalanceReq;
import com.telralor.mentimunpay.beans.jeruk.BalanceResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface JerukApiInterface {

    @POST("jatis.va.main/pds/getbalance/mobile")
    Call<BalanceResp> getBalance(@Body BalanceReq balanceReq);
}
