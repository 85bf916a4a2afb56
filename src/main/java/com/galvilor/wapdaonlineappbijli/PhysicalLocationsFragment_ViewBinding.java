/*
 * Connects the fragment's view fields to the inflated layout and clears them again. The
 * constructor looks up each view by its id and stores it into the matching fragment field, failing
 * if the view is missing or has the wrong type. unbind nulls the same fields and drops the stored
 * target.
 */
package com.galvilor.wapdaonlineappbijli;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhysicalLocationsFragment_ViewBinding implements Unbinder {
    private PhysicalLocationsFragment target;

    @UiThread
    public PhysicalLocationsFragment_ViewBinding(PhysicalLocationsFragment target, View source) {
        this.target = target;

        // Each lookup names its field in the error text, so a missing or mistyped id points to the
        // field that needed it.
        target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.distance_txtv, "field 'mTvDistance'", TextView.class);
        target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
        target.mImgError = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'mImgError'", ImageView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.data_listView, "field 'mListView'", ListView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mLayoutNetwork = Utils.findRequiredViewAsType(source, R.id.layout_network, "field 'mLayoutNetwork'", LinearLayout.class);
        target.mLayoutAdProgress = Utils.findRequiredViewAsType(source, R.id.layout_ad_progress, "field 'mLayoutAdProgress'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhysicalLocationsFragment target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDistance = null;
        target.mTvError = null;
        target.mImgError = null;
        target.mListView = null;
        target.mProgressBar = null;
        target.mLayoutNetwork = null;
        target.mLayoutAdProgress = null;
    }
}
