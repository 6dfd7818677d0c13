/*
 * Response bean extending GenericResp with a name parsed from the "name" key; it has no accessor.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateProfileResp extends GenericResp implements Serializable {

  @SerializedName("name")
  private String name;

}
