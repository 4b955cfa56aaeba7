package com.sdkbox.plugin;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for SDKBox, which is not rebuilt here: it has no plugins, so the lifecycle calls have
 * nothing to reach and no activity result is ever handled.
 */
public class SDKBox {
    public static void init(Activity activity){
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data){
        return false;
    }

    public static void onStart(){
    }

    public static void onPause(){
    }

    public static void onResume(){
    }

    public static void onStop(){
    }
}
