/*
 * Checks the wording of the results screen, both for a round played to its end and for figures
 * passed straight in. results() builds the screen from an intent carrying the four string extras
 * the main screen sends. Closing results must bring back the main screen's menu with its sound.
 */
package com.ixsano.flashpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ResultsActivityTest extends Screens {

    /**
     * All four figures are passed as strings, just as the main screen sends them.
     */
    static Activity results(String attempted, String correct, String strikes, String goal) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultsActivity.class)
                .putExtra("Attempted", attempted).putExtra("Correct", correct)
                .putExtra("Strikes", strikes).putExtra("Goal", goal);
        return Robolectric.buildActivity(ResultsActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheFiguresOfTheRoundJustPlayedAndCloseReturnsToTheMenu() {
        start();
        type(activity, solve(text(activity, R.id.tvProblem)));
        click(activity, R.id.btnEQ);
        answerWrong(activity);
        waitSeconds(60);
        controller.pause();
        ActivityController<ResultsActivity> shown =
                Robolectric.buildActivity(ResultsActivity.class, nextStarted(activity)).setup();
        Activity screen = shown.get();
        // One right answer followed by one wrong one still counts as one attempt, one correct with
        // one strike, and 1 of 1 shows as 100.0 percent.
        assertEquals("Attempted:1", text(screen, R.id.tvAttempted));
        assertEquals("Correct:1 (with 1 strike)", text(screen, R.id.tvCorrect));
        assertEquals("Percent correct:100.0", text(screen, R.id.tvPercent));
        assertEquals("You had 1 correct answers. Try harder to reach your goal of 20.", text(screen, R.id.tvGoal));

        // Drops the round's sounds so that only the one made on returning to the menu is compared.
        sounds();
        click(screen, R.id.btnClose);
        assertTrue(screen.isFinishing());
        controller.resume();
        assertTrue(shown(activity, R.id.btnPlay) && shown(activity, R.id.btnSet) && shown(activity, R.id.btnHelp));
        assertEquals(java.util.List.of(R.raw.helloflowers_flowerssimplisticbeats2), sounds());
    }

    @Test
    public void wordsTheGoalStrikesAndPercent() {
        // Five correct answers meet a goal of five. 5 of 8 is 62.5 but shows as 63.0, so the
        // percent is rounded to a whole number. Three strikes take the plural.
        Activity met = results("8", "5", "3", "5");
        assertEquals("You set a goal of 5 correct answers and reached it. Congratulations!", text(met, R.id.tvGoal));
        assertEquals("Correct:5 (with 3 strikes)", text(met, R.id.tvCorrect));
        assertEquals("Percent correct:63.0", text(met, R.id.tvPercent));
        Activity missed = results("8", "4", "0", "5");
        assertEquals("You had 4 correct answers. Try harder to reach your goal of 5.", text(missed, R.id.tvGoal));
        assertEquals("Correct:4 (with 0 strikes)", text(missed, R.id.tvCorrect));
        // No attempts give 0.0 instead of a division error.
        Activity none = results("0", "0", "0", "20");
        assertEquals("Percent correct:0.0", text(none, R.id.tvPercent));
    }
}
