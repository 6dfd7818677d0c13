/*
 * The security key RecieptFifActivity sends with a receipt request (the X-Security-Key header of
 * BillerFIFSendReceipt): the one stored for the logged-in user.
 */
package com.telralor.mentimunpay.activities.fif;

import com.telralor.mentimunpay.realm.RealmHelper;

public class ReceiptRequestTags {

    public static String getTag() {
        return new RealmHelper().getSecurityKey();
    }
}
