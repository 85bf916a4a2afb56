/*
 * Binds and releases BillActivity's annotated view fields for ButterKnife. The one-argument
 * constructor searches the window's decor view. The two-argument constructor looks up each id
 * under the given root and casts it to the field's type, failing if a view is missing or of
 * another type. unbind sets every field and its own target to null, and a second call throws
 * because the target is already null.
 */
package com.galvilor.wapdaonlineappbijli;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class BillActivity_ViewBinding implements Unbinder {
    private BillActivity target;

    @UiThread
    public BillActivity_ViewBinding(BillActivity target) {
        // Searches the whole window, so setContentView must have run before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillActivity_ViewBinding(BillActivity target, View source) {
        this.target = target;

        // Each lookup passes a field description that appears in the error when the view is
        // missing or of the wrong type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
        target.mErrorLogo_imgv = Utils.findRequiredViewAsType(source, R.id.error_logo_imgv, "field 'mErrorLogo_imgv'", ImageView.class);
        target.mRetry_imgbtn = Utils.findRequiredViewAsType(source, R.id.retry_imgbtn, "field 'mRetry_imgbtn'", ImageButton.class);
        target.mErrorMessage_txtv = Utils.findRequiredViewAsType(source, R.id.error_message_txtv, "field 'mErrorMessage_txtv'", TextView.class);
        target.mErrorData_rl = Utils.findRequiredViewAsType(source, R.id.error_data_rl, "field 'mErrorData_rl'", RelativeLayout.class);
        target.mBlue_pb = Utils.findRequiredViewAsType(source, R.id.progress_bar_blue, "field 'mBlue_pb'", ProgressBar.class);
        target.mProgress_rl = Utils.findRequiredViewAsType(source, R.id.progress_rl, "field 'mProgress_rl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillActivity target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its activity reference first; every bound field is then set to null.
        this.target = null;

        target.mToolbar = null;
        target.mAdView = null;
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mErrorLogo_imgv = null;
        target.mRetry_imgbtn = null;
        target.mErrorMessage_txtv = null;
        target.mErrorData_rl = null;
        target.mBlue_pb = null;
        target.mProgress_rl = null;
    }
}
