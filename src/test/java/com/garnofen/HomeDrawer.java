package com.garnofen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garnofen.activity.HomeScreen;
import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;

/** Opens HomeScreen and picks a side-drawer entry, as a user does. */
public final class HomeDrawer {

    private HomeDrawer() {
    }

    public static HomeScreen home() {
        return Robolectric.buildActivity(HomeScreen.class).setup().get();
    }

    public static HomeScreen pick(int navId) {
        return pick(home(), navId);
    }

    public static HomeScreen pick(HomeScreen home, int navId) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Picks the entry and starts the screen it opens, which must be of the given class. */
    public static <T extends Activity> T open(int navId, Class<T> screen) {
        Intent started = shadowOf(pick(navId)).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }
}
