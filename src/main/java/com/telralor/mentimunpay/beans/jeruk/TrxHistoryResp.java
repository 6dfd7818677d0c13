/*
 * Response bean extending GenericResp that carries the list parsed from the "trxList" key.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TrxHistoryResp extends GenericResp implements Serializable {
  @SerializedName("trxList")
  private List<Transaction> trxList = null;

  /**
   * Returns null, not an empty list, when the parsed payload had no trxList.
   */
  public List<Transaction> getTrxList() {
    return trxList;
  }
}
