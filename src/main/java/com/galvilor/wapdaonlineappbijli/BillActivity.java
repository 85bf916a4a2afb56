/*
 * Fetches one customer's bill and shows it in two tabs, bill info and history. initData reads the
 * company name and reference number from the intent and builds the network client. setupViews
 * builds the pager, then posts the first request. The request URL is built from a JSON string kept
 * in Constants.bDataProvider, which is read from a cache file when empty. A response fills both
 * fragments and reveals the pager; an error shows a panel whose retry button sends the same
 * request again.
 */
package com.galvilor.wapdaonlineappbijli;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request.Method;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galvilor.adapter.MyPagerAdapter;
import com.galvilor.helper.DepthPageTransformer;
import com.galvilor.helper.FileIOUtils;
import com.galvilor.helper.GenericVolleyClass;
import com.galvilor.helper.GoogleAds;
import com.galvilor.model.BillInfoResponseModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BillActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    private MyPagerAdapter mPagerAdapter;
    private BillInfoFragment mBillInfoFragment;
    private BillHistoryFragment mBillHistoryFragment;
    String companyFullName, companyName, referenceNumber;
    @BindView(R.id.error_logo_imgv)
    ImageView mErrorLogo_imgv;
    @BindView(R.id.retry_imgbtn)
    ImageButton mRetry_imgbtn;
    @BindView(R.id.error_message_txtv)
    TextView mErrorMessage_txtv;
    @BindView(R.id.error_data_rl)
    RelativeLayout mErrorData_rl;
    @BindView(R.id.progress_bar_blue)
    ProgressBar mBlue_pb;
    @BindView(R.id.progress_rl)
    RelativeLayout mProgress_rl;
    String bValueCacheKey;

    private View createTabView(Context context, int icon, String text) {
        // Inflated with no parent; the tab supplies layout params once the view is set as its
        // custom view.
        View customView = LayoutInflater.from(context).inflate(R.layout.custom_tab, null, false);
        ImageView iconImg = (ImageView) customView.findViewById(R.id.tab_imgv);
        TextView iconTxtv = (TextView) customView.findViewById(R.id.tab_txtv);
        iconImg.setImageResource(icon);
        iconTxtv.setText(text);
        return customView;
    }

    private void getBillDetails() {
        // The progress panel shows during each request, and both callbacks hide it again.
        mProgress_rl.setVisibility(View.VISIBLE);
        volleyClient.apiCall(Method.GET, getUrl(), null, BillInfoResponseModel.class, new GenericVolleyClass.OnServerResponseListener<BillInfoResponseModel>() {
            @Override
            public void onComplete(BillInfoResponseModel response) {
                mProgress_rl.setVisibility(View.GONE);
                // initPager creates the fragments, and the first request waits until the pager has
                // laid them out, so their views are bound by the time a response arrives.
                if (mBillInfoFragment != null)
                    mBillInfoFragment.setData(response.getBasicInfo());
                if (mBillHistoryFragment != null)
                    mBillHistoryFragment.setData(response.getHistInfo());
                mViewPager.setVisibility(View.VISIBLE);
                mErrorData_rl.setVisibility(View.GONE);
            }

            @Override
            public void onError(String error) {
                // The pager is left invisible here, so only the error panel and its retry button
                // show.
                mErrorData_rl.setVisibility(View.VISIBLE);
                mProgress_rl.setVisibility(View.GONE);
            }
        });
    }

    /**
     * If the JSON cannot be parsed or lacks the needed key, the exception is printed and the empty
     * string set above is returned.
     */
    private String getUrl() {
        String url = "";
        // The cache file is read only while the shared string is empty. Once set, the string is
        // reused by later calls.
        if (Constants.bDataProvider.equals("")) {
            Constants.bDataProvider = FileIOUtils.getData(activityContext, bValueCacheKey, "bvalue");
        }
        try {
            JSONObject jb = new JSONObject(Constants.bDataProvider);
            // LESCO takes the url_lhr template and every other company takes url_other. Each "##"
            // in the template becomes the reference number. For example, a template ending in
            // ref=## with number 123 ends in ref=123.
            if (companyName.equals("LESCO"))
                url = jb.getString("url_lhr").replace("##", referenceNumber);
            else
                url = jb.getString("url_other").replace("##", referenceNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * On the first call this attaches the adapter and keeps both pages alive with an offscreen
     * limit of 2. It also links the tabs and swaps in custom tab views. Later calls take the else
     * branch and only notify the existing adapter.
     */
    private void initPager() {
        mBillInfoFragment = BillInfoFragment.getInstance();
        mBillHistoryFragment = BillHistoryFragment.getInstance();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mBillInfoFragment);
        fragments.add(mBillHistoryFragment);

        if (mPagerAdapter == null) {
            mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.setPageTransformer(true, new DepthPageTransformer());
            mTabLayout.setupWithViewPager(mViewPager);
            // Tab indexes 0 and 1 follow the order the fragments were added to the list.
            mTabLayout.getTabAt(0).setCustomView(createTabView(this, R.drawable.ic_tab_bill, "Bill Info"));
            mTabLayout.getTabAt(1).setCustomView(createTabView(this, R.drawable.ic_tab_history, "History"));

        } else
            mPagerAdapter.notifyDataSetChanged();

        // INVISIBLE rather than GONE keeps the pager in layout, so its pages are still created
        // before the posted request runs.
        mViewPager.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        volleyClient = new GenericVolleyClass(BillActivity.this, BillActivity.this);
        // The bvalue constant joined with the about string forms the key getUrl passes to
        // FileIOUtils when the shared string is empty.
        bValueCacheKey = Constants.bvalue + getResources().getString(R.string.about);
        // The keys SNAME, FNAME and R_NUMBER must match those the launching screen puts in its
        // bundle.
        companyName = getIntent().getStringExtra("SNAME");
        companyFullName = getIntent().getStringExtra("FNAME");
        referenceNumber = getIntent().getStringExtra("R_NUMBER");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(companyName);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // Assigned here so BaseActivity's onResume and onPause start and stop this screen's ads.
        googleAds = new GoogleAds(activityContext, mAdView);

        // Before Lollipop the spinner is tinted through a compat wrapper; on later versions a
        // color filter tints it in place. Both paths give the primary color.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable procesBar = DrawableCompat.wrap(mBlue_pb.getIndeterminateDrawable());
            DrawableCompat.setTint(procesBar, ContextCompat.getColor(activityContext, R.color.colorPrimary));
            mBlue_pb.setIndeterminateDrawable(DrawableCompat.unwrap(procesBar));
        } else
            mBlue_pb.getIndeterminateDrawable().setColorFilter(
                    ContextCompat.getColor(activityContext, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Bill Screen");
        ((Global) this.getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        // Retry repeats the whole request, showing the progress panel again, and uses the same
        // URL.
        mRetry_imgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBillDetails();
            }
        });
        // The pager must exist before the request so the callbacks have fragments to fill, and the
        // request waits for its first layout, which creates the fragments' views.
        initPager();
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                getBillDetails();
            }
        });
    }
}
