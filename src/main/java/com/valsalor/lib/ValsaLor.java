/*
 * Static hub holding the current activity and shared configuration, and forwarding activity
 * lifecycle calls to SDKBox, LpAdsManager and an optional game-services helper. setActivity must
 * come before onCreate, because onCreate and the singletons it creates all read getActivity.
 * onCreate builds the game-services helper only when gpSV is true, and each later forward checks
 * both that the helper exists and that gpSV is still true. Other classes read and write the public
 * static fields directly.
 */
package com.valsalor.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.CallbackManager;
import com.google.android.gms.games.Games;
import com.valsalor.gameservices.ValsaLorServices;
import com.valsalor.ndkwrapper.AndroidNDKHelper;
import com.sdkbox.plugin.SDKBox;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ValsaLor {
    public  static String appF = "";
    public  static String fbId = "";
    public  static String AD_UNIT_REWARD_TEST_ID = "";
    public  static String AD_UNIT_BANNER_TEST_ID = "";
    public  static String AD_UNIT_INTERS_TEST_ID = "";
    public  static String frId = "";
    /**
     * No initializer, so it stays null until something assigns it.
     */
    public  static String PACKAGE_NAME;


    public  static ArrayList<String> teDv = new ArrayList<>();
    public  static boolean isUsedTestAd = false;
    public  static boolean gpSV = false;

    private static String logTag = "ValsaLor";
    /**
     * The single activity reference that LpUtils, LpNotification and the others reach through
     * getActivity; it is replaced on each setActivity call.
     */
    private static Activity currentActivity;
    public static CallbackManager callbackManager ;

    public static Activity getActivity(){
        return currentActivity;
    }

    public static void setActivity(Activity activity){
         currentActivity = activity;
    }

    public static void onSaveInstanceState(Bundle outState){
    }
    /**
     * The game-services helper sees the result first when active, but its return value is ignored
     * and only SDKBox's answer is returned.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data){
        LpLog.i(logTag,"onActivityResults");

        if(mGameServices != null && gpSV){
            mGameServices.onActivityResult(requestCode, resultCode, data);
        }
        return SDKBox.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Order matters: SDKBox.init needs currentActivity, and LpUtils.getInstance registers the NDK
     * receiver and AppsFlyer listener through getActivity.
     */
    public static void onCreate(Bundle savedInstanceState){
        LpLog.e(logTag,"onCreate");


        SDKBox.init(currentActivity);

        LpAdsManager.getInstance().onCreate();


        LpUtils.getInstance();
        LpLog.getInstance();
        LpAnalytics.getInstance();
       // The null check keeps a second onCreate from replacing an existing helper.
       if (mGameServices == null && gpSV) {

            mGameServices = new ValsaLorServices() {
                @Override
                public void onSignInSucceeded() {
                    Log.e("onSignInSucceeded", "onSignInSucceeded");
                    // The player's display name is what native code receives as "id".
                    String name = Games.Players.getCurrentPlayer(gameHelper.getApiClient()).getDisplayName();

                    JSONObject data = new JSONObject();
                    try {
                        data.put("isComplete", true);
                        data.put("id", name);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Both sign-in outcomes send loginGooglePlusCallback, with isComplete telling
                    // them apart.
                    AndroidNDKHelper.SendMessageWithParameters("loginGooglePlusCallback", data);
                    mGameServices.setUpLoginSuccess();
                }

                @Override
                public void onSignInFailed() {
                    Log.e("onSignInFailed", "onSignInFailed");
                    JSONObject data = new JSONObject();
                    try {
                        data.put("isComplete", false);
                        data.put("id", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    AndroidNDKHelper.SendMessageWithParameters("loginGooglePlusCallback", data);
                }

            };
            mGameServices.setRequestedClients(3);
            // The helper is created, then given the saved state, then set up, in that order.
            mGameServices.onCreate(savedInstanceState);
            mGameServices.setUp();

        }

        // callbackManager is created anew on every onCreate.
        callbackManager = CallbackManager.Factory.create();
        LpFireBase.getInstance().initRemoteConfig();
    }
    public static boolean onSDKBoxActivityResult (int requestCode, int resultCode, Intent data) {
        return SDKBox.onActivityResult(requestCode, resultCode, data);
    }
    public static void onStart(){

        SDKBox.onStart();

        if(mGameServices != null && gpSV){
            mGameServices.onStart();
        }
       LpAdsManager.getInstance().onStart();
    }
    /**
     * Pause and resume forward only to SDKBox and the ads manager, not to game services.
     */
    public static void onPause(){

        SDKBox.onPause();
        LpAdsManager.getInstance().onPause();
    }
    public static void onResume(){
        SDKBox.onResume();
        LpAdsManager.getInstance().onResume();
    }
    public static void onStop(){

        SDKBox.onStop();

        if(mGameServices != null  && gpSV){
            mGameServices.onStop();
        }
        LpAdsManager.getInstance().onStop();
    }
    /**
     * Only the ads manager is told of destruction.
     */
    public static void onDestroy(){
        LpAdsManager.getInstance().onDestroy();

    }


    /**
     * Null until onCreate runs with gpSV true.
     */
    public static ValsaLorServices mGameServices = null;
}
