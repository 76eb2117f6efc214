package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

/** Stand-in for Google Sign-In (not served here): hands out the sign-in intent. */
public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    /** The sign-in screen is not rebuilt: the intent only carries the account chosen for it. */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.SIGN_IN").setPackage(context.getPackageName());
    }
}
