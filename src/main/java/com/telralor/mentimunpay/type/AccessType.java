package com.telralor.mentimunpay.type;

/**
 * Constant names are matched as written, so renaming one changes any value stored or sent by name.
 */
public enum AccessType {
	//cashout == cash out agent to refund money
	//dealer == refund money to pocket dealer
	//topup == topup money
    cashout, dealer, topup;

}
