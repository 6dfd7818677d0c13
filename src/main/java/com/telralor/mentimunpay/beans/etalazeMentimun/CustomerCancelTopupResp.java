package com.telralor.mentimunpay.beans.etalazeMentimun;

import java.io.Serializable;

/**
 * customer cancel topup response
 */
public class CustomerCancelTopupResp extends GenericResp implements Serializable{
//    use generic response
}
