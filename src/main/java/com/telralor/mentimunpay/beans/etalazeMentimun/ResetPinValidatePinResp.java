/*
 * Adds nothing to GenericResp, so its JSON mapping is exactly what it inherits.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import java.io.Serializable;

public class ResetPinValidatePinResp extends GenericResp implements Serializable {

}
