/*
 * Forwards each Android lifecycle and activity-result callback of the launcher activity to the
 * static ValsaLor hub, always calling the framework's super method first so the activity has
 * reached its new state before the hub acts.
 */
package com.valsalor.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher activity: hands its lifecycle and result calls to ValsaLor.
 */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setActivity comes before onCreate so the hub already holds this activity while its own
        // setup runs; ValsaLor.getActivity hands it back later.
        ValsaLor.setActivity(this);
        ValsaLor.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ValsaLor.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ValsaLor.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ValsaLor.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ValsaLor.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ValsaLor.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ValsaLor.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ValsaLor.onSaveInstanceState(outState);
    }
}
