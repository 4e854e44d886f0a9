/*
 * Base class for the screen tests. setUp resets and hooks the media players before each test,
 * start builds the main activity, and static helpers read views, click, use the menu, advance the
 * virtual clock, solve a shown problem and type numbers. Every action helper idles the main looper
 * afterwards, so posted work has run before the next assertion.
 */
package com.ixsano.flashpoint;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the screen tests share: the app started as its launcher starts it, and a person's taps. */
public abstract class Screens {

    /**
     * Static because the create hook is global; setUp clears it so that each test sees only its
     * own players.
     */
    static final List<ShadowMediaPlayer> played = new ArrayList<>();

    ActivityController<FlashPointActivity> controller;
    FlashPointActivity activity;

    /** Answers every sound as a phone would and records each player the app makes. */
    @Before
    public void setUp() {
        played.clear();
        // Every sound lasts 200 ms with no prepare delay, so the app's players can play to
        // completion in virtual time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));
    }

    void start() {
        controller = Robolectric.buildActivity(FlashPointActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Returns the resource ids of the players made since the last call and empties the list, so
     * each call sees only new sounds.
     */
    static List<Integer> sounds() {
        List<Integer> ids = new ArrayList<>();
        for (ShadowMediaPlayer player : played) ids.add(player.getSourceResId());
        played.clear();
        return ids;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void menu(Activity activity, int id) {
        // Fails the test when the menu does not handle the item id.
        assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0));
        shadowOf(getMainLooper()).idle();
    }

    static void waitSeconds(int seconds) {
        // Runs every task due within that many seconds of virtual time, such as the countdown's
        // ticks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static Intent nextStarted(Activity activity) {
        // Each call consumes the oldest started intent, so a second call returns the next one, or
        // null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The right answer to a shown problem such as "12 ÷ 3 = ". */
    static int solve(String problem) {
        // Trimming first drops the trailing space, so "12 ÷ 3 = " splits into 12, ÷, 3 and =; the
        // default branch handles ÷ with integer division, giving 4.
        String[] p = problem.trim().split(" ");
        int x = Integer.parseInt(p[0]), y = Integer.parseInt(p[2]);
        switch (p[1]) {
            case "+": return x + y;
            case "-": return x - y;
            case "x": return x * y;
            default: return x / y;
        }
    }

    static void type(Activity activity, int number) {
        for (char digit : Integer.toString(number).toCharArray()) {
            // Each digit clicks its own key, so 971 clicks btn09, btn07 and btn01. The number must
            // not be negative, because "-" has no key.
            click(activity, activity.getResources().getIdentifier("btn0" + digit, "id", activity.getPackageName()));
        }
    }

    static void answerWrong(Activity activity) {
        // One more than the right answer is always wrong.
        type(activity, solve(text(activity, R.id.tvProblem)) + 1);
        click(activity, R.id.btnEQ);
    }
}
