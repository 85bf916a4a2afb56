/*
 * Binds WebBillActivity's view fields to views from its layout and clears them again, in the
 * manner of Butter Knife's generated binders. The one-argument constructor searches the window's
 * decor view. Each lookup by id throws an exception naming the field if the view is missing or of
 * another type. unbind may be called only once.
 */
package com.galvilor.wapdaonlineappbijli;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WebBillActivity_ViewBinding implements Unbinder {
  private WebBillActivity target;

  @UiThread
  public WebBillActivity_ViewBinding(WebBillActivity target) {
    // Delegates with the decor view so lookups cover the whole window, toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebBillActivity_ViewBinding(WebBillActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
    target.mImgError = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'mImgError'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mLayoutNetwork = Utils.findRequiredViewAsType(source, R.id.layout_network, "field 'mLayoutNetwork'", LinearLayout.class);
    target.mLayoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'mLayoutProgress'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mLayoutMainView = Utils.findRequiredViewAsType(source, R.id.web_main, "field 'mLayoutMainView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebBillActivity target = this.target;
    // target is nulled before the fields, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvError = null;
    target.mImgError = null;
    target.mProgressBar = null;
    target.mLayoutNetwork = null;
    target.mLayoutProgress = null;
    target.mWebView = null;
    target.mLayoutMainView = null;
  }
}
