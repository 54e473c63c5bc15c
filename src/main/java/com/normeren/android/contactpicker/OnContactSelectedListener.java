package com.normeren.android.contactpicker;

/**
 * Implemented by the activity hosting the picker's fragments.
 */
public interface OnContactSelectedListener {
	/**
	 * A contact was tapped in the list.
	 */
	void onContactNameSelected(long id);

	/**
	 * One of the contact's numbers was tapped.
	 */
	void onContactNumberSelected(String number, String name);
}
