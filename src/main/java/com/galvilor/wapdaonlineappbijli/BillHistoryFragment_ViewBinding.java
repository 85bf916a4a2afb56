/*
 * Connects BillHistoryFragment's twenty-four TextView fields to views in an inflated layout and
 * later disconnects them. The constructor finds each view by id in the given root and writes it
 * straight into the fragment's package-private fields, which is why this class sits in the same
 * package. unbind clears those fields and the stored target, and it can run only once per binding.
 * Until the constructor finishes, setData in the fragment would meet null fields.
 */
package com.galvilor.wapdaonlineappbijli;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BillHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private BillHistoryFragment target;

  /**
   * Must run on the UI thread, after the fragment's layout has been inflated into source.
   */
  @UiThread
  public BillHistoryFragment_ViewBinding(BillHistoryFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is absent from source or the view
    // cannot be cast to TextView; the quoted field name is used only in that exception's message.
    target.mMonthOneLabel_txtv = Utils.findRequiredViewAsType(source, R.id.month_one_label_txtv, "field 'mMonthOneLabel_txtv'", TextView.class);
    target.mMonthOneAmount_txtv = Utils.findRequiredViewAsType(source, R.id.month_one_amount_txtv, "field 'mMonthOneAmount_txtv'", TextView.class);
    target.mMonthTwoLabel_txtv = Utils.findRequiredViewAsType(source, R.id.month_two_label_txtv, "field 'mMonthTwoLabel_txtv'", TextView.class);
    target.mMonthTwoAmount_txtv = Utils.findRequiredViewAsType(source, R.id.month_two_amount_txtv, "field 'mMonthTwoAmount_txtv'", TextView.class);
    target.mMonthThreeLabel_txtv = Utils.findRequiredViewAsType(source, R.id.month_three_label_txtv, "field 'mMonthThreeLabel_txtv'", TextView.class);
    target.mMonthThreeAmount_txtv = Utils.findRequiredViewAsType(source, R.id.month_three_amount_txtv, "field 'mMonthThreeAmount_txtv'", TextView.class);
    target.mMonthFourLabel_txtv = Utils.findRequiredViewAsType(source, R.id.month_four_label_txtv, "field 'mMonthFourLabel_txtv'", TextView.class);
    target.mMonthFourAmount_txtv = Utils.findRequiredViewAsType(source, R.id.month_four_amount_txtv, "field 'mMonthFourAmount_txtv'", TextView.class);
    target.mMonthFiveLabel_txtv = Utils.findRequiredViewAsType(source, R.id.month_five_label_txtv, "field 'mMonthFiveLabel_txtv'", TextView.class);
    target.mMonthFiveAmount_txtv = Utils.findRequiredViewAsType(source, R.id.month_five_amount_txtv, "field 'mMonthFiveAmount_txtv'", TextView.class);
    target.mMonthSixLabel_txtv = Utils.findRequiredViewAsType(source, R.id.month_six_label_txtv, "field 'mMonthSixLabel_txtv'", TextView.class);
    target.mMonthSixAmount_txtv = Utils.findRequiredViewAsType(source, R.id.month_six_amount_txtv, "field 'mMonthSixAmount_txtv'", TextView.class);
    target.mMonthSevenLabel_txtv = Utils.findRequiredViewAsType(source, R.id.month_seven_label_txtv, "field 'mMonthSevenLabel_txtv'", TextView.class);
    target.mMonthSevenAmount_txtv = Utils.findRequiredViewAsType(source, R.id.month_seven_amount_txtv, "field 'mMonthSevenAmount_txtv'", TextView.class);
    target.mMonthEightLabel_txtv = Utils.findRequiredViewAsType(source, R.id.month_eight_label_txtv, "field 'mMonthEightLabel_txtv'", TextView.class);
    target.mMonthEightAmount_txtv = Utils.findRequiredViewAsType(source, R.id.month_eight_amount_txtv, "field 'mMonthEightAmount_txtv'", TextView.class);
    target.mMonthNineLabel_txtv = Utils.findRequiredViewAsType(source, R.id.month_nine_label_txtv, "field 'mMonthNineLabel_txtv'", TextView.class);
    target.mMonthNineAmount_txtv = Utils.findRequiredViewAsType(source, R.id.month_nine_amount_txtv, "field 'mMonthNineAmount_txtv'", TextView.class);
    target.mMonthTenLabel_txtv = Utils.findRequiredViewAsType(source, R.id.month_ten_label_txtv, "field 'mMonthTenLabel_txtv'", TextView.class);
    target.mMonthTenAmount_txtv = Utils.findRequiredViewAsType(source, R.id.month_ten_amount_txtv, "field 'mMonthTenAmount_txtv'", TextView.class);
    target.mMonthElevenLabel_txtv = Utils.findRequiredViewAsType(source, R.id.month_eleven_label_txtv, "field 'mMonthElevenLabel_txtv'", TextView.class);
    target.mMonthElevenAmount_txtv = Utils.findRequiredViewAsType(source, R.id.month_eleven_amount_txtv, "field 'mMonthElevenAmount_txtv'", TextView.class);
    target.mMonthTwelveLabel_txtv = Utils.findRequiredViewAsType(source, R.id.month_twelve_label_txtv, "field 'mMonthTwelveLabel_txtv'", TextView.class);
    target.mMonthTwelveAmount_txtv = Utils.findRequiredViewAsType(source, R.id.month_twelve_amount_txtv, "field 'mMonthTwelveAmount_txtv'", TextView.class);
  }

  /**
   * Subclasses overriding this must call super, so that the fields below are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    BillHistoryFragment target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields also drops this binding's own reference to the
    // fragment.
    this.target = null;

    // Setting each field to null keeps the fragment from holding views after its view hierarchy is
    // gone; any setData call after this throws NullPointerException.
    target.mMonthOneLabel_txtv = null;
    target.mMonthOneAmount_txtv = null;
    target.mMonthTwoLabel_txtv = null;
    target.mMonthTwoAmount_txtv = null;
    target.mMonthThreeLabel_txtv = null;
    target.mMonthThreeAmount_txtv = null;
    target.mMonthFourLabel_txtv = null;
    target.mMonthFourAmount_txtv = null;
    target.mMonthFiveLabel_txtv = null;
    target.mMonthFiveAmount_txtv = null;
    target.mMonthSixLabel_txtv = null;
    target.mMonthSixAmount_txtv = null;
    target.mMonthSevenLabel_txtv = null;
    target.mMonthSevenAmount_txtv = null;
    target.mMonthEightLabel_txtv = null;
    target.mMonthEightAmount_txtv = null;
    target.mMonthNineLabel_txtv = null;
    target.mMonthNineAmount_txtv = null;
    target.mMonthTenLabel_txtv = null;
    target.mMonthTenAmount_txtv = null;
    target.mMonthElevenLabel_txtv = null;
    target.mMonthElevenAmount_txtv = null;
    target.mMonthTwelveLabel_txtv = null;
    target.mMonthTwelveAmount_txtv = null;
  }
}
