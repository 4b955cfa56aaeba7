package com.google.android.gms.games;

import gamehelper.GameHelper;

/**
 * Stand-in for the Play Games API under the names that the code calls: j.a(client).K3() is the
 * signed-in player's name.
 */
public final class Games {
    public static final Games j = new Games();

    public GameHelper.ApiClient a(GameHelper.ApiClient client){
        return client;
    }
}
