package com.galvilor.wapdaonlineappbijli;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.galvilor.helper.Utility;

/**
 * Opens the link passed with the intent in the store and closes itself
 */
public class PushNotification extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any content is set, or requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Getting link from intent bundle data
        String link = getIntent().getStringExtra("LINK");
        // With no link, nothing opens; the activity closes on its first pause.
        if (!TextUtils.isEmpty(link)) {
            Utility.getInstance().openStore(this, link);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing on pause means leaving for the store does not leave this screen behind.
        finish();
    }

}
