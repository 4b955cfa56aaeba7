/*
 * Lazily created singleton whose initRemoteConfig fetches and activates remote config values in
 * one call and logs through LpLog whether activation happened.
 */
package com.valsalor.lib;

import remoteconfig.RemoteConfig;

/**
 * Remote config singleton: initRemoteConfig fetches the remote values and activates them.
 */
public class LpFireBase {
    private static String logTag = "LpFireBase";
    private static LpFireBase instance;

    public void initRemoteConfig(){
        // The result is only logged; false changes nothing here.
        boolean activated = RemoteConfig.getInstance().fetchAndActivate();
        LpLog.i(logTag, "remote config activated: " + activated);
    }

    public static LpFireBase getInstance(){
        if (instance == null) {
            instance = new LpFireBase();
        }
        return instance;
    }
}
