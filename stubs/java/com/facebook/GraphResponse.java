package com.facebook;

import org.json.JSONObject;

/** Stand-in for the Facebook SDK (sign-in, not rebuilt here): the answer of a Graph request. */
public class GraphResponse {
    private final JSONObject object;

    GraphResponse(JSONObject object) {
        this.object = object;
    }

    @Override
    public String toString() {
        return "{Response: " + object + "}";
    }
}
