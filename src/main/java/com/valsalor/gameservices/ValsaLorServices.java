package com.valsalor.gameservices;

import android.content.Intent;
import android.os.Bundle;

import gamehelper.GameHelper;

/**
 * Google Play Games sign-in for the hub: the requested clients are set first, then onCreate and
 * setUp build the helper from them; onStart signs in and reports through the two abstract methods.
 */
public abstract class ValsaLorServices implements GameHelper.Listener {
    protected GameHelper gameHelper;
    private int requestedClients;

    public abstract void onSignInSucceeded();

    public abstract void onSignInFailed();

    public void setRequestedClients(int clients){
        requestedClients = clients;
    }

    public void onCreate(Bundle savedInstanceState){
        // Reads requestedClients now, so setRequestedClients must come first; a later call reaches
        // no helper.
        gameHelper = new GameHelper(requestedClients);
    }

    public void setUp(){
        // Needs onCreate first, since gameHelper is null until then.
        gameHelper.setup(this);
    }

    public void onStart(){
        // Sign-in results come back through onSignInSucceeded or onSignInFailed.
        gameHelper.onStart();
    }

    public void onStop(){
        gameHelper.onStop();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        gameHelper.onActivityResult(requestCode, resultCode, data);
    }

    /** A player who has signed in is signed in again at each start. */
    public void setUpLoginSuccess(){
        gameHelper.setConnectOnStart(true);
    }
}
