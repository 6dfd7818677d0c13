/*
 * Footer view for a list that shows either a progress bar or an error block with a retry button.
 * It inflates footer_recyclerview into itself, and ButterKnife fills the three fields through
 * Footer_ViewBinding. Callers switch state with showLoading, showError and hideAll.
 */
package com.telralor.mentimunpay.customView;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.R;

/**
 * Use footer_recyclerview.xml for view layout
 */

public class Footer extends RelativeLayout {
    ProgressBar loading;
    LinearLayout error;
    Button tryAgain;

    public Footer(Context context) {
        super(context);
        inflateAndBind(context);
    }

    private void inflateAndBind(Context context)
    {
        View root = inflate(context, R.layout.footer_recyclerview, this);
        ButterKnife.bind(this, root);
    }

    public void showError()
    {
        // INVISIBLE keeps each view's space, whereas hideAll uses GONE to drop it.
        loading.setVisibility(INVISIBLE);
        error.setVisibility(VISIBLE);
    }

    public void showLoading()
    {
        loading.setVisibility(VISIBLE);
        error.setVisibility(INVISIBLE);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener)
    {
        // Clicks go to the retry button only; the footer itself gets no listener.
        tryAgain.setOnClickListener(onClickListener);
    }

    public void hideAll()
    {
        loading.setVisibility(GONE);
        error.setVisibility(GONE);
    }
}
