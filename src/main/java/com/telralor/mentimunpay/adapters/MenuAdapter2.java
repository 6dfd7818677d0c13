/*
 * Builds the dashboard menu grid from the role menu list stored in shared preferences and routes
 * taps on each tile to a screen. loadMenus reads the stored RoleMenuResp and hands its entries to
 * addMenuItems, which turns them into Menu rows and sets the order-count badge. onBindViewHolder
 * draws each row's icon, title and badge, and stores the Menu as the row view's tag.
 * MenuViewHolder.onClick reads that tag back and maps the entry's type code to a navigation call,
 * or starts the biller web view directly. The list is rebuilt only when loadMenus runs, and the
 * constructor calls it once.
 */
package com.telralor.mentimunpay.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.biller.BillerWebviewActivity;
import com.telralor.mentimunpay.beans.Biller.BillerPayment;
import com.telralor.mentimunpay.beans.etalazeMentimun.RoleMenu;
import com.telralor.mentimunpay.beans.etalazeMentimun.RoleMenuResp;
import com.telralor.mentimunpay.customListener.GenericCallbacks;
import com.telralor.mentimunpay.customView.LandscapeImageView;
import com.telralor.mentimunpay.helpers.AndroidUtilities;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.ActivityName;
import com.telralor.mentimunpay.type.MenuMpayType;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter2 extends RecyclerView.Adapter<MenuAdapter2.MenuViewHolder> {

    /**
     * Replaced as a whole by loadMenus, and never null after the constructor, so getItemCount
     * needs no null check.
     */
    private List<Menu> items;
    private Context context;
    private GenericCallbacks callbacks;

    /**
     * The menus load here, before any binding, so the first layout pass already sees the stored
     * entries.
     */
    public MenuAdapter2(Context context, GenericCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
        loadMenus();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, final int position) {
        final Menu item = items.get(position);
        // The Menu is stored on the row view because the holder keeps no position; onClick
        // recovers the entry from the clicked view's tag.
        holder.itemView.setTag(item);

        // Matched ignoring case. The settings tile uses a bundled resource URI with a black tint,
        // and its badge is GONE, so it takes no space.
        if(MenuMpayType.MENTIMUN_SETTINGS_MENU.toString().equalsIgnoreCase(item.typeCode)){
            holder.picture.setImageURI(Uri.parse("res:/2131230956"));
            holder.picture.setColorFilter(ContextCompat.getColor(context, R.color.black));
            holder.notif_count.setVisibility(View.GONE);
            holder.title.setText(item.title);
        } else{
            // Every other tile loads its icon over the network from a fixed host prefix plus the
            // entry's path. Passing the old controller lets Fresco reuse it when a holder is
            // recycled.
            holder.picture.clearColorFilter();
            Uri uri = Uri.parse("https://www.store.example"+ item.path);
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setTapToRetryEnabled(true).setOldController(holder.picture.getController()).build();
            holder.picture.setController(controller);

            // There are three badge cases: null or empty text hides the badge, a single space
            // draws a small dot, and any other text is shown as it is.
            if(!TextUtils.isEmpty(item.badgeText) ) {
                holder.notif_count.setVisibility(View.VISIBLE);

                // a single space marks a dot badge without a number
                if(item.badgeText.equals(" ")){
                    holder.notif_count.setText(" ");
                    // 8dp is converted to pixels for both sides of the dot. For example, at a
                    // density of 2.0 this gives 16px by 16px.
                    int strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                            context.getResources().getDisplayMetrics());
                    int strokeRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                            context.getResources().getDisplayMetrics());
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.notif_count.getLayoutParams();
                    layoutParams.height = strokeRadius;
                    layoutParams.width = strokeWidth;
                    layoutParams.gravity = Gravity.CENTER;
                    layoutParams.rightMargin = AndroidUtilities.dp(12);
                    layoutParams.bottomMargin = AndroidUtilities.dp(6);
                    holder.notif_count.setLayoutParams(layoutParams);

                }else{
                    holder.notif_count.setText(item.badgeText);
                }
            }else{
                // INVISIBLE keeps the badge's space in the row, so titles line up whether or not a
                // badge is present.
                holder.notif_count.setVisibility(View.INVISIBLE);
            }

            holder.title.setText(item.title);
        }

    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.f_dashboard_menu_rvrow, parent, false);
        return new MenuViewHolder(view, this.callbacks);
    }

    /**
     * One menu tile: path is the icon path appended to the host prefix, badgeText drives the badge
     * cases, and source keeps the RoleMenu that onClick casts for redirect URLs and biller data.
     */
    private class Menu {
        String path;
        String title;
        String badgeText;
        Object source;
        String typeCode;

        public Menu(String path, String title, String badgeText, Object source, String typeCode){
            this.path = path;
            this.title = title;
            this.badgeText = badgeText;
            this.source = source;
            this.typeCode = typeCode;
        }
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LandscapeImageView picture;
        TextView title;
        TextView notif_count;

        GenericCallbacks callbacks;

        public MenuViewHolder(View itemView, GenericCallbacks callbacks) {
            super(itemView);
            // The generated binding fills picture, title and notif_count. It must run before any
            // bind, or those fields stay null.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            this.callbacks = callbacks;
        }

        @Override
        public void onClick(View view) {
            // If no callbacks were given, taps are ignored entirely.
            if (this.callbacks == null) return;
            Menu item = (Menu) view.getTag();
            try {

                // The code is matched ignoring case, like the check in onBindViewHolder. A null or
                // unknown code leaves menuType null, the switch throws, the catch below logs it, and
                // the tap does nothing.
                MenuMpayType menuType = null;
                for (MenuMpayType type : MenuMpayType.values()) {
                    if (type.toString().equalsIgnoreCase(item.typeCode)) {
                        menuType = type;
                        break;
                    }
                }
                switch (menuType){
                    case MENTIMUN_SETTINGS_MENU:
                        this.callbacks.navigateTo(ActivityName.SETTINGS, null, null);
                        break;
                    case MPAY_TOP_UP_SALDO:
                        // Each case logs its own analytics event name first and then asks the
                        // callbacks to open the matching screen with no extras.
                        MentimunPayController.getInstance().logSimpleEvent("CLICK_MENU_TOP_UP");
                        Bundle bundle = new Bundle();
                        String signature = "signature";
                        bundle.putString("signature", signature);
                        this.callbacks.navigateTo(ActivityName.TOPUPSALDO, null, null);
                        break;
                    case MPAY_TARIK_SALDO:
                        MentimunPayController.getInstance().logSimpleEvent("CLICK_MENU_TARIK_SALDO");
                        this.callbacks.navigateTo(ActivityName.CASHOUT, null, null);
                        break;
                    case MPAY_TRANSAKSI:
                        MentimunPayController.getInstance().logSimpleEvent("CLICK_MENU_HISTORY_TRANSAKSI");
                        this.callbacks.navigateTo(ActivityName.HISTORY, null,null);
                        break;
                    case MPAY_BELANJA_ONLINE:
                        MentimunPayController.getInstance().logSimpleEvent("CLICK_MENU_BELANJA_ONLINE");
                        this.callbacks.navigateTo(ActivityName.MENTIMUN, null, null);
                        break;
                    case MPAY_TRANSFER_SALDO:
                        MentimunPayController.getInstance().logSimpleEvent("CLICK_MENU_TRANSFER_SALDO");
                        this.callbacks.navigateTo(ActivityName.VATOVA, null, null);
                        break;
                    case MPAY_PEMBAYARAN_BELANJA:
                        MentimunPayController.getInstance().logSimpleEvent("CLICK_MENU_PEMBAYARAN_BELANJA");
                        this.callbacks.navigateTo(ActivityName.ASYNC_PAYMENT, null, null);
                        break;
                    case MPAY_TAGIHAN_WARUNG:
                        MentimunPayController.getInstance().logSimpleEvent("CLICK_MENU_BAYAR_TAGIHAN_WARUNG");
                        this.callbacks.navigateTo(ActivityName.TAGIHAN_WARUNG, null, null);
                        break;
                    case MPAY_FAVORIT:
                        MentimunPayController.getInstance().logSimpleEvent("CLICK_MENU_FAVORIT");
                        this.callbacks.navigateTo(ActivityName.FAVORITE, null, null);
                        break;
                    case MPAY_KIRIM_AMPLOP:
                        MentimunPayController.getInstance().logSimpleEvent("CLICK_MENU_KIRIM_AMPLOP");
                        this.callbacks.navigateTo(ActivityName.KIRIMAMPLOP, null, null);
                        break;
                    case MPAY_REKSA_DANA:
                        MentimunPayController.getInstance().logSimpleEvent("ACCESS_REKSA_DANA");
                        Bundle b = new Bundle();
                        // The redirect URL comes from the RoleMenu kept in source. If source is
                        // not a RoleMenu, the cast throws and the catch logs it.
                        b.putString("URL_REDIRECT", ((RoleMenu) item.source).getUrlredirectweb());
                        this.callbacks.navigateTo(ActivityName.INVISEE, null, b);
                        break;
                    // The three biller types share one path. The inner switch only picks the event
                    // name to log.
                    case MENTIMUN_BILLER_TELKOM:
                    case MENTIMUN_BILLER_BPJS:
                    case MENTIMUN_BILLER_PLN:
                        switch (menuType){
                            case MENTIMUN_BILLER_TELKOM:
                                // log submit biller
                                MentimunPayController.getInstance().logSimpleEvent("CLICK_MENU_BILLER_PULSA");
                                break;
                            case MENTIMUN_BILLER_BPJS:
                                // log submit biller
                                MentimunPayController.getInstance().logSimpleEvent("CLICK_MENU_BILLER_BPJS");
                                break;
                            case MENTIMUN_BILLER_PLN:
                                // log submit biller
                                MentimunPayController.getInstance().logSimpleEvent("CLICK_MENU_BILLER_PLN");
                                break;
                        }

                        // Four fields of the RoleMenu are copied into the BillerPayment passed as
                        // the SELECTED_BILLER extra. The activity starts from the adapter's
                        // context, not through the callbacks.
                        BillerPayment billerPayment = new BillerPayment();
                        RoleMenu  dto = (RoleMenu) item.source;
                        billerPayment.setName(dto.getName());
                        billerPayment.setUrlRedirectWeb(dto.getUrlredirectweb());
                        billerPayment.setCode(dto.getCode());
                        billerPayment.setImageUrlMpay(dto.getImageurlmpay());

                        Intent billerWebviewIntent = new Intent(context, BillerWebviewActivity.class);
                        billerWebviewIntent.putExtra("SELECTED_BILLER", billerPayment);
                        context.startActivity(billerWebviewIntent);
                        break;

                }
            } catch (Exception e){
                GlobalLog.logException(e);
            }

        }
    }

    /**
     * Appends one Menu per stored entry in list order. A null or empty list adds nothing. Entries
     * with the MENTIMUN_BILLER_FIF code are skipped.
     */
    private void addMenuItems(List<RoleMenu> roleMenus){
        if (roleMenus == null || roleMenus.size() == 0) return;
        int len = roleMenus.size();
        for (int i = 0; i < len; i++) {
            if(roleMenus.get(i).getCode().equalsIgnoreCase(MenuMpayType.MPAY_PEMBAYARAN_BELANJA.toString())){
                String numberOfOrder = "";
                // The badge shows the stored order count only when it is positive. For example, 3
                // becomes "3". Zero or less leaves "", which hides the badge.
                if(SharedPreferencesHelper.getInt(SharedPreferencesKey.NUMBER_OF_ORDER) >0 ){
                    numberOfOrder = numberOfOrder + SharedPreferencesHelper.getInt(SharedPreferencesKey.NUMBER_OF_ORDER);
                }
                items.add(new Menu(
                        roleMenus.get(i).getImageurlmpay(),
                        roleMenus.get(i).getName(),
                        numberOfOrder,
                        roleMenus.get(i),
                        roleMenus.get(i).getCode())
                );
            }else if (!roleMenus.get(i).getCode().equalsIgnoreCase(MenuMpayType.MENTIMUN_BILLER_FIF.toString())){
                // All other entries get an empty badge, so they show none.
                items.add(new Menu(
                        roleMenus.get(i).getImageurlmpay(),
                        roleMenus.get(i).getName(),
                        "",
                        roleMenus.get(i),
                        roleMenus.get(i).getCode())
                );
            }
        }

    }

    /**
     * Starts from a new empty list on each call, so calling it again refreshes the rows instead of
     * adding to them.
     */
    public void loadMenus(){
        this.items = new ArrayList<>();

        // The stored response is read once for the null check and again for use. When nothing is
        // stored, the list stays empty and the grid shows no rows.
        if (SharedPreferencesHelper.loadObject(SharedPreferencesKey.ROLE_MENU, RoleMenuResp.class)!=null) {
            RoleMenuResp roleMenuResp = (RoleMenuResp) SharedPreferencesHelper.loadObject(SharedPreferencesKey.ROLE_MENU, RoleMenuResp.class);
            addMenuItems(roleMenuResp.getRoleMenu());
        }

        notifyDataSetChanged();
    }


}
