/*
 * Runs the app in Robolectric as an interactive session fed from standard input. The screens deque
 * mirrors the activity back stack, with the front screen on top. open pushes a screen built from
 * an intent. settle runs after every tap, pushing whatever the top screen started and popping
 * finished screens until nothing changes. tap turns one line into an action on the top screen or
 * its open dialog, and show then prints that screen's views, its images, a new toast and the
 * sounds created since the last print, using the players list and toast count that the media hook
 * and earlier prints leave behind.
 */
package com.ixsano.flashpoint;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone's part for the README's start command, not a test: it starts the app as tapping its
 * icon would, then reads one tap a line from standard input and prints what the top screen shows.
 * A view's id name clicks it, a menu item's id name picks it, a shown text clicks the row or button
 * that shows it, "type TEXT" types into the open dialog, and "back", "rotate" and "wait N" do as
 * they say. Robolectric's media stand-in answers every sound as a phone's media framework would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class Launcher {

    /**
     * Runs this class through JUnit so that the Robolectric runner sets up the Android environment
     * first, and exits with 0 only when run succeeded.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Controllers of the open screens, with the top one in front; an empty deque means the app is
     * closed.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private final List<String> images = new ArrayList<>();
    /**
     * How many toasts have already been reported, so show prints a toast only when the count
     * grows; if two toasts appear in one step, only the later one is printed.
     */
    private int toasts;

    @Test
    public void run() throws Exception {
        // Gives every sound 200 ms and no prepare delay, and keeps each player the app creates so
        // that show can report it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Stops when the last screen closes or standard input ends, echoing each line before
        // acting on it.
        for (String line; !screens.isEmpty() && (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            tap(line.trim());
            settle();
            if (!screens.isEmpty()) show();
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        // Builds the activity class the intent names and runs it through setup, so it is created,
        // started and resumed before it is pushed.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Opens what the top screen started over it, and closes a finished one onto the one below. */
    private void settle() throws ClassNotFoundException {
        while (!screens.isEmpty()) {
            // Runs posted work first, so any start or finish queued by the last tap has already
            // happened before the checks.
            shadowOf(getMainLooper()).idle();
            Activity top = screens.peek().get();
            Intent started = shadowOf(top).getNextStartedActivity();
            if (started != null) {
                // The current top is paused before the new screen is created over it, following
                // Android's order.
                screens.peek().pause();
                open(started);
            } else if (top.isFinishing()) {
                screens.pop().pause().stop().destroy();
                // Resuming the screen below lets it refresh in onResume, as FlashPointActivity
                // does with the settings.
                if (!screens.isEmpty()) screens.peek().resume();
            } else {
                return;
            }
        }
        System.out.println("(the app is closed)");
    }

    private void tap(String line) {
        Activity top = screens.peek().get();
        Dialog dialog = openDialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
        // getIdentifier returns 0 for text that names no id resource, which sends such lines past
        // the view and menu steps to the text search.
        int id = top.getResources().getIdentifier(line, "id", top.getPackageName());
        View view = id == 0 ? null : root.findViewById(id);
        // back cancels an open dialog first. With only one screen it finishes that screen so
        // settle reports the app closed; otherwise the screen's own back handling runs.
        if (line.equals("back")) {
            if (dialog != null) dialog.cancel();
            else if (screens.size() == 1) top.finish();
            else top.onBackPressed();
        } else if (line.equals("rotate")) {
            // Flips between portrait and landscape by appending the other orientation qualifier,
            // then lets the controller apply the change.
            boolean portrait = top.getResources().getConfiguration().orientation
                    != android.content.res.Configuration.ORIENTATION_LANDSCAPE;
            RuntimeEnvironment.setQualifiers(portrait ? "+land" : "+port");
            screens.peek().configurationChange();
        } else if (line.startsWith("wait ")) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(line.substring(5).trim())));
        } else if (line.startsWith("type ") && dialog != null) {
            EditText field = find(root, EditText.class, null);
            KeyCharacterMap keys = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD);
            for (KeyEvent key : keys.getEvents(line.substring(5).toCharArray())) field.dispatchKeyEvent(key);
        } else if (view != null && view.isShown()) {
            view.performClick();
        } else if (id == 0 || !top.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0)) {
            TextView shown = find(root, TextView.class, line);
            if (shown == null) System.out.println("(nothing shows " + line + ")");
            else click(shown);
        }
    }

    /** Clicks the list row that holds the view, or else the view or its clickable parent. */
    private static void click(View view) {
        // Climbs until the parent is no longer a View, checking each level for a list row before a
        // clickable view, so a row is picked as a list item rather than through its children; if
        // neither is found, nothing happens.
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable()) {
                v.performClick();
                return;
            }
        }
    }

    private static Dialog openDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The first shown view of the type, with the text when one is given. */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // Searches depth-first in child order and skips hidden subtrees. When text is given, type
        // must be TextView or a subclass, because the view is cast to one.
        if (!view.isShown()) return null;
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void show() {
        Activity top = screens.peek().get();
        Dialog dialog = openDialog();
        // Each block of output starts with the top screen's class name and notes whether a dialog
        // covers it.
        System.out.println("== " + top.getClass().getSimpleName() + (dialog != null ? ", dialog open" : ""));
        images.clear();
        print(dialog != null ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView());
        if (!images.isEmpty()) System.out.println("images: " + String.join(" ", images));
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Every player created since the last show is reported except those left in PREPARED, and
        // the list is then emptied.
        for (ShadowMediaPlayer player : players) {
            if (player.getState() != ShadowMediaPlayer.State.PREPARED) {
                System.out.println("sound: " + name(player.getSourceResId()));
            }
        }
        players.clear();
    }

    private void print(View view) {
        // isShown also checks ancestors, so a hidden view's whole subtree is left out.
        if (!view.isShown()) return;
        String id = name(view.getId());
        String background = view.getBackground() == null ? null
                : name(shadowOf(view.getBackground()).getCreatedFromResId());
        if (background != null) System.out.println("background: " + background);
        // CompoundButton is tested before TextView because it is one, and would otherwise print
        // without its check mark.
        if (view instanceof CompoundButton) {
            System.out.println((((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + ((TextView) view).getText());
        } else if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            // A TextView with an id prints as "id: text", and one without an id prints only when
            // it is not empty.
            if (id != null) System.out.println(id + ": " + text);
            else if (!text.isEmpty()) System.out.println(text);
        } else if (view instanceof ImageView && id != null) {
            images.add(id);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The name of one of the app's own resources, or null for any other id. */
    private static String name(int id) {
        // The top byte of a resource id is its package, with 0x7f for the app's own resources;
        // framework ids and View.NO_ID (-1, whose top byte is 0xff) give null.
        return (id >>> 24) == 0x7f ? RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id) : null;
    }
}
