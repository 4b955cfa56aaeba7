package com.valsalor.ndkwrapper;

import android.util.Log;

import com.valsalor.lib.ValsaLor;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge to the game's native side. A message either way is one JSON string: "method" names the
 * method to call and "params" holds its parameters as a JSON object.
 */
public class AndroidNDKHelper {
    private static String logTag = "AndroidNDKHelper";
    private static Object receiver;

    /** The game's C++ side takes the message; it is not in this project. */
    private static native void CppNativeCallHandler(String message);

    public static void SetNDKReceiver(Object ndkReceiver){
        receiver = ndkReceiver;
    }

    public static void SendMessageWithParameters(String methodName, JSONObject parameters){
        JSONObject message = new JSONObject();
        try {
            message.put("method", methodName);
            // org.json drops a key put with a null value, so null parameters leave "params" out.
            message.put("params", parameters);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CppNativeCallHandler(message.toString());
    }

    /**
     * Called by the native side: runs the receiver's public method of that name with the
     * parameters, on the activity's UI thread since the handlers open dialogs. Failures are logged,
     * never thrown back into native code.
     */
    public static void ReceiveCppMessage(String json){
        try {
            JSONObject message = new JSONObject(json);
            // Only a public method taking exactly one JSONObject matches; getMethod also finds
            // inherited public ones.
            final Method method = receiver.getClass().getMethod(message.getString("method"), JSONObject.class);
            // A missing or non-object "params" gives null, and the handler is then called with
            // null.
            final JSONObject parameters = message.optJSONObject("params");
            // Lookup errors are caught below on the calling thread; the call itself may run later,
            // so its errors are caught in run.
            ValsaLor.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // An exception thrown by the handler arrives wrapped in
                        // InvocationTargetException and is logged with it.
                        method.invoke(receiver, parameters);
                    } catch (Exception e) {
                        Log.e(logTag, "handler " + method.getName() + " failed", e);
                    }
                }
            });
        } catch (JSONException | NoSuchMethodException e) {
            Log.e(logTag, "message not handled: " + json, e);
        }
    }
}
