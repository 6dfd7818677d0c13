package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response to the account check; getAccount returns null when the body carries no account.
 */
public class ValidateUserResp extends GenericResp implements Serializable {

  @SerializedName("account")
  private String account = null;

  public String getAccount() {
    return account;
  }

  /**
   * A number the wallet knows is answered without failure.
   */
  public boolean isRegistered() {
    return !isFailure();
  }
}
