/*
 * Runs the arithmetic drill behind the game screen. It deals random problems, builds the player's
 * numeric guess one key at a time, scores submitted guesses, and tracks strikes and totals. The
 * activity drives it on each key press in a fixed order: setGuess or setAnswerState, then
 * checkAnswer to score a submitted guess, then checkGame to deal the next problem after a right
 * answer or a third strike. Game and answer states gate each step, and the activity reads back the
 * feedback text and sound that each call leaves.
 */
package com.ixsano.flashpoint;

import android.content.res.Resources;

import com.ixsano.flashpoint.SoundTheme.SoundTypes;


public class FlashPoint {
		final Resources res = Resources.getSystem();
		
		// constants
		private final static int maxX = 2, maxY = 12;
		
		// enums
		public enum GameState { 		// states of the current game
			/**
			 * Null is the after-round menu screen: the activity moves Finished to Null when it
			 * opens the results, then shows the menu buttons.
			 */
			New, Running, Finished, Null
		}
		public enum AnswerState {		// state of the user's guess
			/**
			 * Null means no guess is entered, Partial means digits are being typed, Final marks a
			 * submitted guess and Right marks one scored as correct.
			 */
			Right, Wrong, Null, Partial, Final
		}
		private enum Operator {			// possible operations to do
			Add ("+"), Subtract ("-"), Multiply ("x"), Divide ("\u00F7"), Null ("");
			private final String opname;
			Operator(String op) { opname = op; }
			public String toString() { return opname; }
		}
		
		// various states/parameters
		private Boolean prefAdd, prefSub, prefMul, prefDiv;
		private GameState gameState;
		private AnswerState answerState;
		private Operator operator; 		
		
		// parameters of the challenge
		private static int answer, guess, RemainingProblems, AttemptedAnswers, CorrectAnswers, Strikes, TotalStrikes;
		private static String problem;

		// parameters passed to the user interface
		private static String feedbackText;
		private static SoundTypes feedbackSound;
		
		public FlashPoint(Boolean inprefAdd, Boolean inprefSub, Boolean inprefMul, Boolean inprefDiv) {
			prefAdd = inprefAdd;
			prefSub = inprefSub;
			prefMul = inprefMul;
			prefDiv = inprefDiv;
			
			gameState = GameState.New;
			answerState = AnswerState.Null;
			AttemptedAnswers = 0;
			CorrectAnswers = 0;
			Strikes = 0;
			TotalStrikes = 0;
			feedbackText = "Get Ready!";
			
			setProblem();
		}

		/**
		 * Deals the next problem: it counts the problem as attempted, clears the guess and strike
		 * count, and builds both the display string and its solution.
		 */
		public void setProblem() {
			int x = (int)Math.round(Math.random()*maxX);
			int y = (int)Math.round(Math.random()*maxY);
			AttemptedAnswers++;
			guess = 0;
			Strikes = 0;
						
			operator = chooseOperator();
			
			switch (operator) {
			case Add:
				// No operations required
				answer = x + y;
				break;
			case Subtract:
				// Largest number needs to be on the left
				if (x < y) {
					int tmp = y;
					y = x;
					x = tmp;
				}
				answer = x - y;
				break;
			case Multiply:
				// No operations required
				answer = x * y;
				break;
			case Divide:
				// Force the divisor to be non-zero
				if (x==0) x = 1;
				// Pick a solution good to divide
				answer = x * y;
				// divide back so the answer is an integer
				answer /= x;
				// Present the product as the dividend and x as the divisor
				int tmp = x;
				// The quotient is always the whole number y; for example x=2, y=5 shows "10 ÷ 2 =
				// " with answer 5, and x=0 becomes 1, giving y ÷ 1.
				x = x * y;
				y = tmp;
				break;
			}
				
			problem = String.valueOf(x) + " " + operator.toString() + " " + String.valueOf(y) + " = ";
			// feedbackText now holds the full solution, which the activity shows in a toast on the
			// third strike.
			feedbackText = problem + Integer.toString(answer);
			answerState = AnswerState.Null;
		}
		
		/**
		 * Draws 0..4 until the draw lands on an enabled operator; a 0, or an operator the player
		 * turned off, repeats the loop.
		 */
		private Operator chooseOperator() {
			Operator op = Operator.Null;
			while (op == Operator.Null){
				int r = (int)Math.round(Math.random()*4);
				if ((r==1)&prefAdd) op = Operator.Add;
				else if ((r==2)&prefSub) op = Operator.Subtract;
				else if ((r==3)&prefMul) op = Operator.Multiply;
				else if ((r==4)&prefDiv) op = Operator.Divide;
			}
				
			return op;
		}
		
