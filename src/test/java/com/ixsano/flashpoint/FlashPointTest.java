/*
 * Tests the game model with no screen. Each operator is enabled alone and 200 problems are dealt,
 * checking every shown answer against its problem. The answer state is also driven by hand through
 * a backspace to nothing, equals, and a typed zero.
 */
package com.ixsano.flashpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixsano.flashpoint.FlashPoint.AnswerState;
import com.ixsano.flashpoint.FlashPoint.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlashPointTest {

    @Test
    public void eachOperatorDealsAProblemWhoseAnswerIsRight() {
        // Each row enables exactly one of the four operators, in the constructor's order.
        Boolean[][] alone = {{true, false, false, false}, {false, true, false, false},
                {false, false, true, false}, {false, false, false, true}};
        for (Boolean[] only : alone) {
            FlashPoint fp = new FlashPoint(only[0], only[1], only[2], only[3]);
            for (int i = 0; i < 200; i++) {
                fp.setProblem();
                // After setProblem the feedback holds the problem and its answer, such as "12 ÷ 3
                // = 4", which is split here at " = ".
                String[] solved = fp.getFeedBack().split(" = ");
                int answer = Integer.parseInt(solved[1]);
                assertEquals(fp.getFeedBack(), Screens.solve(solved[0]), answer);
                String[] p = solved[0].split(" ");
                // Subtraction must never give a negative answer, and division must use a non-zero
                // divisor that divides exactly.
                if (only[1]) assertTrue(answer >= 0);
                if (only[3]) assertTrue(Integer.parseInt(p[2]) != 0 && Integer.parseInt(p[0]) % Integer.parseInt(p[2]) == 0);
            }
        }
    }

    @Test
    public void equalsIsIgnoredAfterBackspacingToNothingButScoresATypedZero() {
        FlashPoint fp = new FlashPoint(true, false, false, false);
        fp.setGameState(GameState.Running);
        // As the asserts show, a second argument of 1 appends the digit and -1 takes one off, so
        // the guess goes from "5" back to empty, and equals is then ignored.
        fp.setGuess(5, 1);
        fp.setGuess(0, -1);
        fp.setAnswerState(AnswerState.Final);
        fp.checkAnswer();
        assertEquals(AnswerState.Null, fp.getAnswerState());
        assertEquals(0, fp.getStrikes());
        assertEquals(" ", fp.getGuess());

        // A typed zero is a real guess: it scores right when the answer is 0 and a strike
        // otherwise.
        fp.setGuess(0, 1);
        assertEquals("0", fp.getGuess());
        fp.setAnswerState(AnswerState.Final);
        fp.checkAnswer();
        assertEquals(fp.getFeedBack().endsWith(" 0") ? 1 : 0, fp.getCorrectAnswers());
        assertEquals(fp.getFeedBack().endsWith(" 0") ? 0 : 1, fp.getStrikes());
    }
}
