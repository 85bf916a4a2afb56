/*
 * Shows one of two texts, energy saving tips or electricity generation methods, chosen by the
 * INTENT_TYPE extra. initData reads the type and closes the screen if it is missing. setupViews
 * then sets the title, logs the screen view and fills a scrollable text view.
 */
package com.galvilor.wapdaonlineappbijli;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galvilor.helper.GoogleAds;
import com.galvilor.helper.Utility;

public class OfflineDataActivity extends BaseActivity {
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.adView) AdView mAdView;
    @BindView(R.id.data_txtv) TextView mData_txtv;

    private String mType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_data;
    }

    @Override
    protected void initData(Bundle bundle) {
        Bundle extras = getIntent().getExtras();

        // With no extras at all, mType stays null and is treated like an empty value below.
        if (extras != null) {
            mType = extras.getString(Constants.INTENT_TYPE);
        }

        if (TextUtils.isEmpty(mType)) {
            Utility.getInstance().showToast(activityContext, getString(R.string.error_general_msg));
            finish();
        }
    }

    @Override
    protected void setupViews(Bundle bundle) {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        String dataLabel;
        String event;

        // Only the TIPS value selects tips; any other non-empty value, not just METHODS, shows the
        // methods text.
        if (mType.equals(Constants.TIPS)) {
            mToolbar.setTitle(getResources().getString(R.string.index_btn_label_4));
            dataLabel = getResources().getString(R.string.tips);
            event = "Energy Saving Tips Screen";
        } else {
            mToolbar.setTitle(getResources().getString(R.string.index_btn_label_5));
            dataLabel = getResources().getString(R.string.methods);
            event = "Electricity Generation Methods Screen";
        }

        googleAds = new GoogleAds(this, mAdView);

        Bundle b = new Bundle();
        // The event name differs per type, so analytics can tell the two screens apart.
        b.putString(FirebaseAnalytics.Param.ITEM_NAME, event);
        ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, b);

        // Lets the TextView scroll long content by itself.
        mData_txtv.setMovementMethod(new ScrollingMovementMethod());
        mData_txtv.setText(dataLabel);
    }
}
