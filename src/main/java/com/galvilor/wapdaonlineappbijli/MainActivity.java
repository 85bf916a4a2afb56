/*
 * Home screen that routes the user to bill lookup, payment methods, tips or generation methods,
 * with an interstitial ad before each of those four screens. A button click records the target in
 * mIndexSelected, sets mOpenActivity and asks GoogleAds to show the ad. The navigation itself
 * happens later, in adClosed, or in AdFailed if a click is pending. The screen also sets up the
 * weekly alarm on first launch, lets the user switch it on or off, and asks for a rating on back
 * press.
 */
package com.galvilor.wapdaonlineappbijli;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galvilor.helper.DialogHelper;
import com.galvilor.helper.GoogleAds;
import com.galvilor.helper.Utility;
import com.galvilor.listener.DialogClickListener;
import com.galvilor.listener.InterstitialAdListener;
import com.galvilor.listener.OptionDialogClickListener;
import com.galvilor.sharedPreference.SharedPref;

import java.util.HashMap;

public class MainActivity extends BaseActivity implements InterstitialAdListener {
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.adView) AdView mAdView;

    /**
     * Selects the screen that openActivity starts: 1 bill lookup, 2 payment methods, 3 tips, 4
     * generation methods.
     */
    private int mIndexSelected = 1;
    /**
     * True only between a navigation click and the ad callback that consumes it, so a failed
     * background reload does not navigate on its own.
     */
    private boolean mOpenActivity = false;
    /**
     * Set while paused, so AdFailed does not request another interstitial when the screen is not
     * visible.
     */
    private boolean isBreakAd = false;
    private boolean mShowNotification = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle bundle) {
        mShowNotification = SharedPref.getInstance().getBooleanPref(SharedPref.IS_WEEKLY, true);

        // The IS_ALARMS_SET flag makes this run only on the first launch: any old alarm is
        // cancelled before the weekly one is set, and then the flag is saved.
        if (!SharedPref.getInstance().getBooleanPref(SharedPref.IS_ALARMS_SET, false)) {
            Utility.getInstance().cancelOldAlarm(activityContext);
            Utility.getInstance().setWeeklyAlarm(activityContext);
            SharedPref.getInstance().savePref(SharedPref.IS_ALARMS_SET, true);
        }
    }

    @Override
    protected void setupViews(Bundle bundle) {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(R.string.app_name);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // The listener must be set so that adClosed and AdFailed receive this activity's
        // callbacks.
        googleAds = new GoogleAds(this, mAdView);
        googleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        googleAds.setInterstitialAdListener(this);

        Bundle b = new Bundle();
        b.putString(FirebaseAnalytics.Param.ITEM_NAME, "Main Screen");
        ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, b);
    }

    public void showOptionDialog() {
        String[] switchOptions = {"ON", "OFF"};
        // Dialog position 0 is ON and 1 is OFF, so a stored true preselects ON.
        int selectedOption = mShowNotification ? 0 : 1;

        DialogHelper.getInstance().showSingleChoiceDialog(activityContext, true, Constants.notifDialogTitle,
                selectedOption, switchOptions, new OptionDialogClickListener() {
                    @Override
                    public void optionSelect(int pos) {

                    }

                    @Override
                    public void okClick(int selectedOptionPos) {
                        mShowNotification = selectedOptionPos == 0;
                        // Only a real change is saved and acted on; e.g. picking OFF while already
                        // off leaves the alarm and analytics untouched.
                        if (SharedPref.getInstance().getBooleanPref(SharedPref.IS_WEEKLY, true) != mShowNotification) {
                            SharedPref.getInstance().savePref(SharedPref.IS_WEEKLY, mShowNotification);
                            String v = "Off";

                            if (mShowNotification) {
                                Utility.getInstance().setWeeklyAlarm(MainActivity.this);
                                v = "On";
                            } else {
                                Utility.getInstance().cancelAlarm(MainActivity.this);
                            }

                            Bundle b = new Bundle();
                            b.putString(FirebaseAnalytics.Param.CONTENT_TYPE, v);
                            ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, b);
                        }
                    }

                    @Override
                    public void cancelClick() {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

        isBreakAd = false;

        // Requests a new interstitial on return only if none is loaded yet.
        if (!googleAds.isInterstitialAdLoaded())
            googleAds.callInterstitialAds(false);
    }

    @Override
    public void adClosed() {
        // Requests the next interstitial, then opens the screen chosen by the click that showed
        // this ad.
        googleAds.callInterstitialAds(false);
        openActivity();
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void AdFailed() {
        // Retries loading only while the activity is in the foreground.
        if (!isBreakAd)
            googleAds.callInterstitialAds(false);

        // A pending click still leads to its screen even though no ad was shown.
        if (mOpenActivity)
            openActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isBreakAd = true;
    }

    private void openActivity() {
        // Cleared first, so a later ad failure does not open the same screen a second time.
        mOpenActivity = false;

        switch (mIndexSelected) {
            case 1:
                navigateTo(CompanyListingActivity.class);
                break;
            case 2:
                navigateTo(PaymentsMethodActivity.class);
                break;
            case 3:
            case 4:
                Bundle b = new Bundle();
                // Index 3 sends TIPS and index 4 sends METHODS under the INTENT_TYPE key for
                // OfflineDataActivity.
                b.putString(Constants.INTENT_TYPE, (mIndexSelected == 3) ? Constants.TIPS : Constants.METHODS);
                navigateTo(OfflineDataActivity.class, b);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never exits directly. The dialog's rate button opens the store and records
        // IS_RATEUS_SHOWN, and only its exit button finishes the activity.
        HashMap<String, String> dialogInfo = DialogHelper.getInstance().setDialogInfo(getString(R.string.rate_us),
                getString(R.string.exit), "Rating & Feedback", "We would like to know your experience, please give us your feedback.");

        DialogHelper.getInstance().showDialog(activityContext, dialogInfo, new DialogClickListener() {
            @Override
            public void okClick() {
                SharedPref.getInstance().savePref(SharedPref.IS_RATEUS_SHOWN, true);
                rateUs();
            }

            @Override
            public void cancelClick() {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            showOptionDialog();
            return true;
        } else if (id == R.id.action_privacy) {
            // Opens the privacy policy in whatever app handles web links.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.privacyPolicyLink)));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void rateUs() {
        try {
            // Tries the market URI first; if no app handles it, falls back to the web store page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.marketLink1)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.marketLink2)));
        }
    }

    private void shareApp() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, Constants.shareSubject);
        i.putExtra(Intent.EXTRA_TEXT, Constants.shareMessage);
        startActivity(Intent.createChooser(i, "Share via"));
    }

    private void moreApps() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.moreAppsLink)));
    }

    /**
     * Unlike the four content buttons, About opens at once, without an interstitial.
     */
    public void AboutUsOnClick(View v) {
        navigateTo(AboutActivity.class);
    }

    public void checkBillOnClick(View v) {
        // Navigation waits for the ad callbacks; this handler only records the target.
        mOpenActivity = true;
        mIndexSelected = 1;
        googleAds.showInterstitialAds(false);
    }

    public void paymentOptionsOnClick(View v) {
        mOpenActivity = true;
        mIndexSelected = 2;
        googleAds.showInterstitialAds(false);
    }

    public void tipsOnClick(View v) {
        mOpenActivity = true;
        mIndexSelected = 3;
        googleAds.showInterstitialAds(false);
    }

    public void methodsOnClick(View v) {
        mOpenActivity = true;
        mIndexSelected = 4;
        googleAds.showInterstitialAds(false);
    }

    public void moreAppsOnClick(View v) {
        moreApps();
    }

    public void rateUsOnClick(View v) {
        rateUs();
    }

    public void shareAppOnClick(View v) {
        shareApp();
    }
}
