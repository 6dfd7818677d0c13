/*
 * Three status codes; valueOf accepts only these exact upper-case names and throws
 * IllegalArgumentException for anything else.
 */
package com.telralor.mentimunpay.constants.jerukResponseCode;

public enum KYCMemberStatus {
  UPG,INA,ACT
}
