/*
 * Drives MainActivity through Robolectric: it clicks its buttons, picks toolbar menu items,
 * presses Back and answers the resulting dialogs, then reads which intent was started. The intents
 * it reads back are used to build the about and offline-data screens, so those screens get exactly
 * the extras the main screen sent. The weekly reminder is checked in two places: the "SharedPref"
 * preferences the app writes and the alarms the shadow AlarmManager holds. Both persist for the
 * whole test, so a second launch inside one test sees what the first stored. Helpers drain the
 * main looper before reading results, because clicks and dialogs may post their work instead of
 * running it at once.
 */
package com.galvilor.wapdaonlineappbijli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvilor.helper.AlarmReceiver;
import com.galvilor.helper.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's buttons, menu and Back, and the about, tips and methods screens it opens.
 */
public class MainScreenTest extends AppTest {
    /**
     * Shared by the prefs and alarm helpers, so they read the same store and alarm manager the
     * activities write to.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs create, start and resume through setup, so any alarm or preference that launching
     * writes is already in place on return.
     */
    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Drains the main looper before reading, so work that the click only posted has started its
     * activity. getNextStartedActivity removes the intent it returns, so a second read sees the
     * next one or null.
     */
    private static Intent click(MainActivity main, int buttonId) {
        main.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Picks a menu item through the toolbar's options menu, as a tap in the overflow does. */
    private static void menu(MainActivity main, int itemId) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The assertion fails if the id is not in the toolbar's inflated menu or nothing handles
        // it.
        assertTrue(toolbar.getMenu().performIdentifierAction(itemId, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        // Idling first lets a dialog that is shown by posted work exist before the latest dialog
        // is read. The cast assumes the app uses the support AlertDialog.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The weekly reminder dialog's rows, laid out; the checked row's index is returned in [0]. */
    private static List<View> rows(AlertDialog dialog, int[] checked) {
        // A ListView creates no row views until it is measured and laid out. The 600 by 1000 pixel
        // pass gives it enough room for both rows.
        ListView list = dialog.findViewById(R.id.options_lv);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, 1000);
        List<View> rows = new ArrayList<>();
        // Starts at -1 so a dialog with no checked row is visible to the caller. A second checked
        // row fails the "one row checked" assertion.
        checked[0] = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(row);
            if (((RadioButton) row.findViewById(R.id.option_rdbtn)).isChecked()) {
                assertEquals("one row checked", -1, checked[0]);
                checked[0] = i;
            }
        }
        // Pinning row 0 to ON and row 1 to OFF lets the tests use the indices 0 and 1 as the two
        // choices.
        assertEquals("ON", ((RadioButton) rows.get(0).findViewById(R.id.option_rdbtn)).getText().toString());
        assertEquals("OFF", ((RadioButton) rows.get(1).findViewById(R.id.option_rdbtn)).getText().toString());
        return rows;
    }

    private static void press(AlertDialog dialog, int which) {
        // getButton returns the button only once the dialog is shown, which dialog() has already
        // ensured.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("SharedPref", Context.MODE_PRIVATE);
    }

    /**
     * Requires exactly one alarm, repeating every 7 × 86,400,000 = 604,800,000 ms. Its pending
     * intent must carry ALARM_ACTION and be aimed at AlarmReceiver.
     */
    private void assertWeeklyAlarm() {
        assertEquals(1, alarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().get(0);
        assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.getIntervalMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(Constants.ALARM_ACTION, fired.getAction());
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
    }

    private static String title(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    @Test
    public void featureButtonsGoThroughTheFailedInterstitialToTheirScreens() {
        // Each click is read through click(), which consumes the started intent, so every
        // assertion sees only the screen that its own button opened.
        MainActivity main = launch();
        assertEquals(CompanyListingActivity.class.getName(), click(main, R.id.btn_check_bill).getComponent().getClassName());
        assertEquals(PaymentsMethodActivity.class.getName(), click(main, R.id.btn_payment_options).getComponent().getClassName());
        // Tips and methods open the same activity, and only the INTENT_TYPE extra tells them
        // apart.
        Intent tips = click(main, R.id.btn_tips);
        assertEquals(OfflineDataActivity.class.getName(), tips.getComponent().getClassName());
        assertEquals(Constants.TIPS, tips.getStringExtra(Constants.INTENT_TYPE));
        Intent methods = click(main, R.id.btn_methods);
        assertEquals(OfflineDataActivity.class.getName(), methods.getComponent().getClassName());
        assertEquals(Constants.METHODS, methods.getStringExtra(Constants.INTENT_TYPE));
        assertNull("one screen a click", started(main));
    }

    @Test
    public void offlineDataShowsTipsOrMethodsAndLeavesWithoutAType() {
        MainActivity main = launch();
        // Reusing the intent from the click gives OfflineDataActivity the same type extra that the
        // main screen sent.
        OfflineDataActivity tips = Robolectric.buildActivity(OfflineDataActivity.class, click(main, R.id.btn_tips)).setup().get();
        assertEquals(app.getString(R.string.index_btn_label_4), title(tips));
        assertEquals(app.getString(R.string.tips), ((TextView) tips.findViewById(R.id.data_txtv)).getText().toString());
        OfflineDataActivity methods = Robolectric.buildActivity(OfflineDataActivity.class, click(main, R.id.btn_methods)).setup().get();
        assertEquals(app.getString(R.string.index_btn_label_5), title(methods));
        assertEquals(app.getString(R.string.methods), ((TextView) methods.findViewById(R.id.data_txtv)).getText().toString());

        // Built with no INTENT_TYPE extra, so the activity takes its error path: it shows a toast
        // and finishes.
        OfflineDataActivity none = Robolectric.buildActivity(OfflineDataActivity.class,
                new Intent(app, OfflineDataActivity.class)).setup().get();
        assertEquals(app.getString(R.string.error_general_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void aboutShowsItsTextAndBackArrowFinishes() {
        MainActivity main = launch();
        Intent intent = click(main, R.id.btn_about);
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        Toolbar toolbar = about.findViewById(R.id.toolbar);
        assertEquals("About Us", toolbar.getTitle().toString());
        // The screen's content is taken as the second child of the toolbar's parent, and its first
        // child as the TextView that holds the about text.
        ViewGroup content = (ViewGroup) ((ViewGroup) toolbar.getParent()).getChildAt(1);
        assertEquals(app.getString(R.string.about), ((TextView) content.getChildAt(0)).getText().toString());

        View arrow = null;
        // The navigation arrow is found as an ImageButton child of the toolbar. If there is none,
        // arrow stays null and the click below throws.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) arrow = toolbar.getChildAt(i);
        }
        assertFalse(about.isFinishing());
        arrow.performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void moreAppsShareAndPrivacyStartTheirIntents() {
        MainActivity main = launch();
        Intent more = click(main, R.id.btn_more_apps);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Constants.moreAppsLink, more.getDataString());

        Intent chooser = click(main, R.id.btn_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(Constants.shareSubject, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Constants.shareMessage, send.getStringExtra(Intent.EXTRA_TEXT));

        // Menu selection is not a button click, so the started intent is read directly from the
        // shadow rather than through click().
        menu(main, R.id.action_privacy);
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Constants.privacyPolicyLink, privacy.getDataString());
    }

    @Test
    public void rateUsOpensTheMarketOrTheWebPageWhenNoStoreAnswers() {
        MainActivity main = launch();
        // By default Robolectric lets any intent start, so the first attempt succeeds with
        // marketLink1.
        assertEquals(Constants.marketLink1, click(main, R.id.btn_rate_us).getDataString());

        // From here an intent with no matching registered activity fails to start. The one browser
        // registered handles only ACTION_VIEW with the http scheme, so only such a link can open.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);

        // The market attempt no longer resolves, so the app falls back to marketLink2. The browser
        // filter shows that this link is an http VIEW intent.
        Intent opened = click(main, R.id.btn_rate_us);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Constants.marketLink2, opened.getDataString());
        assertNull(started(main));
    }

    @Test
    public void backAsksForRatingAndOnlyExitFinishes() {
        MainActivity main = launch();
        main.onBackPressed();
        // The positive answer both records that the rating prompt was shown and opens the market
        // link. It leaves the activity running.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs().getBoolean("is_rateus_shown", false));
        assertEquals(Constants.marketLink1, shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(main.isFinishing());

        MainActivity other = launch();
        // Clearing the store removes the flag that the first half wrote, so this Back press starts
        // again from a state where no rating was recorded.
        prefs().edit().clear().commit();
        other.onBackPressed();
        AlertDialog rating = dialog();
        assertEquals(app.getString(R.string.exit), rating.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Exit finishes the activity without writing the flag and without starting anything.
        press(rating, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(other.isFinishing());
        assertFalse(prefs().contains("is_rateus_shown"));
        assertNull(started(other));
    }

    @Test
    public void weeklyReminderTurnsOffAndOnAgain() {
        MainActivity main = launch();
        // Launching alone has already scheduled the alarm, before the settings dialog is ever
        // opened.
        assertWeeklyAlarm();
        int[] checked = new int[1];

        menu(main, R.id.action_settings);
        AlertDialog settings = dialog();
        List<View> rows = rows(settings, checked);
        assertEquals("ON by default", 0, checked[0]);
        // Ticking the OFF row and then confirming has to both store false and cancel the scheduled
        // alarm.
        rows.get(1).performClick();
        press(settings, DialogInterface.BUTTON_POSITIVE);
        assertFalse(prefs().getBoolean("is_weekly", true));
        assertTrue(alarms().isEmpty());

        menu(main, R.id.action_settings);
        settings = dialog();
        // The dialog is rebuilt from the stored value, so OFF now comes preselected at index 1.
        rows = rows(settings, checked);
        assertEquals(1, checked[0]);
        rows.get(0).performClick();
        press(settings, DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs().getBoolean("is_weekly", false));
        assertWeeklyAlarm();
    }

    @Test
    public void weeklyReminderSameChoiceChangesNothing() {
        // Stored OFF while the first launch still sets the alarm: confirming OFF must not cancel it.
        prefs().edit().putBoolean("is_weekly", false).commit();
        MainActivity main = launch();
        assertWeeklyAlarm();
        menu(main, R.id.action_settings);
        AlertDialog settings = dialog();
        int[] checked = new int[1];
        rows(settings, checked);
        assertEquals("stored OFF preselected", 1, checked[0]);
        // OK is pressed with the preselected row unchanged, so both the stored false and the alarm
        // from launch have to survive.
        press(settings, DialogInterface.BUTTON_POSITIVE);
        assertWeeklyAlarm();
        assertFalse(prefs().getBoolean("is_weekly", true));
    }

    @Test
    public void firstLaunchSetsTheWeeklyAlarmOnce() {
        // Checks that the alarm manager starts empty, so the alarm seen after launch comes from
        // this launch.
        assertTrue(alarms().isEmpty());
        launch();
        assertWeeklyAlarm();
        // This flag, not the presence of an alarm, is what stops later launches from scheduling
        // again.
        assertTrue(prefs().getBoolean("is_alarms_set", false));

        // The alarm is cancelled by hand while the flag stays stored. The next launch then sees
        // the flag and schedules nothing.
        Utility.getInstance().cancelAlarm(app);
        assertTrue(alarms().isEmpty());
        launch();
        assertTrue("a later launch sets no alarm", alarms().isEmpty());
    }
}
