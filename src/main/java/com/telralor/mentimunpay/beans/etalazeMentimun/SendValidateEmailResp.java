/*
 * Declares no fields, so its JSON mapping is exactly what GenericResp provides.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import java.io.Serializable;

public class SendValidateEmailResp extends GenericResp implements Serializable {

}
