/*
 * Lists top-up locations in a RecyclerView, showing each one's name, a one-line address, its phone
 * number and its distance. Each row's holder registers three click handlers once, when it is
 * created. onBindViewHolder stores the row's location in the holder. A click then passes that
 * location and a fixed action string to the ActionListener given to the adapter.
 */
package com.telralor.mentimunpay.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.beans.etalazeMentimun.TopupLocations;

import java.text.DecimalFormat;
import java.util.List;

public class TopupPointAdapter extends RecyclerView.Adapter<TopupPointAdapter.TopUpPointViewHolder> {

    List<TopupLocations> locations;
    Context context ;
    ActionListener listener;

    public TopupPointAdapter(List<TopupLocations> locations, Context context, ActionListener listener) {
        this.locations = locations;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(TopUpPointViewHolder holder, int position) {
        TopupLocations topupLocations = locations.get(position);
        // The handlers read this field at click time, so a recycled holder reports the location it
        // was last bound to.
        holder.location = topupLocations;

        String distance = "";
        // Under 1 km the distance is shown in whole metres, truncated rather than rounded: 0.4567
        // gives 456m. From 1 km on, DecimalFormat keeps up to two decimals and drops trailing
        // zeros: 3.14159 gives 3.14km and 1.0 gives 1km.
        if(topupLocations.getDistanceToMe() < 1){
            distance = (int)(topupLocations.getDistanceToMe()*1000)+ "m";
        }else {
            distance = new DecimalFormat("##.##").format(topupLocations.getDistanceToMe())+"km";
        }

        holder.tvName.setText(topupLocations.getName());
        // Line breaks inside the address become spaces, so the address, district, city, state and
        // postcode read as one comma-separated line.
        holder.tvAddress.setText(topupLocations.getAddress().replace("\n"," ")+ ", " + topupLocations.getDistrict() + ", " + topupLocations.getCity() +", " + topupLocations.getState() + " " + topupLocations.getPostcode());
        holder.tvDistance.setText(distance);
        holder.tv_phone.setText(topupLocations.getPhonenumber());
    }

    @Override
    public int getItemCount() {
        return locations != null ? locations.size() : 0;
    }

    @Override
    public TopUpPointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_my_agent, parent, false);
        return new TopUpPointViewHolder(itemView,listener);
    }

    public static class TopUpPointViewHolder extends RecyclerView.ViewHolder {
        public ActionListener listener;
        TextView tvDistance;
        TextView tvName;
        TextView tvAddress;
        TextView tv_phone;
        public TopupLocations location;
        LinearLayout lnlNgobrol;
        LinearLayout lnlSms;
        LinearLayout lnlTelepon;
        View itemView;

        public TopUpPointViewHolder(View itemView, ActionListener listener) {
            super(itemView);
            this.itemView = itemView;
            this.listener = listener;
            ButterKnife.bind(this, itemView);

            lnlNgobrol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopUpPointViewHolder.this.listener.onItemAction(location, "ngobrol");
                }
            });
            lnlSms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopUpPointViewHolder.this.listener.onItemAction(location, "sms");

                }
            });
            lnlTelepon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopUpPointViewHolder.this.listener.onItemAction(location, "telepon");
                }
            });
        }
    }

    /**
     * Receives the tapped row's location and one of the action strings ngobrol, sms or telepon.
     */
    public interface ActionListener{
        void onItemAction(TopupLocations location,String action);
    }
}
