/*
 * A singleton bridge between native code and Android features: dialogs, clearing stored
 * preferences, share intents, purchase validation and device queries. The constructor hands the
 * instance to AndroidNDKHelper.SetNDKReceiver and registers an AppsFlyer validation listener. The
 * public instance methods each take a single JSONObject of parameters, and results go back to
 * native code as named messages. The static helpers return values directly. Everything reaches the
 * system through ValsaLor.getActivity, so the activity must be set before getInstance is first
 * called.
 */
package com.valsalor.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AppsFlyerInAppPurchaseValidatorListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.AccessToken;
import com.valsalor.ndkwrapper.AndroidNDKHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LpUtils {
    private static LpUtils instance;
    private LpUtils() {
        AndroidNDKHelper.SetNDKReceiver(this);



        // Purchase validation is asynchronous. validateAndTrackInAppPurchaseAndroid only starts
        // it, and one of these two callbacks later sends the outcome to native code.
        AppsFlyerLib.getInstance().registerValidatorListener(ValsaLor.getActivity(), new AppsFlyerInAppPurchaseValidatorListener() {
            public void onValidateInApp() {
                JSONObject data = new JSONObject();
                try {
                    data.put("isSuccess", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                AndroidNDKHelper.SendMessageWithParameters("validateAndTrackInAppPurchaseAndroidCallback", data);
            }
            // Failure reports under the same message name as success, with isSuccess false; the
            // error text is not forwarded.
            public void onValidateInAppFailure(String error) {
                JSONObject data = new JSONObject();
                try {
                    data.put("isSuccess", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                AndroidNDKHelper.SendMessageWithParameters("validateAndTrackInAppPurchaseAndroidCallback", data);
            }
        });
    }


    public native void setUpFromJNI(Activity act);
    /**
     * The parameters are ignored; the native setUpFromJNI receives the current activity.
     */
    public void setUpPC(final JSONObject parameters){
        Log.e("hehehe hehe","vao duoc ham xin roi");
        setUpFromJNI(ValsaLor.getActivity());
    }



    /**
     * getString throws JSONException when title or message is absent, so no dialog is built then.
     * The Ok button has an empty listener because an AlertDialog button dismisses the dialog by
     * itself.
     */
    public void alert(final JSONObject parameters) throws JSONException{
        String title = parameters.getString("title");
        String message = parameters.getString("message");

        AlertDialog.Builder builder = new AlertDialog.Builder(ValsaLor.getActivity());
        builder.setMessage(message).setTitle(title);

        builder.setNegativeButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void deleteAllLocalData(final JSONObject parameters) throws JSONException{
        // Clears every key in the "Cocos2dxPrefsFile" preferences. commit writes synchronously, so
        // the data is gone when this returns. The parameters are unused.
        SharedPreferences settings = ValsaLor.getActivity().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
        LpLog.e("LpUtils","delete all local data roi nha");
    }

    public void rateAlert(final JSONObject parameters) throws JSONException{

        String title = parameters.getString("title");
        String message = parameters.getString("message");

        AlertDialog.Builder builder = new AlertDialog.Builder(ValsaLor.getActivity());
        builder.setMessage(message).setTitle(title);

        builder.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        ValsaLor.getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                // Opens the store listing for this app's own package through the
                                // market: scheme.
                                Uri uri = Uri.parse("market://details?id="+ValsaLor.getActivity().getPackageName());
                                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                ValsaLor.getActivity().startActivity(myAppLinkToMarket);

                            }
                        });

                    }
                });

        builder.setNegativeButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * The parameters are ignored and the posted text is fixed. Any exception from the explicit
     * Twitter activity, such as the app not being installed, falls back to the web compose page.
     */
    public void shareIntend(final JSONObject parameters) throws JSONException{
        try
        {
            Intent tweetIntent = new Intent(Intent.ACTION_SEND);
            tweetIntent.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
            tweetIntent.putExtra(Intent.EXTRA_TEXT, "Your message to post");

            ValsaLor.getActivity().startActivity(tweetIntent);
        }
        catch (Exception e)
        {
            Log.e("In Exception" , "Comes here");

            Intent tweetIntent = new Intent();
            tweetIntent.putExtra(Intent.EXTRA_TEXT, "Your message to post");
            tweetIntent.setAction(Intent.ACTION_VIEW);
            tweetIntent.setData(Uri.parse("https://mobile.twitter.com/compose/tweet"));
            ValsaLor.getActivity().startActivity(tweetIntent);
        }
    }

    public void shareTwitter(final JSONObject parameters) throws JSONException, UnsupportedEncodingException {
        String imagePath = parameters.getString("image");

        String caption = parameters.getString("text");
        // The image path is turned into a file Uri and sent only with the native app's intent.
        Uri imageUri = Uri.fromFile(new File(imagePath));
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setClassName("com.twitter.android", "com.twitter.android.composer.ComposerActivity");
            intent.putExtra(Intent.EXTRA_TEXT, caption);
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.setType("image/*");
            ValsaLor.getActivity().startActivity(intent);
        } catch (Exception e) {

            // The fallback drops the image and sends only the caption, URL-encoded: "Hi there"
            // becomes "Hi+there" in the query.
            String tweetUrl =
                    String.format("https://twitter.com/intent/tweet?text=%s", URLEncoder.encode(caption, "UTF-8"));

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tweetUrl));
            ValsaLor.getActivity().startActivity(intent);
        }
    }

    /**
     * Every key is read with getString, so any missing one throws before validation starts. The
     * result arrives later through the listener registered in the constructor.
     */
    public void validateAndTrackInAppPurchaseAndroid(final JSONObject parameters) throws JSONException{
        Log.d("AHAH","validateAndTrackInAppPurchaseAndroid");
        String publicKey = parameters.getString("publicKey");
        String dataSignature = parameters.getString("dataSignature");
        String purchaseData = parameters.getString("purchaseData");
        final String price = parameters.getString("price");
        final String currency = parameters.getString("currency");

        Log.d("publicKey",publicKey);
        Log.d("dataSignature",dataSignature);
        Log.d("purchaseData",purchaseData);
        Log.d("price",price);
        Log.d("currency",currency);

        // price is passed both as an argument and in the extra parameters under AppsFlyer's PRICE
        // key.
        Map<String, String> addParams = new HashMap<>();
        addParams.put(AFInAppEventParameterName.PRICE, price);
        AppsFlyerLib.getInstance().validateAndLogInAppPurchase(ValsaLor.getActivity(), publicKey, dataSignature, purchaseData, price, currency, addParams);
    }



    /**
     * Computes an SHA-1 digest of the app's signing certificate and returns it Base64-encoded. The
     * loop overwrites build_name, so with several signatures the last one wins. Any failure leaves
     * the empty string.
     */
    public static String getBuildName(){
        String build_name = "";
        try {
            PackageInfo info = ValsaLor.getActivity().getPackageManager().getPackageInfo(
                    ValsaLor.getActivity().getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT ends the output with a newline.
                build_name = new String(Base64.encode(md.digest(), Base64.DEFAULT));
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e("AppActivity", "printHashKey()", e);
        } catch (Exception e) {
            Log.e("AppActivity", "printHashKey()", e);
        }
        return build_name;
    }


    /**
     * Returns the platform's ANDROID_ID string for this device.
     */
    public static String getDeviceId(){
        return Settings.Secure.getString(ValsaLor.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getCountryCode(){
        Locale locale;
        // From API 24 the configuration holds a list of locales and the first is taken; older
        // versions expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = ValsaLor.getActivity().getApplicationContext().getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = ValsaLor.getActivity().getApplicationContext().getResources().getConfiguration().locale;
        }
        // Returns an empty string when the locale has no country part.
        return locale.getCountry();
    }
    public static boolean isNetworkAvailable(){
        ConnectivityManager cm =  (ConnectivityManager) ValsaLor.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // True only when there is an active network and it reports connected, so no network gives
        // false.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * True whenever the Facebook SDK holds a current access token, whatever its expiry.
     */
    public static boolean isLoggedIn() {
        return AccessToken.getCurrentAccessToken() != null;
    }



    /**
     * Installation is judged only by whether getPackageInfo throws NameNotFoundException; the
     * GET_ACTIVITIES flag affects just the data returned.
     */
    public static boolean isAppInstalled(String packageName) {
        PackageManager pm = ValsaLor.getActivity().getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return true;
    }

    public static boolean isRewardAdMopubReady(){
        return true;
    }
    public static boolean isRewardAdReady(){
        // Delegates to the ads manager singleton.
        return LpAdsManager.getInstance().isRewardAdReady();
    }
    /**
     * Returns the manifest versionName, or an empty string if the package lookup fails.
     */
    public static String getBuildVersion(){
        String build_version = "";
        try {
            PackageInfo pInfo = ValsaLor.getActivity().getPackageManager().getPackageInfo(ValsaLor.getActivity().getPackageName(), 0);
            build_version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return build_version;
    }

    /**
     * Lazy and unsynchronised, so the first call should come from a single thread, as
     * ValsaLor.onCreate does.
     */
    public static LpUtils getInstance(){
        // Return the instance
        if (instance == null) {
            instance = new LpUtils();
        }
        return instance;
    }
}
