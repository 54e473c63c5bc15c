/*
 * Lists the contacts that have a phone number, sorted by display name. Ids and names are read in
 * the same pass over the cursor, so contactIds and the adapter's names share indexes. A tapped
 * position therefore maps straight to the contact id handed to the host activity.
 */
package com.normeren.android.contactpicker;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.Contacts;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the phone's contacts that have a number, by display name. A tap passes the contact's id
 * to the hosting activity.
 */
public class ContactsListFragment extends ListFragment {
	private final List<Long> contactIds = new ArrayList<>();
	private OnContactSelectedListener listener;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		listener = (OnContactSelectedListener) context;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		List<String> names = new ArrayList<>();
		// contactIds is a field that outlives this call, so it is cleared; names is built fresh
		// each time, so both lists start in step.
		contactIds.clear();
		Cursor cursor = getActivity().getContentResolver().query(Contacts.CONTENT_URI,
				new String[]{Contacts._ID, Contacts.DISPLAY_NAME},
				Contacts.HAS_PHONE_NUMBER + " = 1", null, Contacts.DISPLAY_NAME);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					// Column indexes follow the projection order: 0 is _ID and 1 is DISPLAY_NAME.
					contactIds.add(cursor.getLong(0));
					names.add(cursor.getString(1));
				}
			} finally {
				cursor.close();
			}
		}
		setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		listener.onContactNameSelected(contactIds.get(position));
	}
}
