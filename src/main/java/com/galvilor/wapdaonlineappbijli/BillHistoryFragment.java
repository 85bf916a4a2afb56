/*
 * Fills a bill-history screen with twelve month labels and twelve payment amounts from a
 * BillHistoryModel. setData writes the model's values into the slots in reverse, so the model's
 * ...12 values land in slot one and its ...1 values in slot twelve. Each month label goes through
 * getMonth, which turns an English month name or three-letter abbreviation, with an optional
 * "-suffix", into a full capitalised month name. The TextView fields are set by
 * BillHistoryFragment_ViewBinding's constructor and set to null by its unbind, so setData only
 * works while the binding is live.
 */
package com.galvilor.wapdaonlineappbijli;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.galvilor.model.BillHistoryModel;

public class BillHistoryFragment extends BaseFragment {

    /**
     * Twelve label/amount pairs, numbered by on-screen slot; which model value each slot shows is
     * decided only in setData.
     */
    @BindView(R.id.month_one_label_txtv)
    TextView mMonthOneLabel_txtv;
    @BindView(R.id.month_one_amount_txtv)
    TextView mMonthOneAmount_txtv;
    @BindView(R.id.month_two_label_txtv)
    TextView mMonthTwoLabel_txtv;
    @BindView(R.id.month_two_amount_txtv)
    TextView mMonthTwoAmount_txtv;
    @BindView(R.id.month_three_label_txtv)
    TextView mMonthThreeLabel_txtv;
    @BindView(R.id.month_three_amount_txtv)
    TextView mMonthThreeAmount_txtv;
    @BindView(R.id.month_four_label_txtv)
    TextView mMonthFourLabel_txtv;
    @BindView(R.id.month_four_amount_txtv)
    TextView mMonthFourAmount_txtv;
    @BindView(R.id.month_five_label_txtv)
    TextView mMonthFiveLabel_txtv;
    @BindView(R.id.month_five_amount_txtv)
    TextView mMonthFiveAmount_txtv;
    @BindView(R.id.month_six_label_txtv)
    TextView mMonthSixLabel_txtv;
    @BindView(R.id.month_six_amount_txtv)
    TextView mMonthSixAmount_txtv;
    @BindView(R.id.month_seven_label_txtv)
    TextView mMonthSevenLabel_txtv;
    @BindView(R.id.month_seven_amount_txtv)
    TextView mMonthSevenAmount_txtv;
    @BindView(R.id.month_eight_label_txtv)
    TextView mMonthEightLabel_txtv;
    @BindView(R.id.month_eight_amount_txtv)
    TextView mMonthEightAmount_txtv;
    @BindView(R.id.month_nine_label_txtv)
    TextView mMonthNineLabel_txtv;
    @BindView(R.id.month_nine_amount_txtv)
    TextView mMonthNineAmount_txtv;
    @BindView(R.id.month_ten_label_txtv)
    TextView mMonthTenLabel_txtv;
    @BindView(R.id.month_ten_amount_txtv)
    TextView mMonthTenAmount_txtv;
    @BindView(R.id.month_eleven_label_txtv)
    TextView mMonthElevenLabel_txtv;
    @BindView(R.id.month_eleven_amount_txtv)
    TextView mMonthElevenAmount_txtv;
    @BindView(R.id.month_twelve_label_txtv)
    TextView mMonthTwelveLabel_txtv;
    @BindView(R.id.month_twelve_amount_txtv)
    TextView mMonthTwelveAmount_txtv;

