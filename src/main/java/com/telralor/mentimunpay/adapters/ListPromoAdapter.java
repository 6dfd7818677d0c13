/*
 * Lists promotion groups as banner rows. Each row shows the group name and loads its banner
 * through Fresco, or a fixed no-image address when the group has none. The constructor computes
 * one minimum banner height from the screen width and an 8sdp padding, and every row shares it.
 * Tapping a banner opens WebViewGroupPromoActivity for that group, using the GroupPromo the holder
 * stored at bind time.
 */
package com.telralor.mentimunpay.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.webview.WebViewGroupPromoActivity;
import com.telralor.mentimunpay.beans.etalazeMentimun.GroupPromo;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.helpers.AndroidUtilities;
import com.telralor.mentimunpay.helpers.GlobalLog;

import java.util.List;

public class ListPromoAdapter extends RecyclerView.Adapter<ListPromoAdapter.GroupPromoViewHolder>{

    private List<GroupPromo> promos;
    private Context context;
    private int bannerMinHeight;

    public ListPromoAdapter(List<GroupPromo> promos, Context context) {
        this.promos = promos;
        this.context=context;
        int screenWidth=MentimunPayController.getInstance().getScreenWidth();
        int paddingPixel= (int) this.context.getResources().getDimension(R.dimen._8sdp);
        this.bannerMinHeight= AndroidUtilities.calculateImageHeight(screenWidth,paddingPixel);
    }

    @Override
    public void onBindViewHolder(final GroupPromoViewHolder holder, int position) {
        final GroupPromo promo = promos.get(position);
        // The holder keeps the promo so clickBanner, called later from the row's click listener,
        // acts on the item currently shown in that recycled row.
        holder.promo = promo;
        holder.bannerName.setText(promos.get(position).getName());

        String bannerPromo = promos.get(position).getBannerImage();
        // Keeps every banner at least bannerMinHeight tall, whether or not an image has loaded.
        holder.bannerPromo.setMinimumHeight(bannerMinHeight);

        // The override of onFailure only logs the id and throwable it receives. It does not change what
        // the view shows.
        final BaseControllerListener listener = new BaseControllerListener<ImageInfo>(){
            @Override
            public void onFailure(String id, Throwable throwable) {
                GlobalLog.logInfo(ListPromoAdapter.class.getSimpleName(),"Id="+id+" -> "+throwable);
            }
        };

        // A null or empty banner address takes the placeholder branch instead of building a
        // controller.
        if (bannerPromo!=null&&!bannerPromo.equalsIgnoreCase("")){
            Uri uri = Uri.parse(bannerPromo);

            PipelineDraweeControllerBuilder draweeController = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                    .setUri(uri);
            draweeController.setTapToRetryEnabled(true);
            // Passing the old controller lets Fresco reuse it for the recycled view instead of
            // starting fresh on each bind.
            draweeController.setOldController(holder.bannerPromo.getController());
            draweeController.setControllerListener(listener);

            AbstractDraweeController controller = draweeController.build();
            holder.bannerPromo.setController(controller);
        }else{
            // The placeholder is also set by address, so a recycled row without a banner does not
            // keep the previous promo's image.
            holder.bannerPromo.setImageURI(Uri.parse(GenericConstantValue.NO_IMAGE_URL));
        }
    }

    @Override
    public int getItemCount() {
        return promos != null ? promos.size() : 0;
    }

    @Override
    public GroupPromoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.promo_list_row, viewGroup, false);
        return new GroupPromoViewHolder(v,context);
    }

    public static class GroupPromoViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView bannerPromo;
        TextView bannerName;
        LinearLayout ll_quantity;
        private GroupPromo promo;
        private Context context;
        View itemView;

        public GroupPromoViewHolder(View itemView, Context context) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            // Hides the quantity block of the row layout for every promo row. This works only
            // because bind has just filled ll_quantity.
            ll_quantity.setVisibility(View.GONE);
            this.context=context;
        }

        public void clickBanner(View view) {
            GlobalLog.logMessage("banner link", String.valueOf(promo.getCategoryId()));
            // Both branches open the same screen with the same extras except BANNER_LINK. Category
            // 0 passes the promo's own banner link, and any other category passes an empty string.
            if (promo.getCategoryId()==0){
                Intent intent = new Intent(context, WebViewGroupPromoActivity.class);
                intent.putExtra("CATEGORY_ID", promo.getCategoryId());
                intent.putExtra("NAME_GROUP_PROMO", promo.getName());
                intent.putExtra("BANNER_LINK", promo.getBannerLink());
                intent.putExtra("IMAGE_GROUP_PROMO", promo.getBannerImage());
                intent.putExtra("CP", "CP_GROUP_PROMO");
                intent.putExtra("FINISHING_ALL", "yes");
                intent.putExtra("flag", true);
                context.startActivity(intent);
            }else {
                Intent intent = new Intent(context, WebViewGroupPromoActivity.class);
                intent.putExtra("CATEGORY_ID", promo.getCategoryId());
                intent.putExtra("NAME_GROUP_PROMO", promo.getName());
                intent.putExtra("BANNER_LINK", "");
                intent.putExtra("IMAGE_GROUP_PROMO", promo.getBannerImage());
                intent.putExtra("CP", "CP_GROUP_PROMO");
                intent.putExtra("FINISHING_ALL", "yes");
                intent.putExtra("flag", true);
                context.startActivity(intent);
            }
        }
    }

    public void setPromos(List<GroupPromo> newPromos){
        this.promos = newPromos;
        // Replaces the list and redraws all rows. Passing null shows an empty list, because
        // getItemCount counts null as zero.
        notifyDataSetChanged();
    }
}
