/*
 * Shows and edits the user's saved addresses or contacts, chosen by the "addType" extra; without
 * that extra the activity closes at once. Each resume or pull-to-refresh posts a fetch for the
 * chosen type, and the @NetworkResponse method with the matching Route.id replaces the backing
 * list and refreshes the adapter. Adding opens another activity for a result, whose data is posted
 * as a create request, and a successful create triggers another refresh. Deletes post the request
 * and drop the item locally at once; the reply is used only to report errors. When the activity is
 * started with "isSelector", tapping a contact returns its name and phone.
 */
package com.dalnonor.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.adapter.AddressAdapter;
import com.dalnonor.user.adapter.ContactAdapter;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.entity.Address;
import com.dalnonor.user.entity.Contact;
import com.dalnonor.user.fragment.AppBarFragment;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ListResponse;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;
import com.dalnonor.user.util.ProgressDialogMaker;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class CommonActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, ContactAdapter.ContactDeleteListener, AddressAdapter.OnAddressDeleteListener, ContactAdapter.ContactSelectListener {
    /**
     * These request codes are what onActivityResult switches on to tell an address result from a
     * contact result.
     */
    private static final int ADDRESS_SELECT = 1, CONTACT_SELECT = 2;
    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    private ProgressDialog progressDialog;
    private RequestTool requestTool = new RequestTool(this);
    /**
     * The concrete adapter type follows addType, and the casts in onCreate rely on that match.
     */
    private RecyclerView.Adapter adapter;
    private AddType addType;
    /**
     * The fetch handlers clear and refill these same list objects, the ones handed to the
     * adapters, instead of assigning new lists.
     */
    private List<Address> addressList = new ArrayList<>();
    private List<Contact> contacts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addType = (AddType) getIntent().getSerializableExtra("addType");
        if (addType == null) {
            ToastUtil.show("addType is null");
            finish();
            // Returning here skips the layout and binding; without it, the later switch on a null
            // addType would throw.
            return;
        }
        setContentView(R.layout.activity_common);
        ButterKnife.bind(this);
        AppBarFragment appBarFragment = (AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.appbar);
        progressDialog = ProgressDialogMaker.make(this, false);
        String addTypeName = null;
        switch (addType) {
            case address:
                addTypeName = getString(R.string.common_address);
                adapter = new AddressAdapter(addressList);
                ((AddressAdapter) adapter).setOnAddressDeleteListener(this);
                break;
            case contact:
                addTypeName = getString(R.string.common_contact);
                adapter = new ContactAdapter(contacts, this);
                // Contact taps select a contact only when "isSelector" is true; otherwise no
                // select listener is set.
                if (getIntent().getBooleanExtra("isSelector", false)) {
                    ((ContactAdapter) adapter).setContactSelectListener(this);
                }
                break;
        }
        appBarFragment.setTitle(addTypeName);
        tvAdd.setText(getString(R.string.fmt_add, addTypeName));
        rvContent.setAdapter(adapter);
        srl.setOnRefreshListener(this);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tvAdd)
    protected void add() {
        switch (addType) {
            case address:
                startActivityForResult(new Intent(this, NewAddressActivity.class), ADDRESS_SELECT);
                break;
            case contact:
                startActivityForResult(new Intent(this, ContactSelectorActivity.class).putExtra("showCommon", false), CONTACT_SELECT);
                break;
        }
    }

    private void fetchCommonAddress() {
        DefaultParam param = new DefaultParam();
        // The user token is appended to the route, and the third argument is the id that routes
        // the reply to the matching @NetworkResponse method.
        requestTool.doPost(Route.FETCH_COMMON_ADDRESS + MyApplication.getCurrentUser().token, param, Route.id.FETCH_COMMON_ADDRESS);
    }

    private void fetchContacts() {
        DefaultParam param = new DefaultParam();
        requestTool.doPost(Route.FETCH_CONTACT + MyApplication.getCurrentUser().token, param, Route.id.FETCH_CONTACT);
    }

    @NetworkResponse(Route.id.FETCH_COMMON_ADDRESS)
    public void fetchedCommonAddress(int stateCode, String data) {
        // The spinner is stopped first, so it stops on every outcome.
        srl.setRefreshing(false);
        // A status other than 200 goes to serverErr, and a 200 reply whose success flag is false
        // shows the server's error text.
        if (stateCode == HttpURLConnection.HTTP_OK) {
            ListResponse<Address> response = new Gson().fromJson(data, new TypeToken<ListResponse<Address>>() {
            }.getType());
            if (response.success) {
                addressList.clear();
                addressList.addAll(response.data);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(response.error);
            }
        } else {
            ToastUtil.serverErr(stateCode);
        }
    }

    @NetworkResponse(Route.id.FETCH_CONTACT)
    public void fetchedContacts(int stateCode, String data) {
        srl.setRefreshing(false);
        if (stateCode == HttpURLConnection.HTTP_OK) {
            ListResponse<Contact> response = new Gson().fromJson(data, new TypeToken<ListResponse<Contact>>() {
            }.getType());
            if (response.success) {
                contacts.clear();
                contacts.addAll(response.data);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(response.error);
            }
        } else {
            ToastUtil.serverErr(stateCode);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume also reloads the list after the user returns from the add
        // screens.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The spinner is switched on here because onResume calls onRefresh directly, not only a
        // swipe.
        srl.setRefreshing(true);
        switch (addType) {
            case address:
                fetchCommonAddress();
                break;
            case contact:
                fetchContacts();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child returns nothing to post, and data is read only after this check.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ADDRESS_SELECT:
                String title = data.getStringExtra("addressTitle");
                String address = data.getStringExtra("address");
                double lon = data.getDoubleExtra("lon", 0);
                double lat = data.getDoubleExtra("lat", 0);
                // A coordinate of 0, which is the default when an extra is missing, counts as
                // invalid. For example, lon 0 with lat 31 shows err_address and sends nothing.
                if (lon != 0 && lat != 0) {
                    progressDialog.setMessage(getString(R.string.adding));
                    progressDialog.show();
                    DefaultParam param = new DefaultParam("addressTitle", title)
                            .put("address", address)
                            .put("lon", lon)
                            .put("lat", lat);
                    requestTool.doPost(Route.CREATE_ADDRESS + MyApplication.getCurrentUser().token,
                            param, Route.id.CREATE_ADDRESS);
                } else {
                    ToastUtil.show(R.string.err_address);
                }
                break;
            case CONTACT_SELECT:
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");
                // The name and phone are posted as they were returned, with no progress dialog.
                DefaultParam param = new DefaultParam("name", name)
                        .put("phone", phone);
                requestTool.doPost(Route.CREATE_CONTACT + MyApplication.getCurrentUser().token,
                        param, Route.id.CREATE_CONTACT);
                break;
        }
    }

    @NetworkResponse(Route.id.CREATE_ADDRESS)
    public void addressCreated(int stateCode, String data) {
        // The dialog is dismissed before any branch, so it closes on every outcome.
        progressDialog.dismiss();
        if (stateCode != HttpURLConnection.HTTP_OK) {
            // Status 465 or 429 shows the duplicate-address message, and any other status that is
            // not 200 goes to serverErr.
            if (stateCode == 465 || stateCode == 429) {
                ToastUtil.show(R.string.address_duplicated);
            } else {
                ToastUtil.serverErr(stateCode);
            }
            return;
        }
        ObjectResponse response = new Gson().fromJson(data, new TypeToken<ObjectResponse>() {
        }.getType());
        if (response.success) {
            // On success the whole list is fetched again instead of the new item being inserted.
            onRefresh();
        } else {
            ToastUtil.show(response.error);
        }
    }

    @NetworkResponse(Route.id.CREATE_CONTACT)
    public void createdContact(int stateCode, String data) {
        if (stateCode != HttpURLConnection.HTTP_OK) {
            if (stateCode == 465 || stateCode == 429) {
                ToastUtil.show(R.string.contact_duplicated);
            } else {
                ToastUtil.serverErr(stateCode);
            }
            return;
        }
        ObjectResponse response = new Gson().fromJson(data, new TypeToken<ObjectResponse>() {
        }.getType());
        if (response.success) {
            onRefresh();
        } else {
            ToastUtil.show(response.error);
        }
    }

    @Override
    public void onContactDelete(int position) {
        // The contact is read before it is removed so that its id can go into the request.
        Contact contact = contacts.get(position);
        requestTool.doPost(Route.DELETE_CONTACT + MyApplication.getCurrentUser().token,
                new DefaultParam("contactsId", contact.contactsId), Route.id.DELETE_CONTACT);
        // The contact is removed without waiting for the reply; deletedContact only reports a
        // failure and does not put the item back.
        contacts.remove(contact);
        adapter.notifyDataSetChanged();
    }

    @NetworkResponse(Route.id.DELETE_CONTACT)
    public void deletedContact(int stateCode, String data) {
        if (stateCode != HttpURLConnection.HTTP_OK) {
            ToastUtil.serverErr(stateCode);
            return;
        }
        ObjectResponse response = new Gson().fromJson(data, new TypeToken<ObjectResponse>() {
        }.getType());
        // Only a failure shows a message, because the row has already left the list.
        if (!response.success) {
            ToastUtil.show(response.error);
        }
    }

    @Override
    public void onAddressDelete(int position) {
        deleteCommonAddress(position);
    }

    private void deleteCommonAddress(int index) {
        // As with contacts, the address leaves the list right after the request is sent.
        Address address = addressList.get(index);
        requestTool.doPost(Route.DELETE_COMMON_ADDRESS + MyApplication.getCurrentUser().token,
                new DefaultParam("addressId", address.addressId),
                Route.id.DELETE_COMMON_ADDRESS);
        addressList.remove(address);
        adapter.notifyDataSetChanged();
    }

    @NetworkResponse(Route.id.DELETE_COMMON_ADDRESS)
    public void commonAddressDeleted(int stateCode, String data) {
        if (stateCode != HttpURLConnection.HTTP_OK) {
            ToastUtil.serverErr(stateCode);
        } else {
            ObjectResponse response = new Gson().fromJson(data, new TypeToken<ObjectResponse>() {
            }.getType());
            if (!response.success) {
                ToastUtil.show(response.error);
            }
        }
    }

    @Override
    public void onContactSelect(int position) {
        Contact contact = contacts.get(position);
        // The result uses the same "name" and "phone" keys that onActivityResult reads from the
        // contact picker's result.
        setResult(RESULT_OK, new Intent().putExtra("name", contact.name).putExtra("phone", contact.phone));
        finish();
    }

    /**
     * The constant names match the switch cases used throughout, and a value arrives as the
     * Serializable "addType" extra.
     */
    public enum AddType {
        address, contact;
    }
}
