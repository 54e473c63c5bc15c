/*
 * Lists saved addresses, each row showing a title and a full address, with optional callbacks for
 * tapping a row and for tapping its delete button. Both callbacks receive the row's layout
 * position and are skipped while unset. Whether a row acts as a tap target is decided when its
 * holder is created. So setOnAddressClickListener has to be called before the list first lays out
 * rows, or the row setup for tapping will not take effect.
 */
package com.dalnonor.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.dalnonor.user.R;
import com.dalnonor.user.entity.Address;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {

    /**
     * This list is read only through get and size. The wildcard type lets callers pass a list of
     * any Address subtype.
     */
    private List<? extends Address> addressList;
    private OnAddressClickListener onAddressClickListener;
    private OnAddressDeleteListener onAddressDeleteListener;

    public AddressAdapter(List<? extends Address> addressList) {
        this.addressList = addressList;
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_poi, parent, false));
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, int position) {
        holder.tvName.setText(addressList.get(position).addressTitle);
        holder.tvAddress.setText(addressList.get(position).address);
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    public void setOnAddressClickListener(OnAddressClickListener onAddressClickListener) {
        this.onAddressClickListener = onAddressClickListener;
    }

    public void setOnAddressDeleteListener(OnAddressDeleteListener onAddressDeleteListener) {
        this.onAddressDeleteListener = onAddressDeleteListener;
    }

    class AddressHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sl)
        SwipeLayout sl;
        @BindView(R.id.root)
        View root;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvAddress)
        TextView tvAddress;

        AddressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // With a click listener set, rows become clickable and swiping is turned off on the
            // SwipeLayout, so in that mode the delete view revealed by swiping cannot be reached.
            // Holders created before the listener was set keep swiping enabled.
            if (onAddressClickListener != null) {
                root.setClickable(true);
                sl.setSwipeEnabled(false);
            }
        }

        @OnClick(R.id.root)
        protected void itemClick() {
            if (onAddressClickListener != null) {
                onAddressClickListener.onAddressClick(getLayoutPosition());
            }
        }

        @OnClick(R.id.tvDelete)
        protected void delete() {
            if (onAddressDeleteListener != null) {
                onAddressDeleteListener.onAddressDelete(getLayoutPosition());
            }
        }
    }

    public interface OnAddressClickListener {
        void onAddressClick(int position);
    }

    public interface OnAddressDeleteListener {
        void onAddressDelete(int position);
    }
}
