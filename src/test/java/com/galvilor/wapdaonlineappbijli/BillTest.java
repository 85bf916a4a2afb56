package com.galvilor.wapdaonlineappbijli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.galvilor.adapter.ListingAdapter;
import com.galvilor.model.BillItemModel;
import com.galvilor.sharedPreference.SharedPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import standin.BillService;

/**
 * Bill check: company grid and reference dialog, bill screen against the bill stand-in, and the
 * K-Electric web bill page.
 */
public class BillTest extends AppTest {
    private static final String LESCO_REF = "04111110012345";
    private static final String OTHER_REF = "13152220098765";
    private static final String KE_PAGE = "https://www.ke.com.pk/customer-services/duplicate-bill/";
    private BillService service;

    @Before
    public void startService() throws Exception {
        service = new BillService(0);
    }

    @After
    public void stopService() {
        service.stop();
    }

    private static BillActivity openBill(String sName, String ref) {
        SharedPref.getInstance().savePref("ref_number", ref);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillActivity.class)
                .putExtra("SNAME", sName).putExtra("FNAME", "Full " + sName).putExtra("R_NUMBER", ref);
        return Robolectric.buildActivity(BillActivity.class, intent).setup().get();
    }

    /** Waits for the answer: true when the bill shows, false when the error panel does. */
    private static boolean answered(BillActivity a) throws InterruptedException {
        View pager = a.findViewById(R.id.viewpager), error = a.findViewById(R.id.error_data_rl);
        waitFor(() -> pager.getVisibility() == View.VISIBLE || error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.progress_rl).getVisibility());
        return pager.getVisibility() == View.VISIBLE && error.getVisibility() == View.GONE;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static AlertDialog tapCompany(CompanyListingActivity a, int position) {
        GridView grid = a.findViewById(R.id.grid_view_list);
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void pressOk(AlertDialog dialog, String ref) {
        ((EditText) dialog.findViewById(R.id.input_edtxtv)).setText(ref);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean hasRefresh(WebBillActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_refresh) != null;
    }

    private static ShadowConnectivityManager network() {
        return shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    @Test
    public void gridShowsFullNameAboveShortNameForEveryCompany() {
        CompanyListingActivity a = Robolectric.buildActivity(CompanyListingActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.grid_view_list);
        String[] full = a.getResources().getStringArray(R.array.full_name_array);
        String[] shortNames = a.getResources().getStringArray(R.array.short_name_array);
        assertEquals(full.length, grid.getAdapter().getCount());
        for (int i = 0; i < full.length; i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            TextView f = row.findViewById(R.id.tv_f_name), s = row.findViewById(R.id.tv_s_name);
            assertEquals(full[i], f.getText().toString());
            assertEquals(shortNames[i], s.getText().toString());
            ViewGroup pair = row.findViewById(R.id.bill_info_layout);
            assertEquals(View.VISIBLE, pair.getVisibility());
            assertTrue(pair.indexOfChild(f) >= 0 && pair.indexOfChild(f) < pair.indexOfChild(s));
        }
        // A row that showed an item without a short name, recycled for one with a short name.
        ListingAdapter adapter = new ListingAdapter(a, new ArrayList<>(Arrays.asList(
                new BillItemModel("Card", "", ""), new BillItemModel(full[0], shortNames[0], ""))));
        View row = adapter.getView(1, adapter.getView(0, null, grid), grid);
        assertEquals(View.VISIBLE, row.findViewById(R.id.bill_info_layout).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_o_name).getVisibility());
    }

    @Test
    public void referenceDialogPrefilledThenOkOpensBillScreen() {
        SharedPref.getInstance().savePref("ref_number", "111");
        CompanyListingActivity a = Robolectric.buildActivity(CompanyListingActivity.class).setup().get();
        AlertDialog dialog = tapCompany(a, 3);
        assertTrue(dialog.isShowing());
        assertEquals("111", ((EditText) dialog.findViewById(R.id.input_edtxtv)).getText().toString());

        pressOk(dialog, OTHER_REF);
        assertEquals(OTHER_REF, SharedPref.getInstance().getStringPref("ref_number", ""));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BillActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("FESCO", next.getStringExtra("SNAME"));
        assertEquals("Faisalabad Electric Supply Company", next.getStringExtra("FNAME"));
        assertEquals(OTHER_REF, next.getStringExtra("R_NUMBER"));
    }

    @Test
    public void emptyReferenceIsRejected() {
        CompanyListingActivity a = Robolectric.buildActivity(CompanyListingActivity.class).setup().get();
        pressOk(tapCompany(a, 0), "");
        assertEquals("Please enter reference number!", ShadowToast.getTextOfLatestToast());
        assertNull(started(a));
        assertEquals("", SharedPref.getInstance().getStringPref("ref_number", ""));
    }

    @Test
    public void thirdCompanyOpensWebBillWithoutDialog() {
        CompanyListingActivity a = Robolectric.buildActivity(CompanyListingActivity.class).setup().get();
        assertNull(tapCompany(a, 2));
        assertEquals(WebBillActivity.class.getName(), started(a));
    }

    @Test
    public void billScreenShowsBillInfoAndHistory() throws Exception {
        Constants.bDataProvider = service.template();
        BillActivity a = openBill("FESCO", OTHER_REF);
        assertTrue(answered(a));
        assertEquals(OTHER_REF, text(a, R.id.reference_txtv));
        assertEquals("AYESHA BIBI", text(a, R.id.name_txtv));
        assertEquals("MOHALLAH ISLAMABAD GALI 7 FAISALABAD", text(a, R.id.address_txtv));
        assertEquals("July 2019", text(a, R.id.billing_month_txtv));
        assertEquals("22-JUL-19", text(a, R.id.due_date_txtv));
        assertEquals("11990", text(a, R.id.current_amount_txtv));
        assertEquals("12875", text(a, R.id.net_amount_txtv));
        assertEquals("14163", text(a, R.id.after_due_date_txtv));
        assertEquals("June - 19", text(a, R.id.month_one_label_txtv));
        assertEquals("12050", text(a, R.id.month_one_amount_txtv));
        assertEquals("January - 19", text(a, R.id.month_six_label_txtv));
        assertEquals("3980", text(a, R.id.month_seven_amount_txtv));
        assertEquals("July - 18", text(a, R.id.month_twelve_label_txtv));
        assertEquals("10450", text(a, R.id.month_twelve_amount_txtv));
    }

    @Test
    public void lescoBillIsFoundOnlyUnderLhrTemplate() throws Exception {
        Constants.bDataProvider = service.template();
        BillActivity lesco = openBill("LESCO", LESCO_REF);
        assertTrue(answered(lesco));
        assertEquals("MUHAMMAD ASLAM", text(lesco, R.id.name_txtv));
        assertEquals("4972", text(lesco, R.id.after_due_date_txtv));
        assertEquals("February - 19", text(lesco, R.id.month_one_label_txtv));
        assertFalse(answered(openBill("GEPCO", LESCO_REF)));
        assertFalse(answered(openBill("LESCO", OTHER_REF)));
    }

    @Test
    public void errorPanelRetryFetchesAgain() throws Exception {
        Constants.bDataProvider = service.template().replace("/other/##", "/other/##0");
        BillActivity a = openBill("IESCO", OTHER_REF);
        assertFalse(answered(a));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.viewpager).getVisibility());

        Constants.bDataProvider = service.template();
        a.findViewById(R.id.retry_imgbtn).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.progress_rl).getVisibility());
        waitFor(() -> a.findViewById(R.id.viewpager).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.error_data_rl).getVisibility());
        assertEquals("AYESHA BIBI", text(a, R.id.name_txtv));
    }

    @Test
    public void webBillLoadsPageOnline() {
        WebBillActivity a = Robolectric.buildActivity(WebBillActivity.class).setup().get();
        WebView web = a.findViewById(R.id.web_view);
        assertEquals(KE_PAGE, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_network).getVisibility());
        assertFalse(hasRefresh(a));
    }

    @Test
    public void webBillOfflineShowsPanelAndRefreshReloadsWhenBack() {
        NetworkInfo online = ((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network().setActiveNetworkInfo(null);
        WebBillActivity a = Robolectric.buildActivity(WebBillActivity.class).setup().get();
        WebView web = a.findViewById(R.id.web_view);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_network).getVisibility());
        assertEquals(a.getString(R.string.no_network_message), text(a, R.id.tv_error));
        assertEquals(View.GONE, web.getVisibility());
        assertTrue(hasRefresh(a));

        shadowOf(a).clickMenuItem(R.id.action_refresh);
        assertEquals(View.GONE, web.getVisibility());
        assertTrue(hasRefresh(a));

        network().setActiveNetworkInfo(online);
        web.loadUrl("about:blank"); // marks the page so the refresh's reload shows
        shadowOf(a).clickMenuItem(R.id.action_refresh);
        assertEquals(KE_PAGE, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_network).getVisibility());
        assertFalse(hasRefresh(a));
    }

    @Test
    public void webBillPageErrorShowsWentWrongPanel() {
        WebBillActivity a = Robolectric.buildActivity(WebBillActivity.class).setup().get();
        WebView web = a.findViewById(R.id.web_view);
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup", KE_PAGE);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_network).getVisibility());
        assertEquals(a.getString(R.string.went_wrong), text(a, R.id.tv_error));
        assertTrue(hasRefresh(a));
    }

    @Test
    public void backWalksBackThroughPageHistory() {
        WebBillActivity a = Robolectric.buildActivity(WebBillActivity.class).setup().get();
        WebView web = a.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        WebViewClient client = shadow.getWebViewClient();
        client.onPageFinished(web, KE_PAGE);
        shadow.pushEntryToHistory(KE_PAGE);
        for (String link : new String[] {KE_PAGE + "a", KE_PAGE + "b", KE_PAGE + "c"}) {
            client.onPageStarted(web, link, null);
            shadow.pushEntryToHistory(link);
            client.onPageFinished(web, link);
        }
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(KE_PAGE + "b", web.getOriginalUrl());
        assertFalse(a.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(KE_PAGE, web.getOriginalUrl());
        assertFalse(web.canGoBack());
        assertEquals(3, shadow.getGoBackInvocations());
    }
}
