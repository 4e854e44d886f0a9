/*
 * Drives the main game screen through Robolectric as a player would, using the Screens helpers to
 * tap keys, read views and advance the virtual clock. Each test begins a fresh round with start().
 * Because sounds() empties its list on every call, each call tells which players the app created
 * since the previous one. The tests cover the sixty-second countdown, the three-digit guess,
 * strikes and the toast after the third, the results intent at round end, and how rotation,
 * pausing, the sound setting and leaving affect a running round.
 */
package com.ixsano.flashpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlashPointActivityTest extends Screens {

    @Test
    public void startShowsARoundWithItsCountdownWallpaperAndStartSound() {
        start();
        // Default settings allow addition only, so the problem reads like "12 + 7 = " with the
        // answer left off.
        assertTrue(text(activity, R.id.tvProblem).matches("\\d+ \\+ \\d+ = "));
        // An empty guess shows a single space, not an empty string.
        assertEquals(" ", text(activity, R.id.tvGuess));
        for (int key : new int[] {R.id.btn00, R.id.btn05, R.id.btn09, R.id.btnBS, R.id.btnEQ}) assertTrue(shown(activity, key));
        assertTrue(shown(activity, R.id.llStrikePanel));
        assertTrue(!shown(activity, R.id.strike1) && !shown(activity, R.id.llButtonPanel));
        // Straight after setup the count may read 59 or 60, but ten virtual seconds later it must
        // be exactly ten less.
        int left = Integer.parseInt(text(activity, R.id.tvFeedBack));
        assertTrue(left >= 59 && left <= 60);
        waitSeconds(10);
        assertEquals(Integer.toString(left - 10), text(activity, R.id.tvFeedBack));
        assertEquals(R.drawable.ixsano_wallpaper,
                shadowOf(activity.findViewById(R.id.viewMain).getBackground()).getCreatedFromResId());
        // Exactly one player is created when the round starts, and it comes from these four
        // sounds.
        List<Integer> start = sounds();
        assertEquals(1, start.size());
        assertTrue(Arrays.asList(R.raw.mattwasser_coinup, R.raw.simonrue_lyckadbanav1, R.raw.simonrue_lyckadbanav2,
                R.raw.pera_introgui).contains(start.get(0)));
    }

    @Test
    public void keysBuildAGuessOfAtMostThreeDigitsAndBackspaceTakesOneOff() {
        start();
        // Typing 1234 clicks four digit keys, and the fourth digit is dropped, leaving "123".
        type(activity, 1234);
        assertEquals("123", text(activity, R.id.tvGuess));
        click(activity, R.id.btnBS);
        assertEquals("12", text(activity, R.id.tvGuess));
        // Clicking the problem text removes a digit just as backspace does, so "12" becomes "1".
        click(activity, R.id.tvProblem);
        assertEquals("1", text(activity, R.id.tvGuess));
        // Index 0 is the start sound, and the next two players must come from the key sounds.
        assertTrue(Arrays.asList(R.raw.erdie_bow02, R.raw.erdie_sword04, R.raw.qubodup_swosh43,
                R.raw.datasoundsample_glassshatter).containsAll(sounds().subList(1, 3)));
    }

    @Test
    public void equalsScoresRightWrongAndThirdStrike() {
        start();
        // Pressing equals with no guess gives no strike.
        click(activity, R.id.btnEQ);
        assertEquals(0, activity.fp.getStrikes());
        String first = text(activity, R.id.tvProblem);
        type(activity, solve(first));
        click(activity, R.id.btnEQ);
        assertEquals(1, activity.fp.getCorrectAnswers());
        // After the empty press and the right answer, attempts read 2 while correct answers read
        // 1.
        assertEquals(2, activity.fp.getAttemptedAnswers());
        assertEquals(" ", text(activity, R.id.tvGuess));

        // answerWrong reads the problem afresh each time, so all three misses land on this same
        // problem, and the toast then shows it with its answer, such as "3 + 4 = 7".
        String missed = text(activity, R.id.tvProblem);
        answerWrong(activity);
        assertTrue(shown(activity, R.id.strike1) && !shown(activity, R.id.strike2));
        assertEquals(" ", text(activity, R.id.tvGuess));
        answerWrong(activity);
        answerWrong(activity);
        assertEquals(missed + solve(missed), ShadowToast.getTextOfLatestToast());
        // After the third strike the strike marks clear, and attempts grow by only one, from 2 to
        // 3, while total strikes keep all three.
        assertTrue(!shown(activity, R.id.strike1));
        assertEquals(3, activity.fp.getAttemptedAnswers());
        assertEquals(3, activity.fp.getTotalStrikes());
    }

    @Test
    public void roundEndsAfterSixtySecondsAndOpensTheResults() {
        start();
        type(activity, solve(text(activity, R.id.tvProblem)));
        click(activity, R.id.btnEQ);
        // Drains the start and key sounds so that only the end-of-round sound is left to count.
        sounds();
        waitSeconds(60);
        assertTrue(!shown(activity, R.id.btn05) && !shown(activity, R.id.llStrikePanel));
        assertTrue(shown(activity, R.id.btnPlay) && shown(activity, R.id.btnSet) && shown(activity, R.id.btnHelp));
        List<Integer> end = sounds();
        assertEquals(1, end.size());
        assertTrue(Arrays.asList(R.raw.lg_electric09, R.raw.oldedgar_winnerbellgameshow,
                R.raw.mansardian_newsendsignature).contains(end.get(0)));
        // The results intent carries every figure as a string, and the goal of 20 comes from the
        // default settings.
        Intent results = nextStarted(activity);
        assertEquals(ResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("1", results.getStringExtra("Attempted"));
        assertEquals("1", results.getStringExtra("Correct"));
        assertEquals("0", results.getStringExtra("Strikes"));
        assertEquals("20", results.getStringExtra("Goal"));
    }

    @Test
    public void replayFromTheMenuAndPlayAfterARoundStartNewRounds() {
        start();
        answerWrong(activity);
        waitSeconds(10);
        // Replay in mid-round resets the strikes and restarts the countdown, so 30 seconds later
        // it reads exactly 30 less.
        menu(activity, R.id.replay);
        assertEquals(0, activity.fp.getTotalStrikes());
        int left = Integer.parseInt(text(activity, R.id.tvFeedBack));
        assertTrue(left >= 59);
        waitSeconds(30);
        assertEquals(Integer.toString(left - 30), text(activity, R.id.tvFeedBack));
        // These 30 seconds end the replayed round, and sounds() drops its end sound so that Play's
        // start sound is counted alone.
        waitSeconds(30);
        sounds();
        click(activity, R.id.btnPlay);
        assertTrue(shown(activity, R.id.btn05) && !shown(activity, R.id.btnPlay));
        assertEquals(FlashPoint.GameState.Running, activity.fp.getGameState());
        assertEquals(1, sounds().size());
    }

    @Test
    public void rotationKeepsProblemGuessStrikesAndTimer() {
        start();
        answerWrong(activity);
        type(activity, 5);
        String problem = text(activity, R.id.tvProblem);
        waitSeconds(20);
        int left = Integer.parseInt(text(activity, R.id.tvFeedBack));
        // Appending the land qualifier and calling configurationChange rotates the screen as a
        // device would.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(problem, text(activity, R.id.tvProblem));
        assertEquals("5", text(activity, R.id.tvGuess));
        assertTrue(shown(activity, R.id.strike1) && shown(activity, R.id.btn05));
        // The countdown carries on from its value before the rotation instead of restarting.
        waitSeconds(1);
        assertEquals(Integer.toString(left - 1), text(activity, R.id.tvFeedBack));
    }

    @Test
    public void soundsFollowTheSettingAndTheSoundTest() {
        // commit writes synchronously, so the setting is in place before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("playSounds", false).commit();
        start();
        answerWrong(activity);
        click(activity, R.id.btnBS);
        // With sounds off, a wrong answer and a backspace create no players.
        assertTrue(sounds().isEmpty());
        // Typing 971 must still create 22 players with sounds off, and the list is copied first
        // because sounds() clears it.
        type(activity, 971);
        List<ShadowMediaPlayer> made = new ArrayList<>(played);
        assertEquals(22, sounds().size());
        // One second covers each player's 200 ms length, and by then every player must have
        // reached END.
        waitSeconds(1);
        for (ShadowMediaPlayer player : made) assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void pauseAndResumeKeepTheRoundRunningAndLeavingEndsIt() {
        start();
        String problem = text(activity, R.id.tvProblem);
        int left = Integer.parseInt(text(activity, R.id.tvFeedBack));
        // Five seconds pass while paused, and after one more second the count is six less, which
        // shows the round keeps running through a pause.
        controller.pause();
        waitSeconds(5);
        controller.resume();
        assertEquals(problem, text(activity, R.id.tvProblem));
        waitSeconds(1);
        assertEquals(Integer.toString(left - 6), text(activity, R.id.tvFeedBack));
        assertEquals(FlashPoint.GameState.Running, activity.fp.getGameState());
        // Once the activity is finished and destroyed, a full minute passes without the results
        // screen being started.
        activity.finish();
        controller.pause().stop().destroy();
        waitSeconds(60);
        assertNull(nextStarted(activity));
    }
}
