/*
 * Tracks the sign-in of a game services client and reports the outcome to a listener. The client
 * calls connected(), which clears any stored failure and calls onLoadSnapshot. On failure it calls
 * failed(), which stores the result and either gives up with a SignInFailureReason, when the user
 * started sign-in, or just stops connecting; both paths end in pauseGame. connectedState is static
 * and shared by every instance. listener must be set before either callback arrives, because
 * notifyListener calls it directly.
 */
package com.bellanor.farmracer.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.f;

/**
 * Sign-in state for GBaseGameActivity, which does the setup, start, stop and activity-result work
 * itself. The client reports its connection here and the listener hears the outcome.
 */
public final class GameHelper implements f.b, f.c {

    /** Told when sign-in succeeds (onLoadSnapshot) or fails (pauseGame). */
    public interface GameHelperListener {
        void pauseGame();

        void onLoadSnapshot();
    }

    /**
     * In the only place this class builds one, resolveConnectionResult, activityResultCode is 0.
     */
    public static class SignInFailureReason {
        public final int serviceErrorCode;
        public final int activityResultCode;

        public SignInFailureReason(int serviceErrorCode, int activityResultCode) {
            this.serviceErrorCode = serviceErrorCode;
            this.activityResultCode = activityResultCode;
        }
    }

    /**
     * Static, so one value is shared by all helpers; within this class it is only ever set true,
     * by connected().
     */
    static boolean connectedState;

    public boolean debugLogging;
    public boolean setupDone;
    public GameHelperListener listener;
    public final int requestedClients;
    public f.a apiClientBuilder;
    public Activity activity;
    public Context appContext;
    public final com.google.android.gms.games.a_2.a gamesApiOptions = new com.google.android.gms.games.a_2.a();
    public f googleApiClient;
    public boolean connecting;
    public boolean expectingResolution;
    public boolean signInCancelled;
    public boolean userInitiatedSignIn;
    public boolean connectOnStart = true;
    public SignInFailureReason signInFailureReason;
    public ConnectionResult connectionResult;
    public int maxAutoSignInAttempts = 3;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The application context is kept alongside the activity, and getSignInCancellations reads
     * preferences through it.
     */
    public GameHelper(Activity activity, int clients) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        this.requestedClients = clients;
    }

    public static void logError(String message) {
        Log.e("GameHelper", message);
    }

    public static void logWarn(String message) {
        Log.w("GameHelper", message);
    }

    public static void setConnectedState(boolean connected) {
        connectedState = connected;
    }

    /**
     * The message is logged before the throw, so it reaches the log even if a caller catches the
     * IllegalStateException.
     */
    public void assertConfigured(String operation) {
        if (!setupDone) {
            logError("GameHelper error: Operation attempted without setup: " + operation);
            throw new IllegalStateException("GameHelper error: Operation attempted without setup: " + operation);
        }
    }

    public void connect() {
        googleApiClient.d();
    }

    public void notifyListener(boolean success) {
        if (success) {
            listener.onLoadSnapshot();
        } else {
            listener.pauseGame();
        }
    }

    /**
     * Reads the GAMEHELPER_SHARED_PREFS file in private mode (0); returns 0 when the count was
     * never stored.
     */
    public int getSignInCancellations() {
        return appContext.getSharedPreferences("GAMEHELPER_SHARED_PREFS", 0).getInt("KEY_SIGN_IN_CANCELLATIONS", 0);
    }

    /**
     * All state is updated before the listener is told, so pauseGame already sees connectOnStart
     * false and the stored reason.
     */
    public void giveUp(SignInFailureReason reason) {
        connectOnStart = false;
        signInFailureReason = reason;
        connecting = false;
        notifyListener(false);
    }

    /** A stored failure cannot be resolved here (no resolution screen), so sign-in gives up. */
    public void resolveConnectionResult() {
        // Requires connectionResult to be non-null, which failed() ensures by storing the result
        // before calling this. Its b_3 value becomes serviceErrorCode.
        giveUp(new SignInFailureReason(connectionResult.b_3, 0));
    }

    @Override
    public void connected() {
        // State is cleared before notifying, so onLoadSnapshot sees a connected helper with no
        // leftover failure.
        setConnectedState(true);
        connecting = false;
        connectionResult = null;
        signInFailureReason = null;
        notifyListener(true);
    }

    @Override
    public void failed(ConnectionResult result) {
        connectionResult = result;
        // Only a user-started sign-in records a reason and turns off connectOnStart; an automatic
        // attempt keeps connectOnStart and only reports the failure.
        if (userInitiatedSignIn) {
            resolveConnectionResult();
        } else {
            connecting = false;
            notifyListener(false);
        }
    }
}
