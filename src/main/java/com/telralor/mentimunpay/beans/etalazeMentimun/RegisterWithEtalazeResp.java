/*
 * Registration response holding only the inherited status and message.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

public class RegisterWithEtalazeResp extends GenericResp {
}
