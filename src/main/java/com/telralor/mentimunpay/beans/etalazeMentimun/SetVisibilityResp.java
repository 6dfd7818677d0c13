/*
 * Empty GenericResp subclass; every field it maps comes from the parent.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

public class SetVisibilityResp extends GenericResp {
}
