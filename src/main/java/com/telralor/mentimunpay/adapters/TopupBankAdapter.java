/*
 * Shows a list of top-up banks in a RecyclerView, each row with the bank's name and an icon that
 * Fresco loads from a URI. Rows are inflated from cell_topup_bank and bound by ButterKnife into
 * ContractNumberViewHolder. onBindViewHolder fills the label and starts the image load. A
 * controller listener then resizes the icon box to the image's proportions once the image arrives.
 * setBanks swaps the list and redraws every row.
 */
package com.telralor.mentimunpay.adapters;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.beans.etalazeMentimun.TopupBank;

import java.util.List;

public class TopupBankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TopupBank> banks;
    private Context context;

    public TopupBankAdapter(List<TopupBank> banks, Context context) {
        this.banks = banks;
        this.context = context;
    }

    /**
     * Fits the icon into a square box of the _42sdp dimension, which getDimension returns in
     * pixels, while keeping the image's ratio: the longer side takes the full size and the shorter
     * side shrinks. With an 84-pixel box, a 200x100 image has ratio 2.0 and gets an 84x42 box, and
     * a 100x200 image gets a 42x84 box. A null info leaves the view as it is.
     */
    void resizeBankImage(ImageInfo imageInfo,ContractNumberViewHolder holder){
        if(imageInfo != null) {
            float aspectRatio = (float) (imageInfo.getWidth()) / (float) (imageInfo.getHeight());
            int sizeDp = (int) context.getResources().getDimension(R.dimen._42sdp);
            float finalWidth = sizeDp;
            float finalHeight = sizeDp;
            if (imageInfo.getWidth() >= imageInfo.getHeight()) {
                finalHeight = finalWidth / aspectRatio;
            } else {
                finalWidth = finalHeight * aspectRatio;
            }
            holder.imgBank.getLayoutParams().width = (int) finalWidth;
            holder.imgBank.getLayoutParams().height = (int) finalHeight;
            holder.imgBank.setAspectRatio(aspectRatio);
        }
    }

    @Override
    public int getItemCount() {
        return banks != null ? banks.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ContractNumberViewHolder viewHolder = (ContractNumberViewHolder) holder;
        TopupBank b = banks.get(position);

        // The row's view keeps its TopupBank as a tag, so code that holds only the view can read
        // the bank back.
        viewHolder.itemView.setTag(b);
        viewHolder.lblBank.setText(b.getBankName());

        // Called for both intermediate and final images, so the box follows each image as it
        // appears; a failed load keeps whatever size the view already had.
        BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                resizeBankImage(imageInfo,viewHolder);
            }
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                resizeBankImage(imageInfo,viewHolder);
            }
            @Override
            public void onFailure(String id, Throwable throwable) {
            }
        };

        Uri uri = Uri.parse(b.getIcon());
        final AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setTapToRetryEnabled(true)
                .setControllerListener(controllerListener)
                .build();

        viewHolder.imgBank.setController(controller);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_topup_bank, parent, false);
        return new ContractNumberViewHolder(itemView);
    }

    public void setBanks(List<TopupBank> banks) {
        this.banks = banks;
        notifyDataSetChanged();
    }

    public static class ContractNumberViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        SimpleDraweeView imgBank;
        TextView lblBank;

        public ContractNumberViewHolder(View v) {
            super(v);
            this.itemView = v;
            ButterKnife.bind(this, itemView);
        }
    }
}
