/*
 * Shows a grid of entries built from two parallel string-array resources and, after an
 * interstitial ad, opens a bill screen for the tapped entry. A tap on position 2 goes straight to
 * the ad; any other tap first asks for a reference number, which okClick saves in SharedPref.
 * mSelectedPos and mOpenActivity carry the choice across the asynchronous ad callbacks, and
 * adClosed or AdFailed then calls openActivity. isBreakAd is true between onPause and onResume and
 * keeps AdFailed from reloading an ad while the activity is paused.
 */
package com.galvilor.wapdaonlineappbijli;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.galvilor.adapter.ListingAdapter;
import com.galvilor.helper.CustomInputDialogClass;
import com.galvilor.helper.GoogleAds;
import com.galvilor.helper.Utility;
import com.galvilor.listener.CustomInputDialogClickListener;
import com.galvilor.listener.InterstitialAdListener;
import com.galvilor.model.BillItemModel;
import com.galvilor.sharedPreference.SharedPref;

import java.util.ArrayList;

public class CompanyListingActivity extends BaseActivity implements AdapterView.OnItemClickListener, InterstitialAdListener, CustomInputDialogClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.grid_view_list)
    GridView mGridView;
    @BindView(R.id.adView)
    AdView mAdView;
    /**
     * Read by index together in initData, so the short-name array must have at least as many items
     * as the full-name array.
     */
    private String[] mFullNamesArray, mShortNamesArray;
    private CustomInputDialogClass mCustomDialog;
    private ArrayList<BillItemModel> billList = new ArrayList<>();
    private ListingAdapter mListAdapter;
    /**
     * Grid position of the last tap; -1 until the first tap, and used as an index into billList in
     * openActivity.
     */
    private int mSelectedPos = -1;
    /**
     * Set when a tap or confirmed reference should lead to navigation once the ad finishes;
     * openActivity resets it.
     */
    private boolean mOpenActivity = false;
    /**
     * True only between onPause and onResume.
     */
    private boolean isBreakAd = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_listing;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mFullNamesArray = getResources().getStringArray(R.array.full_name_array);
        mShortNamesArray = getResources().getStringArray(R.array.short_name_array);

        // The dialog reports back through this activity's okClick and cancelClick.
        mCustomDialog = new CustomInputDialogClass(activityContext, this, true);

        for (int i = 0; i < mFullNamesArray.length; i++) {
            // The third argument is always "" here.
            billList.add(new BillItemModel(mFullNamesArray[i], mShortNamesArray[i], ""));
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(R.string.index_btn_label_1);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // googleAds is created here, so onResume and the ad callbacks depend on setupViews having
        // run first.
        googleAds = new GoogleAds(activityContext, mAdView);

        googleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        googleAds.setInterstitialAdListener(this);

        // The adapter is built from billList itself, so grid positions match billList indexes used
        // in openActivity.
        mListAdapter = new ListingAdapter(this, billList);
        mGridView.setAdapter(mListAdapter);
        mGridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        mSelectedPos = i;
        // Position 2 needs no reference number: the ad is shown at once and navigation waits for
        // adClosed or AdFailed.
        if (mSelectedPos == 2) {
            mOpenActivity = true;
            googleAds.showInterstitialAds(false);
        } else {
            String referenceNumber = SharedPref.getInstance().getStringPref(SharedPref.REF_NUMBER, "");
            // The dialog is prefilled with the last saved reference number, or "" if none is
            // stored.
            mCustomDialog.showInputDialog("Enter Reference Number", referenceNumber);
        }
    }

    @Override
    public void okClick(String refNumber) {
        // Only the exact empty string is rejected; text made only of spaces is accepted and saved.
        if (refNumber.equals("")) {
            Utility.getInstance().showToast(activityContext, "Please enter reference number!");
        } else {
            mOpenActivity = true;
            // Saved before the ad is shown, because openActivity reads the number back from
            // SharedPref, not from this argument.
            SharedPref.getInstance().savePref(SharedPref.REF_NUMBER, refNumber);
            googleAds.showInterstitialAds(false);
        }
    }

    @Override
    public void cancelClick(String refNumber) {
    }

    @Override
    public void adClosed() {
        // A new interstitial is requested before navigating, so one can be ready for the next tap.
        googleAds.callInterstitialAds(false);
        openActivity();
    }

    /**
     * Reloads only while the activity is not paused. Navigates only if a screen is waiting to open:
     * a reference confirmed in okClick, or position 2.
     */
    @Override
    public void AdFailed() {
        if (!isBreakAd)
            googleAds.callInterstitialAds(false);
        if (mOpenActivity) {
            openActivity();
        }

    }

    @Override
    public void adLoaded() {

    }

    private void openActivity() {
        mOpenActivity = false;
        // Position 2 opens WebBillActivity with no extras; every other position passes that
        // entry's short name, full name and the saved reference number to BillActivity.
        if (mSelectedPos == 2) {
            navigateTo(WebBillActivity.class);
        } else {
            String referenceNumber = SharedPref.getInstance().getStringPref(SharedPref.REF_NUMBER, "");
            String sName = billList.get(mSelectedPos).getShortName();
            String fName = billList.get(mSelectedPos).getName();
            Intent intent = new Intent(this, BillActivity.class);
            intent.putExtra("SNAME", sName);
            intent.putExtra("FNAME", fName);
            intent.putExtra("R_NUMBER", referenceNumber);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the activity as paused so AdFailed stops requesting new ads.
        isBreakAd = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        isBreakAd = false;
        // Requests an interstitial on return only if none is loaded, which covers requests that
        // AdFailed skipped while paused.
        if (!googleAds.isInterstitialAdLoaded()) {
            googleAds.callInterstitialAds(false);
        }
    }
}
