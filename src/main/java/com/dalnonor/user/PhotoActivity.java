/*
 * Full-screen pager over image URLs passed under imageUrlArray, opening at the page given by the
 * index extra.
 */
package com.dalnonor.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.dalnonor.user.adapter.PhotoPagerAdapter;
import com.dalnonor.user.context.UserSensitiveActivity;

public class PhotoActivity extends UserSensitiveActivity {
	ViewPager pager;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pager = new ViewPager(this);
		pager.setBackgroundResource(R.color.b);
		setContentView(pager);
		ButterKnife.bind(this);

		String[] urls = getIntent().getStringArrayExtra("imageUrlArray");
		// Without the array the pager stays empty, showing only its background.
		if (urls == null) {
			return;
		}
		pager.setAdapter(new PhotoPagerAdapter(urls, this));

		final int index = getIntent().getIntExtra("index", 0);
		// Selecting the page is deferred to a later main-thread message after onCreate returns;
		// index defaults to 0.
		pager.post(new Runnable() {
			@Override
			public void run() {
				pager.setCurrentItem(index);
			}
		});
	}
}
