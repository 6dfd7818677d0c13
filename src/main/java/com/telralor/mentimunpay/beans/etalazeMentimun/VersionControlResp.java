/*
 * Empty GenericResp subclass whose JSON mapping is entirely inherited.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

public class VersionControlResp extends GenericResp {
}
