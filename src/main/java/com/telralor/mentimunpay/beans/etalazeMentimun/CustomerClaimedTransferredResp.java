package com.telralor.mentimunpay.beans.etalazeMentimun;

import java.io.Serializable;

/**
 * customer claimed transferred response
 */
public class CustomerClaimedTransferredResp extends GenericResp implements Serializable {
}
