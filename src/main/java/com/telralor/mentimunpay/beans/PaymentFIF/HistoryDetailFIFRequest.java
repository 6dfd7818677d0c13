/*
 * Holds five strings that Gson writes as a JSON object under the @SerializedName keys. There are
 * no getters, so the values set here are visible only in that JSON. Any field left unset stays
 * null, and Gson's default settings omit it.
 */
package com.telralor.mentimunpay.beans.PaymentFIF;

import com.google.gson.annotations.SerializedName;

public class HistoryDetailFIFRequest {
    @SerializedName("securityKey")
    private String securityKey ;
    @SerializedName("contractNo")
    private String contractNo ;
    @SerializedName("billerId")
    private String billerId ;
    @SerializedName("trxId")
    private String trxId ;
    @SerializedName("pocket")
    private String pocket ;

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setTrxId(String trxId) {
        this.trxId = trxId;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public void setPocket(String pocket) {
        this.pocket = pocket;
    }
}
