package com.telralor.mentimunpay.beans.etalazeMentimun;

import java.io.Serializable;

/**
 * force update email response
 */
public class ForceUpdateEmailResp extends GenericResp implements Serializable {
}
