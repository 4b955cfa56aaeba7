/*
 * Robolectric shadows: outgoing native calls from AndroidNDKHelper are parsed into the static
 * received list, send pushes messages in through ReceiveCppMessage, and NativeLpUtils makes
 * setUpFromJNI only record its activity.
 */
package com.valsalor.lib;

import android.app.Activity;

import com.valsalor.ndkwrapper.AndroidNDKHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the game's native side: shadows the native methods and sends messages in. */
@Implements(AndroidNDKHelper.class)
public class NativeSide {
    static final List<JSONObject> received = new ArrayList<>();
    static Activity setUpWith;

    @Implementation
    protected static void CppNativeCallHandler(String message) throws JSONException {
        received.add(new JSONObject(message));
    }

    static void send(String method, JSONObject params) throws JSONException {
        // Tests run on the UI thread, so ReceiveCppMessage's runOnUiThread runs the handler before
        // send returns and results can be checked at once.
        AndroidNDKHelper.ReceiveCppMessage(new JSONObject().put("method", method).put("params", params).toString());
    }

    @Implements(LpUtils.class)
    public static class NativeLpUtils {
        @Implementation
        public void setUpFromJNI(Activity act) {
            setUpWith = act;
        }
    }
}
