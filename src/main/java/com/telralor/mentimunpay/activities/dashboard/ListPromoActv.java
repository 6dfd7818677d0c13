package com.telralor.mentimunpay.activities.dashboard;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.squareup.otto.Subscribe;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.adapters.ListPromoAdapter;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.GetGroupPromoMethodRequest;
import com.telralor.mentimunpay.beans.etalazeMentimun.ListGroupPromo;

/**
 * All group promos (the dashboard's "show all"), loaded with the same request as the dashboard
 * banner and listed with ListPromoAdapter.
 */
public class ListPromoActv extends BaseActivity {
    private RecyclerView rvPromo;
    private GetGroupPromoMethodRequest groupPromoRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_list_promo);
        rvPromo = (RecyclerView) findViewById(R.id.rv_promo);
        rvPromo.setLayoutManager(new LinearLayoutManager(this));
        groupPromoRequest = new GetGroupPromoMethodRequest(this);
        groupPromoRequest.loadGroupPromo(1, true, getRealmKey());
    }

    @Subscribe
    public void onListGroupPromo(ListGroupPromo response) {
        if (response.getGroupPromoList() != null) {
            rvPromo.setAdapter(new ListPromoAdapter(response.getGroupPromoList(), this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        groupPromoRequest.cancelRequest();
    }
}
