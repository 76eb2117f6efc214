package com.facebook;

import android.content.Intent;

/** Stand-in for the Facebook SDK (sign-in, not rebuilt here): passes activity results on. */
public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
