/*
 * Adds no members to GenericResp, so the inherited mapping is all it carries.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import java.io.Serializable;

public class SetGcmToEtalazeResp extends GenericResp implements Serializable {
}
