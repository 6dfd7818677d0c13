/*
 * Lists favorite billers and adds one footer row after the last item, driven through the Footer
 * cast in showFooter, hideFooter and resetFooter. Items start as an empty list and are swapped in
 * through setItems. The footer view comes from the caller, must be a Footer, and is the one view
 * behind every footer holder. Row taps and delete taps go from each holder to the hosting
 * FavoriteActivity, so the Context passed in must be that activity or the cast throws.
 */
package com.telralor.mentimunpay.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.menu.FavoriteActivity;
import com.telralor.mentimunpay.beans.etalazeMentimun.FavoriteData;
import com.telralor.mentimunpay.customView.Footer;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FavoriteData> items;
    private Context context;

    public FavoriteAdapter(Context context, View footer) {
        // The footer is required because onCreateViewHolder wraps it directly for view type 1.
        if(footer == null) throw new IllegalArgumentException("footer may not be null");
        this.context = context;
        this.footer = footer;
        this.items = new ArrayList<FavoriteData>();

    }

    private final View footer;

    /**
     * The footer sits one past the last item: with 3 items, position 3 is the footer.
     */
    public boolean isFooterPosition(int position){
        return position == items.size();
    }

    public void showFooter(){
        ((Footer)footer).showError();
    }

    public void hideFooter(){
        ((Footer)footer).showLoading();
    }

    @Override
    public int getItemCount() {
        // An empty or null list shows no footer at all. Otherwise one extra row is counted, so 3
        // items give a count of 4.
        return items == null || items.size() == 0? 0 : items.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the footer and 0 a normal cell. onCreateViewHolder and onBindViewHolder
        // both rely on this split.
        if(position == items.size()) return 1;
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rvh, int position) {
        // The footer holder gets no per-item data. Its content changes only through the footer
        // methods.
        if (isFooterPosition(position)){
            return;
        }
        final AdapterViewHolder holder = (AdapterViewHolder) rvh;
        holder.favorite = items.get(position);
        holder.itemView.setTag(holder.favorite);
        holder.tvNoContract.setText(holder.favorite.getAccount());
        holder.tvName.setText(holder.favorite.getName());

        // Only entries whose band is 1 show the extra label. All others set it to GONE, so a
        // recycled row does not keep a label from an earlier item.
        if(holder.favorite.getBand() == 1){
            holder.tv_fif.setVisibility(View.VISIBLE);
            holder.tv_fif.setText(context.getString(R.string.nav_payment_fif_title));
        }else{
            holder.tv_fif.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 1){
            return new FooterViewHolder(footer);
        }
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cell_favorite, viewGroup, false);
        return new AdapterViewHolder(v, context);
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder{
        public View footerView;
        public FooterViewHolder(View footerView) {
            super(footerView);
            this.footerView = footerView;
        }
    }

    public static class AdapterViewHolder extends RecyclerView.ViewHolder {
        TextView tv_fif;
        TextView tvNoContract;
        TextView tvName;
        View itemView;
        public FavoriteData favorite;
        private Context context;
        public AdapterViewHolder(View itemView, Context context) {
            super(itemView);
            this.itemView = itemView;
            this.context = context;
            ButterKnife.bind(this, itemView);
        }
        public void doClick() {
            ((FavoriteActivity)context).openFavoriteBiller(favorite);
        }
        public void doDelete(){
            ((FavoriteActivity)context).confirmDelete(favorite);
        }
    }

    public void resetFooter() {
        ((Footer)footer).hideAll();
    }
    public void setItems(List<FavoriteData> items){
        this.items = items;
        notifyDataSetChanged();
    }
}
