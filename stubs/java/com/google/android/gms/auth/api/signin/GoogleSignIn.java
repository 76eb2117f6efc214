package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Sign-In (not served here). No Google account is on this machine: the one
 * who signs in is set with {@link #setAccount}. Without one, or when the chooser returns no result
 * (cancelled), sign-in fails.
 */
public class GoogleSignIn {
    private static GoogleSignInAccount account;

    public static void setAccount(GoogleSignInAccount signedIn) {
        account = signedIn;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return new Task<>(account, account == null || data == null ? new ApiException(12501) : null);
    }
}
