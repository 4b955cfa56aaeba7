package com.valsalor.lib;

/**
 * Analytics singleton; ValsaLor.onCreate forces it into existence and nothing is called on it yet.
 */
public class LpAnalytics {
    private static LpAnalytics instance;

    /**
     * Made on the first call and kept for the life of the process.
     */
    public static LpAnalytics getInstance(){
        if (instance == null) {
            instance = new LpAnalytics();
        }
        return instance;
    }
}
