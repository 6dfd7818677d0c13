/*
 * Lists saved contracts as radio rows with the contract number and name, followed by one footer
 * row whose loading, error or hidden state the caller drives. Each row has its own RadioGroup, so
 * single choice across rows is kept by hand. The adapter remembers the checked button and its
 * contract and unchecks that button when another row is checked. On every bind it restores the
 * check only on the row now showing the selected contract. getSelectedContract hands the choice to
 * the caller, and setContracts resets it.
 */
package com.telralor.mentimunpay.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.beans.etalazeMentimun.FavoriteData;
import com.telralor.mentimunpay.customView.Footer;

import java.util.List;

public class ContractNumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FavoriteData> contracts;
    private Context context;
    private final View footer;
    /**
     * The RadioButton checked on screen. It is null when the selected row is off screen or its
     * recycled view now shows another contract.
     */
    private RadioButton selectedButton = null;
    /**
     * The checked contract, kept while its row is scrolled off and recycled.
     */
    private FavoriteData selectedContract = null;

    public ContractNumberAdapter(List<FavoriteData> contracts, Context context, View footer) {
        // Rejected up front because the footer row uses this view as its holder's item view and
        // every footer method casts it.
        if (footer == null) {
            throw new IllegalArgumentException("footer may not be null");
        }
        this.contracts = contracts;
        this.context = context;
        this.footer = footer;
    }

    public void showFooterError() {
        ((Footer) footer).showError();
    }

    public void hideFooter() {
        ((Footer) footer).hideAll();
    }

    @Override
    public int getItemCount() {
        // A non-empty list of n contracts gives n + 1 rows, the last being the footer; for
        // example, 3 contracts give 4 rows and position 3 is the footer. An empty or null list
        // gives no rows, so no footer shows either.
        return (contracts != null && contracts.size() != 0) ? contracts.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the footer at the position equal to contracts.size(), and type 0 marks a
        // contract row; onCreateViewHolder branches on these two values.
        if (position == contracts.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder has no per-position data, so binding it does nothing.
        if (isFooterPosition(position))
            return;
        final ContractNumberViewHolder h = (ContractNumberViewHolder) holder;
        final FavoriteData contract = this.contracts.get(position);
        // Attach the model to the row view
        h.itemView.setTag(contract);

        h.tvNoContract.setText(contract.getAccount());
        h.tvName.setText(contract.getName());

        // Drop the earlier item's check so a recycled row does not show it as selected; the
        // checked contract's own row is checked again.
        h.rgContractNumber.setOnCheckedChangeListener(null);
        // clearCheck runs while the listener is detached, so it does not alter selectedButton or
        // selectedContract.
        h.rgContractNumber.clearCheck();
        // If the remembered button sits in this recycled row, it now shows a different contract;
        // forgetting it stops a later selection from unchecking this row.
        if (selectedButton != null && selectedButton.getParent() == h.rgContractNumber) {
            selectedButton = null;
        }
        // The comparison is by object identity, so the exact FavoriteData instance must be in the
        // list. The group's first child is cast to RadioButton.
        if (contract == selectedContract) {
            selectedButton = (RadioButton) h.rgContractNumber.getChildAt(0);
            selectedButton.setChecked(true);
        }

        // The listener is attached only after the check is restored, so the restore does not fire
        // it.
        h.rgContractNumber.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Uncheck the previously selected button so only one stays checked across rows
                RadioButton btn = (RadioButton) radioGroup.findViewById(checkedId);

                if (selectedButton != null) {
                    // The previous button lives in another row's RadioGroup, which cannot uncheck
                    // it itself.
                    selectedButton.setChecked(false);
                }

                selectedButton = btn;
                // The contract captured at bind time is recorded, so the choice survives its row
                // being recycled.
                selectedContract = contract;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == 1) {
            // The constructor's single footer view backs the footer holder; a view can have only
            // one parent, and there is only one footer row.
            vh = new FooterViewHolder(footer);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.f_payment_fif_contract, parent, false);
            vh = new ContractNumberViewHolder(view);
        }
        return vh;
    }

    public boolean isFooterPosition(int position) {
        return position == contracts.size();
    }

    public FavoriteData getSelectedContract() {
        return selectedContract;
    }

    public void showFooterLoading() {
        ((Footer) footer).showLoading();
    }

    public void setContracts(List<FavoriteData> contracts) {
        this.contracts = contracts;
        // Cleared because the selection is matched by object identity, and the new list may hold
        // different objects.
        selectedContract = null;
        notifyDataSetChanged();
    }

    public static class ContractNumberViewHolder extends RecyclerView.ViewHolder {
        RadioGroup rgContractNumber;

        TextView tvNoContract;

        TextView tvName;
        View itemView;

        public ContractNumberViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Wraps the footer view and holds no other state.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public View footerView;

        public FooterViewHolder(View itemView) {
            super(itemView);

            this.footerView = itemView;
        }
    }
}
