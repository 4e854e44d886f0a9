/*
 * Checks that help opens from the menu during a round and from the Help button after one. Closing
 * help must return to the round with its problem and guess unchanged and its clock still running.
 */
package com.ixsano.flashpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest extends Screens {

    /**
     * Pauses the main screen as Android does when another screen covers it, then builds help from
     * the intent the main screen started.
     */
    Activity openHelp() {
        controller.pause();
        return Robolectric.buildActivity(HelpActivity.class, nextStarted(activity)).setup().get();
    }

    @Test
    public void opensFromTheMenuDuringARoundAndFromTheButtonAfterOne() {
        start();
        menu(activity, R.id.help);
        assertEquals(activity.getString(R.string.helpText), text(openHelp(), R.id.tvHelpText));
        controller.resume();
        waitSeconds(60);
        // Consumes the results intent started by the finished round, so the next intent read is
        // the one for help.
        nextStarted(activity);
        click(activity, R.id.btnHelp);
        assertTrue(text(openHelp(), R.id.tvHelpText).contains("60 seconds"));
    }

    @Test
    public void closeReturnsToTheRoundWhereItWas() {
        start();
        type(activity, 4);
        String problem = text(activity, R.id.tvProblem);
        int left = Integer.parseInt(text(activity, R.id.tvFeedBack));
        menu(activity, R.id.help);
        Activity help = openHelp();
        waitSeconds(10);
        click(help, R.id.btnClose);
        assertTrue(help.isFinishing());
        controller.resume();
        assertEquals(problem, text(activity, R.id.tvProblem));
        assertEquals("4", text(activity, R.id.tvGuess));
        // Ten seconds with help open plus one more make eleven less, so the countdown kept running
        // while help was shown.
        waitSeconds(1);
        assertEquals(Integer.toString(left - 11), text(activity, R.id.tvFeedBack));
    }
}
