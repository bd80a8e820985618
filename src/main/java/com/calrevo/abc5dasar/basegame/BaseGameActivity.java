package com.calrevo.abc5dasar.basegame;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Base of the screens that sign in to the games service. It builds the API client and reports
 * the result of a sign-in to onSignInSucceeded or onSignInFailed.
 */
public abstract class BaseGameActivity extends Activity implements GoogleApiClient.ConnectionCallbacks {

    private GoogleApiClient mClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .build();
    }

    public GoogleApiClient getApiClient() {
        return mClient;
    }

    public void beginUserInitiatedSignIn() {
        mClient.connect();
    }

    public void signOut() {
        mClient.disconnect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        onSignInSucceeded();
    }

    /** Called when sign-in succeeds. */
    public abstract void onSignInSucceeded();

    /** Called when sign-in fails. */
    public abstract void onSignInFailed();
}
