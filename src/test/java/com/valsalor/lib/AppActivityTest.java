/*
 * Robolectric tests that start AppActivity and check what its hand-off to ValsaLor sets up: the
 * hub's activity, native messages handled by LpUtils, the rewarded ad across the lifecycle, and
 * the sign-in result sent to native code, captured by NativeSide.
 */
package com.valsalor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import adnetwork.AdNetwork;
import gamehelper.GameHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NativeSide.class, NativeSide.NativeLpUtils.class})
public class AppActivityTest {
    @Before
    public void setUp() {
        // received is static, so replies left by an earlier test would shift the index-0 checks.
        NativeSide.received.clear();
    }

    @After
    public void tearDown() {
        // These statics outlive the activity, so they are reset for the next test.
        ValsaLor.gpSV = false;
        ValsaLor.mGameServices = null;
        GameHelper.signInPlayerForTest(null);
    }

    @Test
    public void startHandsTheActivityToTheHubAndLpUtilsTakesNativeMessages() throws Exception {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        assertSame(activity, ValsaLor.getActivity());

        SharedPreferences prefs = activity.getSharedPreferences("Cocos2dxPrefsFile", 0);
        prefs.edit().putInt("level", 7).commit();
        NativeSide.send("deleteAllLocalData", new JSONObject());
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void lifecycleLoadsTheRewardAdAndDestroyDropsIt() {
        // The ad loads only for a unit given an ad, so both use the same id.
        ValsaLor.AD_UNIT_REWARD_TEST_ID = "reward-unit";
        AdNetwork.giveRewardedAdForTest("reward-unit");
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue(LpUtils.isRewardAdReady());

        // onDestroy clears the loaded flag, so the ad reads as not ready once the activity is
        // gone.
        controller.pause().stop().destroy();
        assertFalse(LpUtils.isRewardAdReady());
    }

    @Test
    public void failedSignInTellsNativeSide() throws Exception {
        ValsaLor.gpSV = true;
        Robolectric.setupActivity(AppActivity.class);

        // With no player signed in, the helper fails at onStart and the failure callback is the
        // first message native code gets.
        JSONObject message = NativeSide.received.get(0);
        assertEquals("loginGooglePlusCallback", message.getString("method"));
        assertFalse(message.getJSONObject("params").getBoolean("isComplete"));
        assertEquals("", message.getJSONObject("params").getString("id"));
    }

    @Test
    public void signedInPlayerNameReachesNativeSide() throws Exception {
        ValsaLor.gpSV = true;
        GameHelper.signInPlayerForTest("Ada");
        Robolectric.setupActivity(AppActivity.class);

        JSONObject params = NativeSide.received.get(0).getJSONObject("params");
        assertTrue(params.getBoolean("isComplete"));
        assertEquals("Ada", params.getString("id"));
    }
}
