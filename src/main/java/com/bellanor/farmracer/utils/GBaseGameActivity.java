/*
 * Base activity that drives a GameHelper through the activity lifecycle by working on the helper's
 * fields directly. onCreate creates the helper unless a subclass already set gameHelper. It then
 * assembles the client builder from the requested client bits and turns it into
 * helper.googleApiClient, and a second setup on the same helper throws. startConnection, which
 * this class never calls itself, reattaches the activity and either connects or, when the
 * gpsconnect preference is off, reports failure to the listener a second later. onStop disconnects
 * and detaches, onActivityResult completes a request-9001 resolution, and beginSignIn starts a
 * player-requested sign-in. The cancellation counter in "GAMEHELPER_SHARED_PREFS" is written both
 * by onActivityResult and by beginSignIn.
 */
package com.bellanor.farmracer.utils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

import com.bellanor.farmracer.curves.Preferences;
import org.andengine.ui.activity.LayoutGameActivity;

public abstract class GBaseGameActivity extends LayoutGameActivity implements GameHelper.GameHelperListener {
    protected GameHelper gameHelper;
    /**
     * 15 has both bit 1 and bit 8 set, the two bits onCreate tests against requestedClients.
     */
    protected int clientFlags = 15;
    /**
     * Copied into the helper only when onCreate creates the helper here.
     */
    protected boolean debugLogging = false;

