package com.galvilor.wapdaonlineappbijli;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class OfflineDataActivity_ViewBinding implements Unbinder {
  private OfflineDataActivity target;

  @UiThread
  public OfflineDataActivity_ViewBinding(OfflineDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineDataActivity_ViewBinding(OfflineDataActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.mData_txtv = Utils.findRequiredViewAsType(source, R.id.data_txtv, "field 'mData_txtv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAdView = null;
    target.mData_txtv = null;
  }
}
