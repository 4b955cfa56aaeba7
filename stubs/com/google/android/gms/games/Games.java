package com.google.android.gms.games;

import gamehelper.GameHelper;

/**
 * Stand-in for the Play Games API, with only the members that the code calls: the player signed in
 * on the helper's client.
 */
public final class Games {
    public static final Players Players = new Players();

    public static final class Players {
        public Player getCurrentPlayer(GameHelper.ApiClient client){
            return client.getPlayer();
        }
    }

    public static final class Player {
        private final String displayName;

        public Player(String displayName){
            this.displayName = displayName;
        }

        public String getDisplayName(){
            return displayName;
        }
    }
}
