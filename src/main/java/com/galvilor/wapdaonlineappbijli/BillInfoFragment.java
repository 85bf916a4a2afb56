/*
 * Shows one bill's details from a BillInfoModel in eight TextViews bound by
 * BillInfoFragment_ViewBinding. setData computes the after-due-date amount, builds the address
 * from two optional parts and reads the reference number from SharedPref instead of from the
 * model.
 */
package com.galvilor.wapdaonlineappbijli;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.galvilor.helper.Utility;
import com.galvilor.model.BillInfoModel;
import com.galvilor.sharedPreference.SharedPref;

public class BillInfoFragment extends BaseFragment {

    public static final String TAG = "BillInfoFragment";

    @BindView(R.id.reference_txtv)
    TextView mReference_txtv;
    @BindView(R.id.name_txtv)
    TextView mName_txtv;
    @BindView(R.id.address_txtv)
    TextView mAddress_txtv;
    @BindView(R.id.billing_month_txtv)
    TextView mBillingMonth_txtv;
    @BindView(R.id.due_date_txtv)
    TextView mDueDate_txtv;
    @BindView(R.id.current_amount_txtv)
    TextView mCurrAmount_txtv;
    @BindView(R.id.net_amount_txtv)
    TextView mNetAmount_txtv;
    @BindView(R.id.after_due_date_txtv)
    TextView mAfterDueDate_txtv;

    public static BillInfoFragment getInstance() {
        return new BillInfoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_info;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Requires live bindings: the TextView fields are null before the binding constructor runs and
     * after unbind.
     */
    public void setData(BillInfoModel model) {
        // Integer sum, e.g. net 1500 plus surcharge 150 shows 1650 after the due date.
        int afterDueDateAmount = model.getNetBill() + model.getLatePaymentSurcharge();
        String month = Utility.getInstance().getMonthFromDate(model.getBillMonth());
        // The reference comes from the saved preference, so it shows whatever was last stored, or
        // "" if nothing was.
        String ref = SharedPref.getInstance().getStringPref(SharedPref.REF_NUMBER, "");
        String address = "";
        if (model.getConsumerAddress1() != null) {
            address = model.getConsumerAddress1();
        }
        // The parts are joined with a space: both null gives "", only part 2 present gives " "
        // followed by part 2 (leading space).
        if (model.getConsumerAddress2() != null) {
            address = address + " " + model.getConsumerAddress2();
        }

        mReference_txtv.setText(ref);
        mName_txtv.setText(model.getConsumerName());
        mAddress_txtv.setText(address);
        mBillingMonth_txtv.setText(month);
        mDueDate_txtv.setText(model.getBillDueDate());
        mCurrAmount_txtv.setText(String.valueOf(model.getCurrAmntDue()));
        // String.valueOf turns the number into text; setText(int) would instead treat it as a
        // string resource id.
        mNetAmount_txtv.setText(String.valueOf(model.getNetBill()));
        mAfterDueDate_txtv.setText(String.valueOf(afterDueDateAmount));
    }
}
