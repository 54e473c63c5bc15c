/*
 * Binds a CitySelectorAdapter.ViewHolder to a city row. The constructor finds the required tvTitle
 * and item_city_list_tvTitle TextViews and stores them in the holder, and unbind nulls them again.
 * A second unbind call throws IllegalStateException.
 */
package com.dalnonor.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

public class CitySelectorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CitySelectorAdapter.ViewHolder target;

  @UiThread
  public CitySelectorAdapter$ViewHolder_ViewBinding(CitySelectorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The holder's city-name field is bound to the tvTitle id, while the letter header uses
    // item_city_list_tvTitle.
    target.itemCityListTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'itemCityListTv'", TextView.class);
    target.itemCityListTvTitle = Utils.findRequiredViewAsType(source, R.id.item_city_list_tvTitle, "field 'itemCityListTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCityListTv = null;
    target.itemCityListTvTitle = null;
  }
}
