package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

/** Stand-in for the Facebook SDK (sign-in, not rebuilt here): the Graph "me" request. */
public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
    }

    /** Answers with the profile that the token carries. */
    public void executeAsync() {
        callback.onCompleted(token.profile, new GraphResponse(token.profile));
    }
}
