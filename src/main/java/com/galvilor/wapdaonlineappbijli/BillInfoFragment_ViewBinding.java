/*
 * Connects BillInfoFragment's eight TextView fields to views found by id in an inflated layout,
 * and unbind sets them back to null once. It writes the fragment's package-private fields
 * directly, so it must stay in the fragment's package.
 */
package com.galvilor.wapdaonlineappbijli;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BillInfoFragment_ViewBinding implements Unbinder {
  private BillInfoFragment target;

  @UiThread
  public BillInfoFragment_ViewBinding(BillInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or is not a TextView; the quoted text
    // names the field in that message.
    target.mReference_txtv = Utils.findRequiredViewAsType(source, R.id.reference_txtv, "field 'mReference_txtv'", TextView.class);
    target.mName_txtv = Utils.findRequiredViewAsType(source, R.id.name_txtv, "field 'mName_txtv'", TextView.class);
    target.mAddress_txtv = Utils.findRequiredViewAsType(source, R.id.address_txtv, "field 'mAddress_txtv'", TextView.class);
    target.mBillingMonth_txtv = Utils.findRequiredViewAsType(source, R.id.billing_month_txtv, "field 'mBillingMonth_txtv'", TextView.class);
    target.mDueDate_txtv = Utils.findRequiredViewAsType(source, R.id.due_date_txtv, "field 'mDueDate_txtv'", TextView.class);
    target.mCurrAmount_txtv = Utils.findRequiredViewAsType(source, R.id.current_amount_txtv, "field 'mCurrAmount_txtv'", TextView.class);
    target.mNetAmount_txtv = Utils.findRequiredViewAsType(source, R.id.net_amount_txtv, "field 'mNetAmount_txtv'", TextView.class);
    target.mAfterDueDate_txtv = Utils.findRequiredViewAsType(source, R.id.after_due_date_txtv, "field 'mAfterDueDate_txtv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillInfoFragment target = this.target;
    // A second unbind throws IllegalStateException; the null target marks a finished binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, BillInfoFragment.setData throws NullPointerException until a new binding is
    // made.
    target.mReference_txtv = null;
    target.mName_txtv = null;
    target.mAddress_txtv = null;
    target.mBillingMonth_txtv = null;
    target.mDueDate_txtv = null;
    target.mCurrAmount_txtv = null;
    target.mNetAmount_txtv = null;
    target.mAfterDueDate_txtv = null;
  }
}
