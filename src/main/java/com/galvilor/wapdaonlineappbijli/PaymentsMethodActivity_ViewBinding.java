package com.galvilor.wapdaonlineappbijli;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class PaymentsMethodActivity_ViewBinding implements Unbinder {
  private PaymentsMethodActivity target;

  @UiThread
  public PaymentsMethodActivity_ViewBinding(PaymentsMethodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentsMethodActivity_ViewBinding(PaymentsMethodActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentsMethodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAdView = null;
  }
}
