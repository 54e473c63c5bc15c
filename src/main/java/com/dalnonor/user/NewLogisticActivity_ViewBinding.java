/*
 * Connects NewLogisticActivity's nine form fields and five click handlers to the layout. The
 * constructor looks up each required view under source and assigns it to the activity's field. For
 * lnStart, lnEnd, lnCarType, lnFreight and tvOperate it sets a DebouncingOnClickListener that
 * calls the matching method, and keeps the view. unbind may run once: it nulls the activity's
 * fields and removes the listeners from the kept views.
 */
package com.dalnonor.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewLogisticActivity_ViewBinding implements Unbinder {
	private NewLogisticActivity target;
	private View lnStartView;
	private View lnEndView;
	private View lnCarTypeView;
	private View lnFreightView;
	private View tvOperateView;

	@UiThread
	public NewLogisticActivity_ViewBinding(NewLogisticActivity target) {
		// The window's decor view is the root in which views are looked up.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public NewLogisticActivity_ViewBinding(final NewLogisticActivity target, View source) {
		this.target = target;

		View view;
		// The quoted text names the field in the error raised when the view is missing or of the
		// wrong class.
		target.etPhone0 = Utils.findRequiredViewAsType(source, R.id.etPhone0, "field 'etPhone0'", EditText.class);
		target.etPhone1 = Utils.findRequiredViewAsType(source, R.id.etPhone1, "field 'etPhone1'", EditText.class);
		target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
		target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
		target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
		target.etCargoType = Utils.findRequiredViewAsType(source, R.id.etCargoType, "field 'etCargoType'", EditText.class);
		target.etCargoWeight = Utils.findRequiredViewAsType(source, R.id.etCargoWeight, "field 'etCargoWeight'", EditText.class);
		target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tvFreight, "field 'tvFreight'", TextView.class);
		target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
		// Click targets have no field in the activity, so they are kept here only for unbind to
		// remove their listeners.
		view = Utils.findRequiredView(source, R.id.lnStart, "method 'selectStart'");
		lnStartView = view;
		// The debouncing listener filters rapid repeated clicks, which matters most for tvOperate
		// since each operate call can send a publish request.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.selectStart();
			}
		});
		view = Utils.findRequiredView(source, R.id.lnEnd, "method 'selectEnd'");
		lnEndView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.selectEnd();
			}
		});
		view = Utils.findRequiredView(source, R.id.lnCarType, "method 'selectCarType'");
		lnCarTypeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.selectCarType();
			}
		});
		view = Utils.findRequiredView(source, R.id.lnFreight, "method 'selectFreight'");
		lnFreightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.selectFreight();
			}
		});
		view = Utils.findRequiredView(source, R.id.tvOperate, "method 'operate'");
		tvOperateView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.operate();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		NewLogisticActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		// Cleared first so a second unbind fails the null check above.
		this.target = null;

		target.etPhone0 = null;
		target.etPhone1 = null;
		target.tvStart = null;
		target.tvEnd = null;
		target.tvCarType = null;
		target.etCargoType = null;
		target.etCargoWeight = null;
		target.tvFreight = null;
		target.etRemark = null;

		// Listeners are removed before the references are dropped, so these views stop calling
		// into the activity.
		lnStartView.setOnClickListener(null);
		lnStartView = null;
		lnEndView.setOnClickListener(null);
		lnEndView = null;
		lnCarTypeView.setOnClickListener(null);
		lnCarTypeView = null;
		lnFreightView.setOnClickListener(null);
		lnFreightView = null;
		tvOperateView.setOnClickListener(null);
		tvOperateView = null;
	}
}
