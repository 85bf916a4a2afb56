/*
 * Opens without a title bar and starts the splash screen only when LifecycleHandler reports the
 * app as running. It then finishes itself at once, so nothing of it stays on screen.
 */
package com.galvilor.wapdaonlineappbijli;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.galvilor.helper.LifecycleHandler;

public class AlarmNotification extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (LifecycleHandler.isAppRunningNotif(this)) {
            startActivity(new Intent(this, SplashActivity.class));
        }
        finish();
    }
}