		/**
		 * Scores only a guess that setAnswerState has marked Final. A miss adds a strike and
		 * clears the guess and state, so the player retries the same problem.
		 */
		public void checkAnswer() {
			// call me when the user hits the equal button
			if (answerState == AnswerState.Final) {
				if (guess == answer){
					RemainingProblems--;
					CorrectAnswers++;
					feedbackSound = SoundTypes.ANSWERRIGHT;
					answerState = AnswerState.Right;
					Strikes = 0;
				}
				else {
					Strikes++;
					TotalStrikes++;
					feedbackSound = SoundTypes.ANSWERWRONG;
					answerState = AnswerState.Null;
					guess = 0;
				}
			}
		}
		/**
		 * setProblem resets Strikes to 0, so a third strike must be drawn before this runs.
		 */
		public void checkGame() {
			if (gameState == GameState.Running) {
				if (answerState == AnswerState.Right || Strikes >= 3) setProblem();
			}
		}
		/**
		 * With aSign 1, digit aNum is appended (guess*10+aNum); with aSign -1 the last digit is
		 * dropped (floor(guess/10)). For example, 12 then 3 gives 123, and backspace gives 12
		 * again. A result of 1000 or more is discarded, so 123 then 4 stays 123. Backspacing to 0
		 * returns the state to Null, which blocks a submit.
		 */
		public void setGuess(int aNum, int aSign) {
			if (gameState!=GameState.Finished) {
				Double d = Math.pow(10, aSign);
				Double g = (double)guess;
				int i = (int)Math.floor( d * g) + (aNum * aSign);
				if (i<1000) guess = i;
				if (aSign==-1) {
					if (guess==0) { answerState = AnswerState.Null; }
					else          { answerState = AnswerState.Partial; }
				} else { answerState = AnswerState.Partial; }
	
				if (aSign == -1){
					feedbackSound = SoundTypes.KEYBS;
				}
				else {
					feedbackSound = SoundTypes.NULL;
				}
			}
		}
		/**
		 * Takes effect only after input has moved the state off Null, so pressing equals before
		 * typing is ignored and the pending sound is cleared.
		 */
		public void setAnswerState(AnswerState inAS) {
			if (answerState != AnswerState.Null) {
				answerState = inAS;
			}
			else {
				feedbackSound = SoundTypes.NULL;
			}
		}
		public void setGameState(GameState inGS) {
			gameState = inGS;
		}
		public void setFeedBackText(String s) {
			feedbackText = s;
		}
		public void setFeedBackSound(SoundTypes inST) {
			feedbackSound = inST;
		}
		
		public String getProblem() {
			String retVal;
			if (gameState==GameState.Finished) {
				retVal = "";
			}
			else {
				retVal = problem;
			}
			return retVal;
		}
		public int getStrikes() {
			return Strikes;
		}
		public int getTotalStrikes() {
			return TotalStrikes;
		}
		public int getAttemptedAnswers() {
			return AttemptedAnswers;
		}
		public int getCorrectAnswers() {
			return CorrectAnswers;
		}
		/**
		 * Returns a single space, not an empty string, when nothing should show; while Running,
		 * any other state shows the digits, including 0.
		 */
		public String getGuess() {
			String g = "";
			if ( (answerState == AnswerState.Null) || (answerState == AnswerState.Wrong) ) {
				g = " ";
			}
			else if (gameState == GameState.Running) {	
				g = Integer.toString(guess);
			}
			else if ((answerState == AnswerState.Partial)&&(guess==0)) {
				g = " ";
			}
			else if ((gameState == GameState.New)||(gameState == GameState.Finished)) {
				g = " ";
			}
			return g;
		}
		public AnswerState getAnswerState() {
			return answerState;
		}
		public GameState getGameState() {
			return gameState;
		}
		public String getFeedBack() {
			return feedbackText;
		}
		public SoundTypes getFeedBackSound() {
			return feedbackSound;
		}
		public void setAttemptedAnswers(int attemptedAnswers) {
			AttemptedAnswers = attemptedAnswers;
		}
		public void decAttemptedAnswers() {
			AttemptedAnswers--;
		}
		public void setCorrectAnswers(int correctAnswers) {
			CorrectAnswers = correctAnswers;
		}
	}