    protected GBaseGameActivity() {}

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // If a subclass assigned gameHelper before this runs, that helper is kept, and clientFlags
        // and debugLogging are not applied to it.
        if (gameHelper == null) {
            gameHelper = new GameHelper(this, clientFlags);
            gameHelper.debugLogging = debugLogging;
        }
        GameHelper helper = gameHelper;
        // Setup may run once per helper; reaching this point again with the same helper throws.
        if (helper.setupDone) {
            GameHelper.logError("GameHelper: you cannot call GameHelper.setup() more than once!");
            throw new IllegalStateException("GameHelper: you cannot call GameHelper.setup() more than once!");
        }
        // Registers this activity as the listener that notifyListener reports to.
        helper.listener = this;
        new StringBuilder("Setup: requested clients: ").append(helper.requestedClients);
        // A builder already present on the helper is used as is; one is assembled here only when
        // none exists.
        if (helper.apiClientBuilder == null) {
            if (helper.setupDone) {
                GameHelper.logError("GameHelper: you called GameHelper.createApiClientBuilder() after calling setup. You can only get a client builder BEFORE performing setup.");
                throw new IllegalStateException("GameHelper: you called GameHelper.createApiClientBuilder() after calling setup. You can only get a client builder BEFORE performing setup.");
            }
            com.google.android.gms.common.api.f.a builder = new com.google.android.gms.common.api.f.a(helper.activity, helper, helper);
            // Games client requested
            if ((helper.requestedClients & 1) != 0) {
                // gamesApiOptions must be non-null or the o.a check throws. The list derived from
                // gamesApi.a for these options is added to both builder.b and builder.a_4, and
                // then a_2.b is passed to builder.a.
                com.google.android.gms.common.api.a gamesApi = com.google.android.gms.games.a_2.e;
                com.google.android.gms.games.a_2.a options = helper.gamesApiOptions;
                com.google.android.gms.common.internal.o.a(gamesApi, "Api must not be null");
                com.google.android.gms.common.internal.o.a(options, "Null options are not permitted for this Api");
                builder.c_3.put(gamesApi, options);
                List list = com.google.android.gms.common.internal.o.a(gamesApi.a,
                        "Base client builder must not be null").a(options);
                builder.b.addAll(list);
                builder.a_4.addAll(list);
                builder.a(com.google.android.gms.games.a_2.b);
            }
            // Drive client requested
            if ((helper.requestedClients & 8) != 0) {
                // The drive API is registered with null options, without the null-options check
                // the games block applies. With requestedClients 9 (1 | 8) both blocks run; with 8
                // alone only this one does.
                builder.a(com.google.android.gms.drive.a.c);
                com.google.android.gms.common.api.a driveApi = com.google.android.gms.drive.a.d;
                com.google.android.gms.common.internal.o.a(driveApi, "Api must not be null");
                builder.c_3.put(driveApi, null);
                List list = com.google.android.gms.common.internal.o.a(driveApi.a,
                        "Base client builder must not be null").a(null);
                builder.b.addAll(list);
                builder.a_4.addAll(list);
            }
            helper.apiClientBuilder = builder;
        }
        // The builder is consumed: the result of its a() becomes the client and the field is
        // cleared, so later code reaches the client only through googleApiClient.
        helper.googleApiClient = helper.apiClientBuilder.a();
        helper.apiClientBuilder = null;
        // Set last, so an exception thrown above leaves setupDone false and a retry is not
        // rejected by the guard at the top.
        helper.setupDone = true;
    }

    // Connects automatically unless the player turned it off in the preferences
    protected void startConnection() {
        GameHelper helper = gameHelper;
        // Both references are set on every start because onStop clears activity; appContext is
        // what beginSignIn and the cancellation code use for shared preferences.
        helper.activity = this;
        helper.appContext = getApplicationContext();
        helper.assertConfigured("onStart");
        Preferences preferences = Preferences.getInstance();
        Preferences.ensureEditor();
        // The setting defaults to true, so a player who never changed it is connected
        // automatically.
        if (preferences.prefs.getBoolean("gpsconnect", true)) {
            // A client for which f() already reports true is only marked connected; no new connect
            // is issued.
            if (helper.googleApiClient.f()) {
                Log.w("GameHelper", "GameHelper: client was already connected on onStart()");
                GameHelper.setConnectedState(true);
                return;
            }
            // connecting is raised before d(), so onActivityResult and beginSignIn see an attempt
            // in progress.
            helper.connecting = true;
            GameHelper.setConnectedState(false);
            helper.googleApiClient.d();
            return;
        }
        // With auto-connect off, the listener still receives a failure, posted on helper.handler
        // one second later rather than delivered synchronously.
        helper.handler.postDelayed(() -> helper.notifyListener(false), 1000L);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GameHelper helper = gameHelper;
        helper.assertConfigured("onStop");
        // Disconnects only a client that reports f() true.
        if (helper.googleApiClient.f()) {
            helper.googleApiClient.e();
        }
        // With connecting cleared, a late onActivityResult ignores its result, and beginSignIn no
        // longer sees a pending attempt.
        helper.connecting = false;
        helper.expectingResolution = false;
        // The activity reference is dropped here; startConnection sets it again.
        helper.activity = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        GameHelper helper = gameHelper;
        new StringBuilder("onActivityResult: req=").append(requestCode == 9001 ? "RC_RESOLVE" : String.valueOf(requestCode))
                .append(", resp=").append(GameHelperUtils.activityResponseCodeToString(responseCode));
        // Only request code 9001 is handled, and only while an attempt is open; every other
        // request goes to super alone.
        if (requestCode == 9001) {
            helper.expectingResolution = false;
            if (helper.connecting) {
                // -1 and 10001 both retry through helper.connect(), leaving connecting set.
                if (responseCode == -1) {
                    helper.connect();
                    return;
                }
                if (responseCode == 10001) {
                    helper.connect();
                    return;
                }
                // 0 is treated as a cancellation. Auto sign-in is turned off, the client is
                // disconnected, and the stored cancellation count rises by one (for example 2
                // becomes 3) before the listener hears of the failure.
                if (responseCode == 0) {
                    helper.signInCancelled = true;
                    helper.userInitiatedSignIn = false;
                    GameHelper.setConnectedState(false);
                    helper.connectOnStart = false;
                    helper.signInFailureReason = null;
                    helper.connecting = false;
                    helper.googleApiClient.e();
                    int previousCancellations = helper.getSignInCancellations();
                    int cancellations = helper.getSignInCancellations();
                    // Mode 0 opens the preferences file privately; commit writes synchronously.
                    SharedPreferences.Editor editor = helper.appContext.getSharedPreferences("GAMEHELPER_SHARED_PREFS", 0).edit();
                    int newCancellations = cancellations + 1;
                    editor.putInt("KEY_SIGN_IN_CANCELLATIONS", newCancellations);
                    editor.commit();
                    new StringBuilder("onAR: # of cancellations ").append(previousCancellations).append(" --> ").append(newCancellations)
                            .append(", max ").append(helper.maxAutoSignInAttempts);
                    helper.notifyListener(false);
                    return;
                }
                new StringBuilder("onAR: responseCode=").append(GameHelperUtils.activityResponseCodeToString(responseCode)).append(", so giving up.");
                // Any other code gives up. The failure reason pairs the pending connectionResult's
                // b_3 with the response code, or uses -1 when no result is pending.
                if (helper.connectionResult != null) {
                    helper.giveUp(new GameHelper.SignInFailureReason(helper.connectionResult.b_3, responseCode));
                    return;
                }
                helper.giveUp(new GameHelper.SignInFailureReason(-1, responseCode));
            }
        }
    }

    /**
     * Usable only after onCreate has built the client; before that it throws instead of returning
     * null.
     */
    public final com.google.android.gms.common.api.f getApiClient() {
        GameHelper helper = gameHelper;
        if (helper.googleApiClient == null) {
            throw new IllegalStateException("No GoogleApiClient. Did you call setup()?");
        }
        return helper.googleApiClient;
    }

    /**
     * Null-safe counterpart of getApiClient: before setup it returns false rather than throwing.
     */
    public final boolean isSignedIn() {
        GameHelper helper = gameHelper;
        return helper.googleApiClient != null && helper.googleApiClient.f();
    }

    /**
     * A player-requested attempt first resets the stored cancellation count to 0 and the cancelled
     * flag, even when it then returns early because a connection exists or is pending.
     */
    public final void beginSignIn() {
        GameHelper helper = gameHelper;
        SharedPreferences.Editor editor = helper.appContext.getSharedPreferences("GAMEHELPER_SHARED_PREFS", 0).edit();
        editor.putInt("KEY_SIGN_IN_CANCELLATIONS", 0);
        editor.commit();
        helper.signInCancelled = false;
        helper.userInitiatedSignIn = true;
        // Already connected: success is reported to the listener at once.
        if (helper.googleApiClient.f()) {
            GameHelper.logWarn("beginUserInitiatedSignIn() called when already connected. Calling listener directly to notify of success.");
            helper.notifyListener(true);
            return;
        }
        // A call made during a pending attempt does nothing beyond the warning.
        if (helper.connecting) {
            GameHelper.logWarn("beginUserInitiatedSignIn() called when already connecting. Be patient! You can only call this method after you get an onSignInSucceeded() or onSignInFailed() callback. Suggestion: disable the sign-in button on startup and also when it's clicked, and re-enable when you get the callback.");
            return;
        }
        // connectOnStart is raised only on the two paths that go on to start work.
        helper.connectOnStart = true;
        // When a connectionResult is pending, it is resolved instead of calling connect().
        if (helper.connectionResult != null) {
            helper.connecting = true;
            helper.resolveConnectionResult();
            return;
        }
        helper.connecting = true;
        helper.connect();
    }
}
