/*
 * Opens the settings screen from the main screen's menu and Settings button, changes preferences
 * by clicking its rows and dialogs, and checks the stored values and their effect on the next
 * round. openSettings and closeSettings work as a pair. The main screen is paused while settings
 * is built from the intent it started, and resumed once settings is destroyed, which is when the
 * new choices are picked up.
 */
package com.ixsano.flashpoint;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PreferencesActivityTest extends Screens {

    /**
     * Preference keys in the order the settings list shows them; the row numbers clicked below are
     * these positions.
     */
    static final String[] KEYS = {"addition", "subtraction", "multiplication", "division", "playSounds", "goal", "wallpaper"};

    ActivityController<PreferencesActivity> settings;

    /** Opens the settings as the Settings button does and taps the rows at the given places. */
    ListView openSettings(int... rows) {
        click(activity, R.id.btnSet);
        controller.pause();
        settings = Robolectric.buildActivity(PreferencesActivity.class, nextStarted(activity)).setup();
        ListView list = settings.get().getListView();
        // Clicking a check box row flips it, while clicking an edit or list row opens that row's
        // dialog.
        for (int row : rows) list.performItemClick(null, row, 0);
        return list;
    }

    void closeSettings() {
        settings.pause().stop().destroy();
        controller.resume();
    }

    @Test
    public void opensFromMenuAndButtonShowsEveryPreferenceAndKeepsTheChoice() {
        start();
        menu(activity, R.id.settings);
        // The intent started by the menu is consumed here, so openSettings picks up the one the
        // Settings button starts.
        assertEquals(PreferencesActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // Clicking rows 1 then 0 turns subtraction on and addition off.
        ListView list = openSettings(1, 0);
        assertEquals(KEYS.length, list.getCount());
        for (int i = 0; i < KEYS.length; i++) {
            assertEquals(KEYS[i], ((android.preference.Preference) list.getItemAtPosition(i)).getKey());
        }
        SharedPreferences kept = PreferenceManager.getDefaultSharedPreferences(activity);
        assertTrue(kept.getBoolean("subtraction", false));
        assertTrue(!kept.getBoolean("addition", true));
        // Goal and wallpaper hold these stored values without being touched.
        assertEquals("20", kept.getString("goal", null));
        assertEquals("ixsano_wallpaper", kept.getString("wallpaper", null));
    }

    @Test
    public void choicesTakeEffectWhenTheMainScreenComesBack() {
        start();
        // Turns addition off, turns subtraction and division on, turns sounds off, and opens the
        // goal dialog at row 5; multiplication at row 2 stays off.
        openSettings(0, 1, 3, 4, 5);
        AlertDialog goal = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) goal.findViewById(android.R.id.edit)).setText("7");
        goal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Each idle lets a dialog's result be saved before the next row is clicked.
        shadowOf(getMainLooper()).idle();
        settings.get().getListView().performItemClick(null, 6, 0);
        shadowOf(getMainLooper()).idle();
        // The second entry of the wallpaper list must give the rainbow_heart background checked
        // below.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 0);
        shadowOf(getMainLooper()).idle();
        closeSettings();
        // Drops the sounds made while settings were open, so the check after the round sees only
        // the round's own sounds.
        sounds();

        assertEquals(R.drawable.rainbow_heart,
                shadowOf(activity.findViewById(R.id.viewMain).getBackground()).getCreatedFromResId());
        menu(activity, R.id.replay);
        for (int i = 0; i < 50; i++) {
            activity.fp.setProblem();
            // Only subtraction and division problems may appear now.
            assertTrue(activity.fp.getProblem().matches("\\d+ [-\u00F7] \\d+ = "));
        }
        answerWrong(activity);
        waitSeconds(60);
        assertTrue(sounds().isEmpty());
        // The new goal reaches the results screen as the string "7".
        assertEquals("7", nextStarted(activity).getStringExtra("Goal"));
    }
}
