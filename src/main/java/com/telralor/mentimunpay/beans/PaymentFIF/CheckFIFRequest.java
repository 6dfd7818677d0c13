/*
 * Collects seven string values through setters for Gson to write as a JSON object under the
 * @SerializedName keys. A field that is never set stays null, and Gson's default settings leave it
 * out of the output. The setters can be called in any order, since none reads another field.
 */
package com.telralor.mentimunpay.beans.PaymentFIF;

import com.google.gson.annotations.SerializedName;

public class CheckFIFRequest {
    @SerializedName("securityKey")
    private String securityKey ;
    @SerializedName("pocket")
    private String pocket ;
    @SerializedName("contractNo")
    private String contractNo ;
    @SerializedName("trxId")
    private String trxId ;
    @SerializedName("custPhoneNo")
    private String custPhoneNo ;
    @SerializedName("phoneNo")
    private String phoneNo ;
    @SerializedName("code")
    private String code ;

    /**
     * This is the only getter, so securityKey is the one value that can be read back after it is
     * set.
     */
    public String getSecurityKey() {
        return securityKey;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setCustPhoneNo(String custPhoneNo) {
        this.custPhoneNo = custPhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPocket(String pocket) {
        this.pocket = pocket;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }

    public void setTrxId(String trxId) {
        this.trxId = trxId;
    }

    public void setCode(String code) {
        this.code = code;
    }


}
