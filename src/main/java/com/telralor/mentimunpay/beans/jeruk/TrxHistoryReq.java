/*
 * Request bean for a transaction history query, serialized with Gson under the keys in its
 * @SerializedName annotations; callers set the account, pocket, security key and an optional date
 * range.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrxHistoryReq implements Serializable{

  @SerializedName("account")
  private String account;
  @SerializedName("pocket")
  private String pocket;
  @SerializedName("securityKey")
  private String securityKey;
  /**
   * This class has no setter for trxType, so it keeps its null starting value.
   */
  @SerializedName("trxType")
  private String trxType = null;
  @SerializedName("dateFrom")
  private String dateFrom = null;
  @SerializedName("dateTo")
  private String dateTo = null;

  public void setAccount(String account) {
    this.account = account;
  }

  public void setDateFrom(String dateFrom) {
    this.dateFrom = dateFrom;
  }

  public void setDateTo(String dateTo) {
    this.dateTo = dateTo;
  }

  public void setPocket(String pocket) {
    this.pocket = pocket;
  }

  public void setSecurityKey(String securityKey) {
    this.securityKey = securityKey;
  }
}
