package com.valsalor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.appsflyer.AppsFlyerLib;
import com.facebook.AccessToken;

import java.security.MessageDigest;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Robolectric tests of the LpUtils handlers that native code calls by name, and of its static
 * queries. Messages go in through NativeSide.send along the same path as a native call, and
 * replies are read from NativeSide.received; dialogs and started activities are read through
 * Robolectric shadows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NativeSide.class, NativeSide.NativeLpUtils.class})
public class LpUtilsTest {
    private AppActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(AppActivity.class);
        // Cleared after the activity starts so index 0 is the reply to this test's own first
        // message.
        NativeSide.received.clear();
    }

    @After
    public void tearDown() {
        // Validator acceptance and the current access token are static, so they are put back for
        // the next test.
        AppsFlyerLib.getInstance().acceptPurchasesForTest(false);
        AccessToken.setCurrentAccessToken(null);
    }

    private Intent nextStarted() {
        // Robolectric removes the intent it returns, so each call yields the next started
        // activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void alertShowsTitleAndMessage() throws Exception {
        NativeSide.send("alert", new JSONObject().put("title", "Saved").put("message", "Progress kept"));

        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Saved", dialog.getTitle().toString());
        assertEquals("Progress kept", dialog.getMessage().toString());
    }

    @Test
    public void rateAlertOkOpensTheStorePage() throws Exception {
        NativeSide.send("rateAlert", new JSONObject().put("title", "Rate").put("message", "Like it?"));

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.valsalor.lib", nextStarted().getDataString());
    }

    @Test
    public void shareIntendOpensTwitterPostActivity() throws Exception {
        NativeSide.send("shareIntend", new JSONObject());

        assertEquals("com.twitter.android.PostActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void shareTwitterWithoutTwitterFallsBackToTheWebIntent() throws Exception {
        // With activity checking on, an intent that no installed activity resolves fails to start,
        // so the Twitter app intent fails; the browser with an https VIEW filter lets the web
        // fallback resolve.
        shadowOf(activity.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        NativeSide.send("shareTwitter", new JSONObject().put("image", "/sdcard/shot.png").put("text", "I won!"));

        Intent intent = nextStarted();
        // The text is URL-encoded into the query, space as + and ! as %21, and the image path is
        // left out.
        assertEquals("https://twitter.com/intent/tweet?text=I+won%21", intent.getDataString());
    }

    @Test
    public void setUpPcHandsTheActivityToNativeSide() throws Exception {
        NativeSide.send("setUpPC", new JSONObject());

        // NativeLpUtils replaces setUpFromJNI, so this checks only that setUpPC passes on the
        // current activity.
        assertSame(activity, NativeSide.setUpWith);
    }

    @Test
    public void badMessagesAreLoggedNotThrown() throws Exception {
        NativeSide.send("noSuchHandler", new JSONObject());
        // An unknown method name fails the lookup and the alert without a message fails inside its
        // handler; AndroidNDKHelper logs both, so nothing is thrown and no dialog appears.
        NativeSide.send("alert", new JSONObject().put("title", "no message"));

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    // The fr-rCA qualifier sets the region to CA, which getCountryCode must return rather than the
    // language.
    @Test
    @Config(qualifiers = "fr-rCA")
    public void queriesAnswerFromTheRunningApp() throws Exception {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        Signature signature = new Signature("0a0b0c");
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.valsalor.lib").signatures =
                new Signature[] {signature};

        // java.util.Base64 adds no line break, so the expected build name appends the newline
        // itself; the value is the Base64 of the SHA digest of the signing certificate.
        String digest = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA").digest(signature.toByteArray()));
        assertEquals(digest + "\n", LpUtils.getBuildName());
        assertEquals("device-42", LpUtils.getDeviceId());
        assertEquals("CA", LpUtils.getCountryCode());
        assertEquals("1.0", LpUtils.getBuildVersion());
    }

    @Test
    public void twoWayQueriesAnswerBothWays() {
        // Robolectric starts with an active network; clearing it must turn the answer to false.
        assertTrue(LpUtils.isNetworkAvailable());
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(LpUtils.isNetworkAvailable());

        assertFalse(LpUtils.isLoggedIn());
        AccessToken.setCurrentAccessToken(new AccessToken());
        assertTrue(LpUtils.isLoggedIn());

        assertFalse(LpUtils.isAppInstalled("com.twitter.android"));
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        shadowOf(activity.getPackageManager()).installPackage(twitter);
        assertTrue(LpUtils.isAppInstalled("com.twitter.android"));
    }

    private JSONObject purchase() throws Exception {
        // Returns a new complete purchase each call, so a test can remove a field from its own
        // copy.
        return new JSONObject().put("publicKey", "key").put("dataSignature", "sig").put("purchaseData", "{}")
                .put("price", "0.99").put("currency", "USD");
    }

    @Test
    public void purchaseIsRefusedUnlessTheValidatorAccepts() throws Exception {
        NativeSide.send("validateAndTrackInAppPurchaseAndroid", purchase());
        AppsFlyerLib.getInstance().acceptPurchasesForTest(true);
        // The validator answers within the call, so the refused reply is at index 0 and the
        // accepted one at index 1.
        NativeSide.send("validateAndTrackInAppPurchaseAndroid", purchase());

        assertEquals("validateAndTrackInAppPurchaseAndroidCallback", NativeSide.received.get(0).getString("method"));
        assertFalse(NativeSide.received.get(0).getJSONObject("params").getBoolean("isSuccess"));
        assertTrue(NativeSide.received.get(1).getJSONObject("params").getBoolean("isSuccess"));
    }

    @Test
    public void purchaseWithoutPriceIsNotValidated() throws Exception {
        JSONObject params = purchase();
        params.remove("price");
        NativeSide.send("validateAndTrackInAppPurchaseAndroid", params);

        // A purchase without a price gets no reply at all, neither success nor failure.
        assertTrue(NativeSide.received.isEmpty());
    }
}
