/*
 * Shows one contact's phone numbers once the activity exists. It queries the provider's phone rows
 * for the contact id in the arguments, fills the list behind an ArrayAdapter and keeps the display
 * name. A tapped number goes, with that name, to the host activity, which onAttach takes as the
 * listener.
 */
package com.normeren.android.contactpicker;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the phone numbers of the contact given by the SELECTED_CONTACT_ID argument. A tap passes
 * the number and the contact's name to the hosting activity.
 */
public class ContactDetailsFragment extends ListFragment {
	private final List<String> numbers = new ArrayList<>();
	private String contactName;
	private OnContactSelectedListener listener;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException unless the host activity implements
		// OnContactSelectedListener.
		listener = (OnContactSelectedListener) context;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		long contactId = getArguments().getLong(ContactsPickerActivity.SELECTED_CONTACT_ID);
		// The list is a field that outlives this call, so it is cleared; otherwise a repeated
		// onActivityCreated would list every number twice.
		numbers.clear();
		Cursor cursor = getActivity().getContentResolver().query(Phone.CONTENT_URI,
				new String[]{Phone.NUMBER, Phone.DISPLAY_NAME},
				Phone.CONTACT_ID + " = ?", new String[]{String.valueOf(contactId)}, null);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					numbers.add(cursor.getString(0));
					// Every row belongs to the same contact, so the name read last is kept; with
					// no rows it stays null and a tap is impossible anyway.
					contactName = cursor.getString(1);
				}
			} finally {
				cursor.close();
			}
		}
		setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, numbers));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		listener.onContactNumberSelected(numbers.get(position), contactName);
	}
}
