package com.garnofen.study;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.R;
import com.garnofen.TestServer;
import com.garnofen.activity.GlossaryActivity;
import com.garnofen.activity.HomeScreen;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import unnamed.AppSettings;

/** Flashcards: the glossary is imported from the asset once; the cards show and flip. */
@RunWith(RobolectricTestRunner.class)
public class FlashcardsTest {

    @Before
    public void setUp() {
        TestServer.start();
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /** Picks Flashcards in HomeScreen's drawer and opens the screen it starts. */
    private static RecyclerView openFlashcards(HomeScreen home) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_flashcards, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GlossaryActivity.class.getName(), next.getComponent().getClassName());
        GlossaryActivity cards = Robolectric.buildActivity(GlossaryActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return cards.findViewById(R.id.rv_glossary);
    }

    @Test
    public void importOnceShowAndFlipCards() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        RecyclerView cards = openFlashcards(home);
        // Two intro cards, then the six words of the bundled asset.
        assertEquals(8, cards.getAdapter().getItemCount());

        View card = cards.findViewHolderForAdapterPosition(0).itemView;
        card.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("the back of the card shows", 1f, card.findViewById(R.id.explainBox).getAlpha(), 0f);
        // The back is the tapped card's own; the first flip of an intro card counts it.
        assertEquals("Here you will see the explanation.", ((TextView) card.findViewById(R.id.explain)).getText().toString());
        assertEquals(1, AppSettings.getInstance().getGlossaryCount());
        assertEquals(8, cards.getAdapter().getItemCount());

        // A later opening goes straight to the cards: one intro card left, the words not imported twice.
        cards = openFlashcards(home);
        assertEquals(7, cards.getAdapter().getItemCount());

        // Each card turns on its own: the next card opens on its first tap, and the first stays open.
        card = cards.findViewHolderForAdapterPosition(0).itemView;
        card.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cards.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        View next = cards.findViewHolderForAdapterPosition(1).itemView;
        next.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("the next card's back shows", 1f, next.findViewById(R.id.explainBox).getAlpha(), 0f);
        assertEquals("the first card stays open", 1f, card.findViewById(R.id.explainBox).getAlpha(), 0f);
    }
}
