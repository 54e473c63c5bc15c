/*
 * Lists past search strings with one TextView row each, and reports the position of a tapped row
 * to a HistoryClickListener. The holder treats the whole inflated row as its TextView. The click
 * reaches itemClick through ButterKnife.bind, which needs the row or one of its children to carry
 * the id root.
 */
package com.dalnonor.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnonor.user.R;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.HistoryHolder> {

    private List<String> searchHistory;

    /**
     * The listener receives only the position, so it has to index into the same list it handed to
     * the adapter to get the tapped text.
     */
    public interface HistoryClickListener {
        void onHistoryClick(int position);
    }

    private HistoryClickListener historyClickListener;

    public SearchHistoryAdapter(List<String> searchHistory, HistoryClickListener historyClickListener) {
        this.searchHistory = searchHistory;
        this.historyClickListener = historyClickListener;
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {
        holder.itemView.setText(searchHistory.get(position));
    }

    @Override
    public int getItemCount() {
        return searchHistory.size();
    }

    class HistoryHolder extends RecyclerView.ViewHolder {

        TextView itemView;

        HistoryHolder(View view) {
            super(view);
            // The cast succeeds only when the root element of item_order_search_history is a
            // TextView; otherwise building each holder throws ClassCastException.
            itemView = (TextView) view;
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.root)
        protected void itemClick() {
            historyClickListener.onHistoryClick(getLayoutPosition());
        }

    }
}
