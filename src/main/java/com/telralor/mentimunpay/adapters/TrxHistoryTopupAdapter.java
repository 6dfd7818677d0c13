/*
 * Shows a list of top-up transactions in a RecyclerView. Each row gets the formatted amount, a
 * reformatted date, the id as a reference, the status and a fixed icon, while the description is
 * hidden. Holders bind their views with ButterKnife and set one click handler on the show-detail
 * layout. onBindViewHolder records the row's position in the holder, and a click passes that
 * position to the OnClickDetail listener.
 */
package com.telralor.mentimunpay.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.TopupTrxList;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.PriceFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TrxHistoryTopupAdapter extends RecyclerView.Adapter<TrxHistoryTopupAdapter.TrxHistoryViewHolder> {

    private List<TopupTrxList> trxList;
    private Context context;
    private OnClickDetail listener;

    public TrxHistoryTopupAdapter(List<TopupTrxList> trxList, Context context, OnClickDetail listener) {
        this.trxList = trxList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(TrxHistoryViewHolder holder, int position) {
        // The detail click handler reads this field at click time, so it reports the position of
        // the row last bound to this holder.
        holder.position = position;
        TopupTrxList trxs = trxList.get(position);
        holder.tvAmount.setText(PriceFormatter.formatRupiah(trxs.getAmount()));
        holder.tv_date.setText(formatDate(trxs.getRequestCreated()));
        holder.tvRefNumber.setText("No. "+trxs.getId());
        holder.tvStatus.setText(trxs.getStatus());
        holder.tv_description.setVisibility(View.GONE);

        // Every row loads the same res: URI. Passing the holder's current controller lets Fresco
        // reuse it when the row is recycled.
        Uri uri = Uri.parse("res:/2131230916");
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setTapToRetryEnabled(true)
                .setOldController(holder.ivIcon.getController())
                .build();

        holder.ivIcon.setController(controller);
    }

    @Override
    public int getItemCount() {
        return trxList != null ? trxList.size() : 0;
    }

    @Override
    public TrxHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.f_trx_history_topup_page_rvrow, parent, false);
        return new TrxHistoryViewHolder(itemView, context, listener);
    }

    /**
     * Reformats a server timestamp from the pattern MMM dd, yyyy hh:mm:ss a into MMM dd, yyyy -
     * hh:mm a with Indonesian month names, dropping the seconds. If parsing fails, the exception
     * is logged and the input string is returned unchanged.
     */
    private String formatDate(String ori){
        // Parsing uses US month names, as the server sends them; others show the original string.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", Locale.US);
        String result = ori;
        try {
            Date date = sdf.parse(ori);
            result = new SimpleDateFormat("MMM dd, yyyy - hh:mm a", new Locale("in", "ID")).format(date);
        } catch (ParseException e) {
            GlobalLog.logException(e);
        }
        return result;
    }

    public static class TrxHistoryViewHolder extends RecyclerView.ViewHolder {

        TextView tvRefNumber;
        TextView tvStatus;
        TextView tvAmount;
        TextView tv_description;
        TextView tv_date;
        SimpleDraweeView ivIcon;
        LinearLayout lnlShowDetail;
        int position;

        View itemView;
        Context context;

        public TrxHistoryViewHolder(View itemView, Context context, OnClickDetail listener) {
            super(itemView);
            this.itemView = itemView;
            this.context = context;
            ButterKnife.bind(this, itemView);

            lnlShowDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDetailClick(position);
                }
            });
        }
    }

    /**
     * Receives the position stored by the last bind of the tapped row.
     */
    public interface OnClickDetail{
        void onDetailClick(int position);
    }
}
