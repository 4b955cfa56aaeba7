package com.facebook;

/**
 * Stand-in for Facebook's access token: no sign-in runs here, so there is no current token unless
 * a test's own call sets one.
 */
public class AccessToken {
    private static AccessToken currentAccessToken;

    public static AccessToken getCurrentAccessToken(){
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken token){
        currentAccessToken = token;
    }
}
