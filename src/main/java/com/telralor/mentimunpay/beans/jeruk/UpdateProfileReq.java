/*
 * Request bean for a profile update, serialized with Gson, with each field written under the key
 * named in its @SerializedName annotation. It has setters but no getters, so callers only fill it
 * before sending. Besides identity data it carries three file strings for an ID card, a photo and
 * a signature.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateProfileReq implements Serializable {

  @SerializedName("securityKey")
  private String securityKey;

  @SerializedName("issuer")
  private String issuer;

  @SerializedName("name")
  private String name;

  @SerializedName("birthdate")
  private String birthdate;

  @SerializedName("email")
  private String email;

  @SerializedName("phoneNumber")
  private String phoneNumber;

  @SerializedName("idType")
  private String idType;

  @SerializedName("idNumber")
  private String idNumber;

  @SerializedName("gender")
  private String gender;

  @SerializedName("fileIdCard")
  private String fileIdCard;

  /**
   * The Java name fileSelfie differs from its JSON key, so the server receives this value as
   * filePhoto; renaming the field does not change the key.
   */
  @SerializedName("filePhoto")
  private String fileSelfie;

  @SerializedName("fileSignature")
  private String fileSignature;

  public void setBirthdate(String birthdate) {
    this.birthdate = birthdate;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setFileIdCard(String fileIdCard) {
    this.fileIdCard = fileIdCard;
  }

  /**
   * Fills the value sent under the filePhoto key.
   */
  public void setFileSelfie(String fileSelfie) {
    this.fileSelfie = fileSelfie;
  }

  public void setFileSignature(String fileSignature) {
    this.fileSignature = fileSignature;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public void setIdNumber(String idNumber) {
    this.idNumber = idNumber;
  }

  public void setIdType(String idType) {
    this.idType = idType;
  }

  public void setIssuer(String issuer) {
    this.issuer = issuer;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public void setSecurityKey(String securityKey) {
    this.securityKey = securityKey;
  }
}