    /**
     * Returns a new fragment with no arguments; all displayed data arrives later through setData.
     */
    public static BillHistoryFragment getInstance() {
        return new BillHistoryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_history;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Reversed mapping: slot one gets getGbHistMM12 and getPayment12, slot twelve gets
     * getGbHistMM1 and getPayment1. A null month value throws NullPointerException inside
     * getMonth.
     */
    public void setData(BillHistoryModel model) {
        mMonthOneLabel_txtv.setText(getMonth(model.getGbHistMM12()));
        mMonthTwoLabel_txtv.setText(getMonth(model.getGbHistMM11()));
        mMonthThreeLabel_txtv.setText(getMonth(model.getGbHistMM10()));
        mMonthFourLabel_txtv.setText(getMonth(model.getGbHistMM9()));
        mMonthFiveLabel_txtv.setText(getMonth(model.getGbHistMM8()));
        mMonthSixLabel_txtv.setText(getMonth(model.getGbHistMM7()));
        mMonthSevenLabel_txtv.setText(getMonth(model.getGbHistMM6()));
        mMonthEightLabel_txtv.setText(getMonth(model.getGbHistMM5()));
        mMonthNineLabel_txtv.setText(getMonth(model.getGbHistMM4()));
        mMonthTenLabel_txtv.setText(getMonth(model.getGbHistMM3()));
        mMonthElevenLabel_txtv.setText(getMonth(model.getGbHistMM2()));
        mMonthTwelveLabel_txtv.setText(getMonth(model.getGbHistMM1()));

        // Amounts are passed to setText as the model returns them, with no formatting, in the same
        // reversed order as the labels.
        mMonthOneAmount_txtv.setText(model.getPayment12());
        mMonthTwoAmount_txtv.setText(model.getPayment11());
        mMonthThreeAmount_txtv.setText(model.getPayment10());
        mMonthFourAmount_txtv.setText(model.getPayment9());
        mMonthFiveAmount_txtv.setText(model.getPayment8());
        mMonthSixAmount_txtv.setText(model.getPayment7());
        mMonthSevenAmount_txtv.setText(model.getPayment6());
        mMonthEightAmount_txtv.setText(model.getPayment5());
        mMonthNineAmount_txtv.setText(model.getPayment4());
        mMonthTenAmount_txtv.setText(model.getPayment3());
        mMonthElevenAmount_txtv.setText(model.getPayment2());
        mMonthTwelveAmount_txtv.setText(model.getPayment1());
    }
    /**
     * Returns the month in full English form with any suffix kept, e.g. "JAN-19" gives "January -
     * 19"; input it cannot match is returned as given.
     */
    private String getMonth(String gbMonth) {
        // Lowercasing lets "JAN", "Jan" and "jan" all reach the same case below; the original
        // gbMonth is still kept for the unmatched return.
        String lowerMonth = gbMonth.toLowerCase();
        boolean yearHave = lowerMonth.contains("-");
        String[] res = null;
        if (yearHave) {
            // Everything before the first '-' is taken as the month; res is kept so the part after
            // it can be put back at the end.
            res = lowerMonth.split("-");
            lowerMonth = res[0];
        }
        int index;
        String month = "";
        // Accepts the three-letter form or the full name for each month ("may" is both), mapped to
        // 1..12; anything else becomes -1.
        switch (lowerMonth) {
            case "jan":
            case "january":
                index = 1;
                break;
            case "feb":
            case "february":
                index = 2;
                break;
            case "mar":
            case "march":
                index = 3;
                break;
            case "apr":
            case "april":
                index = 4;
                break;
            case "may":
                index = 5;
                break;
            case "jun":
            case "june":
                index = 6;
                break;
            case "jul":
            case "july":
                index = 7;
                break;
            case "aug":
            case "august":
                index = 8;
                break;
            case "sep":
            case "september":
                index = 9;
                break;
            case "oct":
            case "october":
                index = 10;
                break;
            case "nov":
            case "november":
                index = 11;
                break;
            case "dec":
            case "december":
                index = 12;
                break;
            default:
                index = -1;
        }
        // Index -1 matches no case here, so month stays "" and the check below skips the rewrite.
        switch (index) {
            case 1:
                month = "January";
                break;
            case 2:
                month = "February";
                break;
            case 3:
                month = "March";
                break;
            case 4:
                month = "April";
                break;
            case 5:
                month = "May";
                break;
            case 6:
                month = "June";
                break;
            case 7:
                month = "July";
                break;
            case 8:
                month = "August";
                break;
            case 9:
                month = "September";
                break;
            case 10:
                month = "October";
                break;
            case 11:
                month = "November";
                break;
            case 12:
                month = "December";
                break;
        }
        // Unrecognised months are returned unchanged
        if(!TextUtils.isEmpty(month)){
            gbMonth = month;
            // The suffix is added only when the split gives exactly two parts: "jan-2019" gives
            // "January - 2019", while "jan-01-2019" has three parts and gives just "January". The
            // suffix comes from the lowercased text.
            if (res != null && res.length == 2) {
                gbMonth = month + " - " + res[1];
            }
        }
        return gbMonth;
    }
}
