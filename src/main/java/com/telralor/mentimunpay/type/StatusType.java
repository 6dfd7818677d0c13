package com.telralor.mentimunpay.type;

/**
 * CAN has no outcome noted in the comment above; treat it separately from done, fail and pending.
 */
public enum StatusType {
	
	//SUB / APP  == done
	//REJ / EXP == fail 
	//PND == pending
	
	SUB, PND, APP, REJ, CAN, EXP, RFN, UPD, PD;

}
