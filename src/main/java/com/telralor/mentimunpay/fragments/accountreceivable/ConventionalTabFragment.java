/*
 * Shows the conventional list of the ArInfoheaderResp passed in the fragment arguments under
 * "AR_DATA". onCreateView reads that parcelable, sets up a vertical RecyclerView and hands the
 * list to an AccountReceivableListAdapter. The data is fixed when the view is created; nothing in
 * this class reloads it.
 */
package com.telralor.mentimunpay.fragments.accountreceivable;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseFragment;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.adapters.AccountReceivableListAdapter;
import com.telralor.mentimunpay.beans.etalazeMentimun.ArInfoheaderResp;

public class ConventionalTabFragment extends BaseFragment {
    RecyclerView rvList;
    private Bundle arguments;
    private ArInfoheaderResp arInfo;
    private AccountReceivableListAdapter adapter;

    public ConventionalTabFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.f_list_ar, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Without arguments arInfo stays null, so callers must supply an AR_DATA parcelable before
        // the adapter line below reads from it.
        if(getArguments() != null) {
            arguments = getArguments();
            arInfo = arguments.getParcelable("AR_DATA");
        }

        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(lm);
        adapter = new AccountReceivableListAdapter(arInfo.getConventional(), getActivity());
        rvList.setAdapter(adapter);
        return view;
    }
}
