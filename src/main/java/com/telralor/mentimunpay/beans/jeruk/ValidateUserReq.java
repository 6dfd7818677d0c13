/*
 * Request bean carrying one account value, set only through the constructor and serialized under
 * the "account" key.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValidateUserReq implements Serializable {

  @SerializedName("account")
  private String account = null;

  public ValidateUserReq(String account) {
    this.account = account;
  }
}
