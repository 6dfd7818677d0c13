/*
 * Declares no fields of its own, so its JSON mapping is exactly what it inherits from GenericResp.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import java.io.Serializable;

public class ResetPinSetNewPinResp extends GenericResp implements Serializable {
}
