/*
 * Builds the JSON body of an OTP request for a FIF contract. Callers fill code, contractNo,
 * phoneNo, pocket and trxId through the setters, and Gson writes each one under its
 * @SerializedName key; a field never set is left null.
 */
package com.telralor.mentimunpay.beans.PaymentFIF;

import com.google.gson.annotations.SerializedName;

public class RequestOtpFIFRequest {

    @SerializedName("code")
    private String code;

    @SerializedName("contractNo")
    private String contractNo;

    @SerializedName("phoneNo")
    private String phoneNo;

    @SerializedName("pocket")
    private String pocket;

    @SerializedName("trxId")
    private String trxId;

    public void setCode(String code) {
        this.code = code;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPocket(String pocket) {
        this.pocket = pocket;
    }

    public void setTrxId(String trxId) {
        this.trxId = trxId;
    }
}
