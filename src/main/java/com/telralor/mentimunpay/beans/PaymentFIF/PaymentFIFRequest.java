/*
 * Gathers the thirteen string values of a request through setters so Gson can write them as JSON
 * under the @SerializedName keys. Every value is a string, including amount, so a number must be
 * turned into text before it is set. Fields left unset stay null and are dropped under Gson's
 * default settings. The setters can be called in any order, since none depends on another field.
 */
package com.telralor.mentimunpay.beans.PaymentFIF;

import com.google.gson.annotations.SerializedName;

public class PaymentFIFRequest {

    /**
     * This is the only getter, so every other value in the request can be seen only in Gson's
     * output.
     */
    public String getSecurityKey() {
        return securityKey;
    }

    @SerializedName("securityKey")
    private String securityKey;
    @SerializedName("pocket")
    private String pocket;
    @SerializedName("contractNo")
    private String contractNo;
    @SerializedName("phoneNo")
    private String phoneNo;
    @SerializedName("custPhoneNo")
    private String custPhoneNo;
    @SerializedName("code")
    private String code;
    @SerializedName("otp")
    private String otp;
    @SerializedName("caCode")
    private String caCode;
    @SerializedName("terminalId")
    private String terminalId;
    @SerializedName("vupdatedate")
    private String vupdatedate;
    @SerializedName("vnomortandaterima")
    private String vnomortandaterima;
    /**
     * Because amount is held as text, the JSON carries it as a quoted string rather than as a
     * number.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("trxId")
    private String trxId;

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setCustPhoneNo(String custPhoneNo) {
        this.custPhoneNo = custPhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public void setOtp(String otp) {
        this.otp = otp;
    }


    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setCaCode(String caCode) {
        this.caCode = caCode;
    }

    public void setTrxId(String trxId) {
        this.trxId = trxId;
    }

    public void setVnomortandaterima(String vnomortandaterima) {
        this.vnomortandaterima = vnomortandaterima;
    }

    public void setVupdatedate(String vupdatedate) {
        this.vupdatedate = vupdatedate;
    }




    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }

    public void setPocket(String pocket) {
        this.pocket = pocket;
    }
}
