/*
 * Bottom sheet fragment whose cash-back text field and click handler are filled and wired by its
 * view binding.
 */
package com.telralor.mentimunpay.fragments.modalbottomsheet;

import android.support.design.widget.BottomSheetDialogFragment;
import android.widget.TextView;

public class CashBackBottomSheetDialog extends BottomSheetDialogFragment {

    TextView tv_cashback;

    void clickInstallMentimun() {
        throw null;
    }

}
