/*
 * Connects a CompanyListingActivity to the toolbar, ad banner and grid views in its layout, and
 * later disconnects them. The one-argument constructor finds the views in the activity window's
 * decor view, while the two-argument form searches any given root view. unbind clears the fields
 * again.
 */
package com.galvilor.wapdaonlineappbijli;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class CompanyListingActivity_ViewBinding implements Unbinder {
  private CompanyListingActivity target;

  @UiThread
  public CompanyListingActivity_ViewBinding(CompanyListingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyListingActivity_ViewBinding(CompanyListingActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view_list, "field 'mGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyListingActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAdView = null;
    target.mGridView = null;
  }
}
