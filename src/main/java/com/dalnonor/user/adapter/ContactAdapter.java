/*
 * Displays contacts in a RecyclerView with a name and phone per item_contact row. Delete taps go
 * to the delete listener passed to the constructor, and row taps go to an optional select
 * listener. Both callbacks receive the row's layout position, which indexes the list shared with
 * the caller. The select listener is read when each holder is built and again at click time.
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

import com.zalvarel.lutil2.TextUtil;
import com.dalnonor.user.R;
import com.dalnonor.user.entity.Contact;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactHolder> {
    private List<Contact> contacts;
    private ContactDeleteListener contactDeleteListener;
    private ContactSelectListener contactSelectListener;

    public ContactAdapter(List<Contact> contacts, ContactDeleteListener contactDeleteListener) {

        this.contacts = contacts;
        this.contactDeleteListener = contactDeleteListener;
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        // An empty name hides the name view, leaving only the phone. VISIBLE is set again in the
        // else branch because a recycled row may still carry GONE from an earlier contact.
        if (TextUtil.isEmpty(contacts.get(position).name)) {
            holder.tvName.setVisibility(View.GONE);
        } else {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(contacts.get(position).name);
        }
        holder.tvPhone.setText(contacts.get(position).phone);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    class ContactHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvPhone)
        TextView tvPhone;

        @BindView(R.id.root)
        View root;

        ContactHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Checked only when the holder is built. A listener set later still gets taps, because
            // the binding's click listener already makes root clickable.
            if (contactSelectListener != null) {
                root.setClickable(true);
            }
        }

        @OnClick(R.id.root)
        protected void itemClick() {
            // Without a select listener a row tap is ignored.
            if (contactSelectListener != null) {
                contactSelectListener.onContactSelect(getLayoutPosition());
            }
        }

        @OnClick(R.id.tvDelete)
        protected void delete() {
            // The constructor's delete listener must be non-null, since it is called here without
            // a check.
            contactDeleteListener.onContactDelete(getLayoutPosition());
        }
    }

    public void setContactSelectListener(ContactSelectListener contactSelectListener) {
        this.contactSelectListener = contactSelectListener;
    }

    public interface ContactDeleteListener {
        void onContactDelete(int position);
    }

    public interface ContactSelectListener {
        void onContactSelect(int position);
    }
}
