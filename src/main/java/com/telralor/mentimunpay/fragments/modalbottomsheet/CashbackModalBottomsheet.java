/*
 * Bottom sheet fragment holding only a cash-back text view that its view binding fills in.
 */
package com.telralor.mentimunpay.fragments.modalbottomsheet;

import android.support.design.widget.BottomSheetDialogFragment;
import android.widget.TextView;

public class CashbackModalBottomsheet extends BottomSheetDialogFragment {

    TextView tv_cashback;

}
