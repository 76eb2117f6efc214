package com.facebook;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK (sign-in, not rebuilt here). No Facebook account is on this
 * machine: the one who logs in is set with {@link #setCurrentAccessToken}, with the profile that
 * the Graph "me" request answers.
 */
public class AccessToken {
    private static AccessToken current;
    final JSONObject profile;

    public AccessToken(JSONObject profile) {
        this.profile = profile;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
