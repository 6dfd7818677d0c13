package com.telralor.mentimunpay.type;

/**
 * Constant names serve as bundle keys, so renaming one breaks readers of earlier entries.
 */
public enum BundleKeyType {
	TRXID, 
	
	SECURITYKEY, //this key used for using hashing mechanism
	
	NO_REKENING, // this key need for retrieving no rekening phone number, AND used for Transfer VA to VA
	
	NAMA,
	
	BANK_NAME, AMOUNT, ADMIN_FEE,
}
