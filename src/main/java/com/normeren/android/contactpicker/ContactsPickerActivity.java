/*
 * Two-step contact picker: it opens with ContactsListFragment and swaps in ContactDetailsFragment
 * for the id reported through onContactNameSelected. It ends when onContactNumberSelected returns
 * the chosen number and name to the caller as RESULT_OK extras under KEY_PHONE_NUMBER and
 * KEY_CONTACT_NAME.
 */
package com.normeren.android.contactpicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

public class ContactsPickerActivity extends AppCompatActivity implements OnContactSelectedListener {
	/**
	 * Input argument of Contact ID to attach
	 */
	public final static String SELECTED_CONTACT_ID = "contact_id";
	
	/**
	 * Intent extra name of selected phone number
	 */
	public final static String KEY_PHONE_NUMBER = "phone_number";
	
	/**
	 * Intent extra name of contact's name
	 */
	public final static String KEY_CONTACT_NAME = "contact_name";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        
        // After a rotation the fragment manager has put back the shown fragment and its back stack.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            
            Fragment contactsList = new ContactsListFragment();        
            // replace rather than add keeps a single fragment in the container.
            ft.replace(R.id.fragment_container, contactsList);        
            ft.commit();
        }
        
    	ActionBar actionBar = getSupportActionBar();
    	if (actionBar != null) {
        	actionBar.setDisplayHomeAsUpEnabled(true);
    		actionBar.setTitle("Select contact");
    	}
	}
	
	@Override
	public void onContactNameSelected(long id) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		
		Fragment contactDetails = new ContactDetailsFragment();
		
		Bundle bundle = new Bundle();
		// The details fragment receives the id through its arguments Bundle, which the fragment
		// manager restores on recreation, unlike a constructor argument.
		bundle.putLong(SELECTED_CONTACT_ID, id);
		contactDetails.setArguments(bundle);
		
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.replace(R.id.fragment_container, contactDetails);
		// Pushing the transaction onto the back stack lets Back return to the list instead of
		// closing the picker.
		ft.addToBackStack(null);
		ft.commit();
	}
	
	@Override
	public void onContactNumberSelected(String number, String name) {
		Intent data = new Intent();
		data.putExtra(KEY_PHONE_NUMBER, number);
		data.putExtra(KEY_CONTACT_NAME, name);
		setResult(RESULT_OK, data);
		// finish follows setResult so the caller receives this Intent in onActivityResult.
		finish();
	}
	
}
