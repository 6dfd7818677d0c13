/*
 * Request bean holding an issuer, a transaction id, a security key and an OTP. It has setters
 * only, so callers fill each field before the object is sent.
 */
package com.telralor.mentimunpay.beans.jeruk;

import java.io.Serializable;

public class TransferpostReq implements Serializable {
  private String issuer;
  private String trxId;
  private String securityKey;
  private String otp;

  public void setIssuer(String issuer) {
    this.issuer = issuer;
  }

  public void setOtp(String otp) {
    this.otp = otp;
  }

  public void setSecurityKey(String securityKey) {
    this.securityKey = securityKey;
  }

  public void setTrxId(String trxId) {
    this.trxId = trxId;
  }
}
