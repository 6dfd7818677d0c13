/*
 * Response bean extending GenericResp with transfer details; only refNo has a getter, so the other
 * parsed fields cannot be read through this class.
 */
package com.telralor.mentimunpay.beans.jeruk;

import java.io.Serializable;

public class TransferpostResp extends GenericResp implements Serializable{

  private String trxId;
  private String refNo;
  private String destinationBankName;
  private String destinationAccountName;
  private String destinationBankAccount;
  private String pocket;

  public String getRefNo() {
    return refNo;
  }
}
