/*
 * Shows a fixed bill web page inside a WebView. When there is no network or the load fails, it
 * swaps the page for an error panel and a Refresh menu item. setupViews checks connectivity,
 * installs myWebViewClient and loads the page. The client's callbacks toggle the progress overlay
 * and error panel, and while mIsReload is set they clear history so the first loaded page becomes
 * the root. Back presses step the WebView back and schedule getBack through mWebViewHandler, which
 * unwinds the remaining history. mShowRefreshMenu is shared state that onCreateOptionsMenu reads
 * after each invalidateOptionsMenu call.
 */
package com.galvilor.wapdaonlineappbijli;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galvilor.helper.Utility;

public class WebBillActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.layout_progress)
    RelativeLayout mLayoutProgress;
    @BindView(R.id.layout_network)
    LinearLayout mLayoutNetwork;
    @BindView(R.id.tv_error)
    TextView mTvError;
    @BindView(R.id.img_error)
    ImageView mImgError;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.web_main)
    RelativeLayout mLayoutMainView;
    private myWebViewClient mWebViewClient;
    private String mNoNetwork = "";
    private String mWentWrong = "";
    private String mKElectric = "https://www.ke.com.pk/customer-services/duplicate-bill/";
    private boolean mShowRefreshMenu = false;
    private boolean mShowNotification = false;
    private boolean mIsLoadFailed = false;
    private boolean activityClosed = false;
    /**
     * Starts true so the first load clears history; refreshClick sets it again and onPageFinished
     * clears it.
     */
    private boolean mIsReload = true;
    private int mSelectedItemId = 0, mSelectedItemIndex = 0;
    private int mAdInterval = 30000;
    /**
     * Counts getBack passes within one Back sequence; reset to 0 after the second pass.
     */
    private int mWebBackCount = 0;
    private Handler mWebViewHandler = new Handler();
    private Runnable runnableWebView = new Runnable() {
        @Override
        public void run() {
            // Dropping any queued copy first means the repost inside getBack is the only pending
            // run.
            mWebViewHandler.removeCallbacks(runnableWebView);
            getBack();
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_bill;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mNoNetwork = getResources().getString(R.string.no_network_message);
        mWentWrong = getResources().getString(R.string.went_wrong);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("K-Electric");
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();

                }
            });


        }

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Bill Web View Screen");
        ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

        // Only puts up the offline panel when disconnected; the page load below runs either way.
        chkNetwork();

        mWebViewClient = new myWebViewClient();
        mWebView.setWebViewClient(mWebViewClient);


        mWebView.getSettings().setJavaScriptEnabled(true);

        // WebView settings
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setSaveFormData(false);
        mWebView.loadUrl(mKElectric);
    }

    /**
     * Returns true when connected. Otherwise it shows the Wi-Fi error panel, hides the progress
     * overlay and WebView, clears history and sets mShowRefreshMenu so the rebuilt menu offers
     * Refresh.
     */
    private boolean chkNetwork() {
        boolean result = false;
        if (!Utility.getInstance().isNetworkConnected(this)) {
            mShowRefreshMenu = true;

            mTvError.setText(mNoNetwork);
            mImgError.setImageResource(R.drawable.ic_wifi);

            mLayoutNetwork.setVisibility(View.VISIBLE);

            mLayoutProgress.setVisibility(View.GONE);
            invalidateOptionsMenu();

            mWebView.clearHistory();
            mWebView.setVisibility(View.GONE);
        } else {

            result = true;
        }
        return result;
    }

    // Walks back through the web history, repeating once more after a short delay
    private void getBack() {
        // Trace: after a Back press, onKeyDown posts the runnable. Pass 1 sets the count to 1,
        // empties history and reposts after 500 ms. Pass 2 sets it to 2, empties history again,
        // resets the count to 0 and cancels the runnable.
        mWebBackCount += 1;
        boolean stop = false;
        // Calls goBack until canGoBack reports nothing left, so the WebView ends on the oldest
        // page still in history.
        while (!stop) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else
                stop = true;
        }
        if (mWebBackCount < 2)
            mWebViewHandler.postDelayed(runnableWebView, 500);
        else {
            mWebBackCount = 0;
            mWebViewHandler.removeCallbacks(runnableWebView);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning false leaves the activity with no menu; this flag is re-read each time
        // invalidateOptionsMenu runs.
        if (mShowRefreshMenu) {
            getMenuInflater().inflate(R.menu.menu_refresh, menu);

            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            boolean result = false;
            if (mWebView.canGoBack()) {

                mWebView.goBack();
                // Removing first keeps repeated Back presses from stacking pending runnables; only
                // the latest 500 ms delay stands.
                mWebViewHandler.removeCallbacks(runnableWebView);
                mWebViewHandler.postDelayed(runnableWebView, 500);
                result = true;
            }
            // With no web history, the key goes to the default Activity handling instead of being
            // consumed.
            if (!result)
                return super.onKeyDown(keyCode, event);
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior
        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected void onPause() {
        activityClosed = true;

        // Cancels a pending getBack so it cannot act on the WebView while the activity is paused.
        mWebViewHandler.removeCallbacks(runnableWebView);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityClosed = false;

    }

    /**
     * Called from the Refresh menu item. When offline it re-shows the Wi-Fi panel. When online it
     * sets mIsReload so the reloaded page's history is cleared, hides the panel, drops the Refresh
     * item and reloads the fixed URL.
     */
    public void refreshClick(){
        boolean result = Utility.getInstance().isNetworkConnected(this);
        if(!result) {
            mShowRefreshMenu = true;

            mTvError.setText(mNoNetwork);
            mImgError.setImageResource(R.drawable.ic_wifi);

            mLayoutNetwork.setVisibility(View.VISIBLE);

            mLayoutProgress.setVisibility(View.GONE);

            mWebView.clearHistory();
            mWebView.setVisibility(View.GONE);

            invalidateOptionsMenu();
        }else {

            mIsReload = true;
            mShowRefreshMenu = false;
            mLayoutNetwork.setVisibility(View.GONE);
            invalidateOptionsMenu();
            mWebView.setVisibility(View.VISIBLE);
            mWebView.loadUrl(mKElectric);

        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case R.id.action_refresh:
                refreshClick();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Drives the overlays from page-load events; every callback writes the activity's fields
     * directly.
     */
    class myWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {

            // Only while mIsReload holds, which is the first page after setup or refresh, so
            // history starts at that page.
            if (mIsReload) {
                view.clearHistory();
            }
            super.onPageFinished(view, url);

            // The WebView is made visible only if onReceivedError has not set mIsLoadFailed.
            if (!mIsLoadFailed)
                mWebView.setVisibility(View.VISIBLE);
            // Cleared after the first finish so later pages keep their history for Back.
            mIsReload = false;

            mLayoutProgress.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // History is also cleared when that first page starts loading; a link followed in
            // the page keeps it, so Back returns there.
            if (mIsReload)
                mWebView.clearHistory();
            mLayoutProgress.setVisibility(View.VISIBLE);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Swaps to the error panel with the went-wrong text and face icon, and enables the
            // Refresh item through invalidateOptionsMenu.
            mIsLoadFailed = true;
            mShowRefreshMenu = true;
            mWebView.clearHistory();
            mWebView.setVisibility(View.GONE);
            mLayoutProgress.setVisibility(View.GONE);

            mTvError.setText(mWentWrong);
            mImgError.setImageResource(R.drawable.ic_face);

            mLayoutNetwork.setVisibility(View.VISIBLE);

            invalidateOptionsMenu();
        }
    }
}
