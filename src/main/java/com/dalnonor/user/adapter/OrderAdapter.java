/*
 * Shows a list of orders in a RecyclerView, one item_order row per OrderInfo, and picks the status
 * colour and visible action buttons from each order's state. Tapping a row opens
 * OrderDetailActivity with the order id. The delete icon passes the row position to the caller's
 * OnDeleteListener. The re-order text shows a shared progress dialog and posts a fetch through
 * requestTool; the reply reaches fetchedOrderInfo, which on success opens CarTypeActivity with the
 * fetched order. The Context and dialog come from onCreateViewHolder, so every click path depends
 * on a holder having been created first.
 */
package com.dalnonor.user.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.CarTypeActivity;
import com.dalnonor.user.OrderDetailActivity;
import com.dalnonor.user.R;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.entity.OrderInfo;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;
import com.dalnonor.user.util.ProgressDialogMaker;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderHolder> {
    /**
     * The constructor replaces this default with the caller's own list, which is read by
     * reference; after changing it the caller must notify the adapter.
     */
    private List<OrderInfo> orderList = new ArrayList<>();
    private OnDeleteListener onDeleteListener;
    private Context context;
    private RequestTool requestTool = new RequestTool(this);
    private ProgressDialog progressDialog;

    public OrderAdapter(List<OrderInfo> orderList, OnDeleteListener onDeleteListener) {
        this.orderList = orderList;
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Overwritten on each call; click handlers and fetchedOrderInfo use whichever parent
        // context was seen last.
        context = parent.getContext();
        // One dialog is shared by all rows; it is built with the first context and never rebuilt.
        if (progressDialog == null) {
            progressDialog = ProgressDialogMaker.make(context, false);
        }
        return new OrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order,
                parent, false));
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position) {
        OrderInfo orderInfo = orderList.get(position);
        holder.tvUsingAt.setText(orderInfo.useByDate);
        // orderState is read as 1-based: state 1 shows orderStates[0], and state 3 shows
        // orderStates[2].
        holder.tvOrderStatus.setText(holder.orderStates[orderInfo.orderState - 1]);
        // Three cases. State 3 is green, with delete shown and re-order hidden. Any other state
        // below 10 is red, with neither shown. 10 and above use the accent colour and show both.
        // For example, state 5 takes the red branch and state 12 the last.
        if (orderInfo.orderState == 3) {
            holder.tvOrderStatus.setTextColor(holder.colorG);
            holder.imgDelete.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the re-order slot's space in the row, unlike GONE used for the
            // delete icon.
            holder.tvReOrder.setVisibility(View.INVISIBLE);
        } else if (orderInfo.orderState < 10) {
            holder.tvOrderStatus.setTextColor(holder.colorR);
            holder.imgDelete.setVisibility(View.GONE);
            holder.tvReOrder.setVisibility(View.INVISIBLE);
        } else {
            holder.tvOrderStatus.setTextColor(holder.colorAccent);
            holder.imgDelete.setVisibility(View.VISIBLE);
            holder.tvReOrder.setVisibility(View.VISIBLE);
        }
        holder.tvStart.setText(orderInfo.startAddress);
        holder.tvEnd.setText(orderInfo.endAddress);
        // The format string receives sumKM first, then sumFreight.
        holder.tvMileageAndFees.setText(String.format(holder.fmtDistanceAndFees,
                orderInfo.sumKM, orderInfo.sumFreight));
        // Each branch sets both text and colour because holders are reused; setting only one would
        // leave the previous row's value showing.
        if (orderInfo.isAppointment()) {
            holder.tvOrderType.setText(R.string.appointment);
            holder.tvOrderType.setTextColor(holder.colorY);
        } else {
            holder.tvOrderType.setText(R.string.instance);
            holder.tvOrderType.setTextColor(holder.colorAccent);
        }
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * A non-static inner class, so its click handlers can reach the adapter's list, context,
     * dialog, request tool and listener.
     */
    class OrderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvUsingAt)
        TextView tvUsingAt;
        @BindView(R.id.tvOrderStatus)
        TextView tvOrderStatus;
        @BindView(R.id.tvStart)
        TextView tvStart;
        @BindView(R.id.tvEnd)
        TextView tvEnd;
        @BindView(R.id.tvMileageAndFees)
        TextView tvMileageAndFees;
        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.imgDelete)
        View imgDelete;
        @BindView(R.id.tvOrderType)
        TextView tvOrderType;
        @BindView(R.id.tvReOrder)
        TextView tvReOrder;
        @BindArray(R.array.order_states)
        String[] orderStates;
        @BindColor(R.color.g)
        int colorG;
        @BindColor(R.color.colorAccent)
        int colorAccent;
        @BindColor(R.color.r)
        int colorR;
        @BindColor(R.color.y)
        int colorY;
        @BindString(R.string.fmt_distance_and_fees)
        String fmtDistanceAndFees;
        @BindString(R.string.fetching_order_info)
        String fetchingOrderInfo;

        OrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root)
        protected void onItemClick(View view) {
            // getLayoutPosition gives the row's current place in the layout, used as the index
            // into orderList.
            context.startActivity(new Intent(context, OrderDetailActivity.class)
                    .putExtra("orderId", orderList.get(getLayoutPosition()).orderId));
        }

        @OnClick(R.id.imgDelete)
        protected void delete() {
            // Only the position is passed; removing the order and notifying the adapter is left to
            // the listener.
            onDeleteListener.onDeleteClick(getLayoutPosition());
        }

        @OnClick(R.id.tvReOrder)
        protected void reOrder(View view) {
            // The dialog shown here is dismissed in fetchedOrderInfo whatever the result.
            progressDialog.setMessage(fetchingOrderInfo);
            progressDialog.show();
            // The URL is the fetch route with the current user's token appended, and the
            // parameters carry the orderId of the tapped row.
            requestTool.doPost(
                    Route.FETCH_ORDER_INFO
                            + MyApplication.getCurrentUser().token,
                    new DefaultParam("orderId", orderList.get(getLayoutPosition()).orderId),
                    Route.id.FETCH_ORDER_INFO
            );
        }
    }

    /**
     * A code other than 200 goes to a server-error toast. Otherwise the JSON is parsed, and either
     * its error text is toasted or CarTypeActivity opens with response.data.
     */
    @NetworkResponse(Route.id.FETCH_ORDER_INFO)
    public void fetchedOrderInfo(int errCode, String json) {
        progressDialog.dismiss();
        if (errCode != 200) {
            ToastUtil.serverErr(errCode);
        } else {
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds data as an
            // OrderInfo.
            ObjectResponse<OrderInfo> response = new Gson().fromJson(json,
                    new TypeToken<ObjectResponse<OrderInfo>>() {
                    }.getType());
            if (!response.success) {
                ToastUtil.show(response.error);
            } else {
                context.startActivity(new Intent(context, CarTypeActivity.class).putExtra(
                        "orderInfo", response.data));
            }
        }
    }

    /**
     * Callback for the delete icon; receives the row's layout position.
     */
    public interface OnDeleteListener {
        void onDeleteClick(int position);
    }
}
