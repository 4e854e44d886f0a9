/*
 * Hosts the game screen. It reads the player's preferences into a FlashPoint engine, runs a
 * 60-second countdown, and turns each key press into engine calls followed by a redraw and an
 * optional sound. onResume starts a fresh round when the engine is New and otherwise repaints the
 * current one; the replay menu, the play button and a configuration change all reuse it.
 * drawScreen maps engine state to view visibility, shows the solution after a third strike, and
 * hands the totals to the results screen when the timer finishes. playSounds plays whichever
 * feedback sound the engine last recorded.
 */
package com.ixsano.flashpoint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsano.flashpoint.FlashPoint.AnswerState;
import com.ixsano.flashpoint.FlashPoint.GameState;
import com.ixsano.flashpoint.SoundTheme.SoundTypes;

public class FlashPointActivity extends Activity implements OnClickListener {

    // declare variables for views
    ImageButton btnEnt,btn00,btn01,btn02,btn03,btn04,btn05,btn06,btn07,btn08,btn09,btnBS;
    Button btnPlay,btnSet,btnHelp;
    ImageView ivStrike1,ivStrike2,ivStrike3;
    LinearLayout llStrikePanel,llButtonPanel;
    View viewMain;
    TextView tvProblem,tvGuess,tvFeedBack;

    //toast vars
    Context context;
    CharSequence toastText;
    int toastDuration = Toast.LENGTH_SHORT;
    Toast toast;

    // declare timer
    private class GameTimer extends CountDownTimer {
		public GameTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		/**
		 * When time runs out the round ends. The problem still on screen was counted by setProblem
		 * but never answered, so it is taken back off the attempted total.
		 */
		@Override
		public void onFinish() {
			fp.decAttemptedAnswers();
			fp.setGameState(GameState.Finished);
			// setAnswerState changes the state only when it is not already Null; in either case
			// the sound is then overwritten with GAMEEND.
			fp.setAnswerState(AnswerState.Null);	
			fp.setFeedBackSound(SoundTypes.GAMEEND);
			
			// refresh entire ui so it is never inconsistant
			tvProblem.setText(fp.getProblem());
			tvGuess.setText(fp.getGuess());
			tvFeedBack.setText(fp.getFeedBack());
			// drawScreen sees Finished here and opens the results screen.
			drawScreen();
			playSounds();
		}
		@Override
		public void onTick(long millisUntilFinished) {
			// Shows the whole seconds remaining; for example, 42750 ms left displays 42.
			int seconds = (int)((millisUntilFinished)/1000);
			if (((millisUntilFinished)/1000)==seconds) {
				tvFeedBack.setText(Integer.toString(seconds));
			}
		}
		
	}
    
    // declare uh, other stuff
    int iGoal;
    String strGoal;
    /**
     * Keeps drawScreen from queueing the menu music more than once per round; onResume resets it
     * when a round starts.
     */
    Boolean musicPlaying;
	Boolean playSoundsOn;
	SoundTheme SndTheme;
    GameTimer gTimer;
    
	// SharedPreferences
	SharedPreferences settings;
	
   // declare Flash Point Game Engine
    FlashPoint fp;
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set window features before the layout
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The hardware volume keys then adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
	    
        // init widgets by finding them by id
    	initWidgets();
    }
    
	@Override
	public void onResume() { 
		super.onResume(); 

		context = getApplicationContext();
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		
		
		// An engine that is mid-round or finished is kept, so returning from settings or help does
		// not reset it. Only a missing engine, or one set back to New, is rebuilt with the current
		// operator preferences.
		if ((fp == null)||(fp.getGameState()==GameState.New)) {
		
			fp = new FlashPoint(
					   	 		settings.getBoolean("addition", true),
					   	 		settings.getBoolean("subtraction", false),
					   	 		settings.getBoolean("multiplication", false),
					   	 		settings.getBoolean("division", false)
							   );
		}
		
	   // Read on every resume, so sound and goal changes made in settings apply on return;
	   // operator choices reach only a newly built engine.
	   playSoundsOn = settings.getBoolean("playSounds", true);
	   strGoal = settings.getString("goal", "20");
	   // Integer.valueOf throws NumberFormatException if the stored goal is not a number.
	   iGoal = Integer.valueOf(strGoal);
	
	   if (SndTheme == null) SndTheme = new SoundTheme();
	   SoundManager.initSounds(this);

	   // Wallpaper
	    String strWallpaper = settings.getString("wallpaper", "ixsano_wallpaper");
	    // Looks up the wallpaper by resource name; getIdentifier returns 0 when no drawable has
	    // that name.
	    int resID = this.getResources().getIdentifier(strWallpaper, "drawable", this.getPackageName());
		viewMain.setBackgroundResource(resID);
		viewMain.invalidate();
	
		if (fp.getGameState() == GameState.New) { 
			// The state moves to Running before drawing, so drawScreen shows the keypad rather
			// than the menu.
			fp.setGameState(GameState.Running);
			musicPlaying = false;
		    
			// draw game for the first time
			tvProblem.setText(fp.getProblem());
			tvGuess.setText(fp.getGuess());
			tvFeedBack.setText("");
			// play game start sound
			fp.setFeedBackSound(SoundTypes.GAMESTART);	 		    
	 		    
		    // setup countdown timer
		    gTimer = new GameTimer(60000,1000);
			// 60000 ms with 1000 ms ticks: onTick writes the countdown into tvFeedBack, and
			// onFinish ends the round.
			gTimer.start();
		}
		// Runs on every resume, so the screen and any pending sound reflect the engine's current
		// state.
		drawScreen();
		playSounds();
	}  
	/**
	 * initWidgets inflates a fresh layout, so every view reference is replaced and must be
	 * refilled by onResume and the setters below. The sound is cleared first so the playSounds in
	 * onResume does not repeat it.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		initWidgets();
		fp.setFeedBackSound(SoundTypes.NULL);
    	onResume();
		tvProblem.setText(fp.getProblem());
		tvGuess.setText(fp.getGuess());
		drawScreen();
	}
	
	// A round's timer would otherwise outlive the activity and open the results after the player left.
	@Override
	public void onDestroy() {
		super.onDestroy();
		gTimer.cancel();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.layout.main_menu, menu);
	    return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean retVal = true;
        switch (item.getItemId()) {
            case R.id.replay:
            	// reset the game
            	gTimer.cancel();
            	// Cancelling first keeps the old timer's onFinish from ending the new round;
            	// onResume then sees New and builds a fresh engine and timer.
            	fp.setGameState(GameState.New);
            	onResume();
            	break;
            case R.id.settings:
            	// launch preferences
            	Intent intent = new Intent(this, PreferencesActivity.class);
            	startActivity(intent);
                break;
            case R.id.help:
            	// launch help
            	Intent intentHelp = new Intent(this, HelpActivity.class);
                startActivity(intentHelp);
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
            	break;
          }
        return retVal;
	}

	
	/**
	 * Reads the engine's last feedback sound without clearing it, so a caller that wants silence
	 * sets SoundTypes.NULL first; otherwise the same sound plays again on the next call.
	 */
	private void playSounds() {
	    	// play the feedback sound if the user allows the game to play sounds
    		if (playSoundsOn) {	 	    
	    		SoundTypes mySound = fp.getFeedBackSound();
	    		if (mySound != SoundTypes.NULL) {
	    			SoundManager.playSound(SndTheme.getSoundIndex(mySound));
	    		}
    		}
	}
	
	/**
	 * Reads the game state once into GS. When the Finished branch switches the engine to Null, the
	 * Null branch is not also taken in this call; the next drawScreen takes it and queues the
	 * music.
	 */
	private void drawScreen() {

		// This function takes the contents of fp and draws it graphically, be sure to lock it to the UI Thread
		GameState GS = fp.getGameState();
		
		// The strike icons mirror the engine's strike count from 0 to 3, and setProblem resets
		// that count to 0.
		switch(fp.getStrikes()) {
		case 0:
			ivStrike1.setVisibility(View.INVISIBLE);
			ivStrike2.setVisibility(View.INVISIBLE);
			ivStrike3.setVisibility(View.INVISIBLE);
			break;
		case 1:
			ivStrike1.setVisibility(View.VISIBLE);
			ivStrike2.setVisibility(View.INVISIBLE);
			ivStrike3.setVisibility(View.INVISIBLE);
			break;
		case 2:
			ivStrike1.setVisibility(View.VISIBLE);
			ivStrike2.setVisibility(View.VISIBLE);
			ivStrike3.setVisibility(View.INVISIBLE);
			break;
		// On the third strike the engine still holds the missed problem, so the feedback text
		// gives its solution. onClick calls this before checkGame deals the next problem.
		case 3:
			ivStrike1.setVisibility(View.VISIBLE);
			ivStrike2.setVisibility(View.VISIBLE);
			ivStrike3.setVisibility(View.VISIBLE);
			// display solution in a Toast
			context = getApplicationContext();
			toastText = fp.getFeedBack();
		    toast = Toast.makeText(context, toastText, toastDuration);
		    toast.show();
			break;
		}
		
		// Null is the menu screen after a round: the button panel replaces the keypad and strike
		// icons.
		if (GS==GameState.Null) {
			llButtonPanel.setVisibility(View.VISIBLE);
			llStrikePanel.setVisibility(View.GONE);
			btnEnt.setVisibility(View.INVISIBLE);
			btn00.setVisibility(View.INVISIBLE);
			btn01.setVisibility(View.INVISIBLE);
			btn02.setVisibility(View.INVISIBLE);
			btn03.setVisibility(View.INVISIBLE);
			btn04.setVisibility(View.INVISIBLE);
			btn05.setVisibility(View.INVISIBLE);
			btn06.setVisibility(View.INVISIBLE);
			btn07.setVisibility(View.INVISIBLE);
			btn08.setVisibility(View.INVISIBLE);
			btn09.setVisibility(View.INVISIBLE);
			btnBS.setVisibility(View.INVISIBLE);
			tvProblem.setVisibility(View.INVISIBLE);
			tvGuess.setVisibility(View.INVISIBLE);
			tvFeedBack.setVisibility(View.GONE);			
			// MUSIC is only recorded here; the playSounds call that follows a draw plays it.
			if (!musicPlaying) { 
				fp.setFeedBackSound(SoundTypes.MUSIC);
				musicPlaying = true;
			}
		}
		
		// Moving to Null before starting ResultsActivity keeps later redraws from opening the
		// results screen again.
		if (GS==GameState.Finished) {
			String strAtempted = Integer.toString(fp.getAttemptedAnswers());
			String strCorrect = Integer.toString(fp.getCorrectAnswers());
			String strStrikes = Integer.toString(fp.getTotalStrikes());
			// This local strGoal is built from iGoal and shadows the field of the same name.
			String strGoal = Integer.toString(iGoal);
			fp.setGameState(GameState.Null);
			Intent i = new Intent(FlashPointActivity.this, ResultsActivity.class);
			i.putExtra("Attempted", strAtempted);
			i.putExtra("Correct", strCorrect);
			i.putExtra("Strikes", strStrikes);
			i.putExtra("Goal", strGoal);
			startActivity(i);
			llButtonPanel.setVisibility(View.VISIBLE);
			llStrikePanel.setVisibility(View.GONE);
			btnEnt.setVisibility(View.INVISIBLE);
			btn00.setVisibility(View.INVISIBLE);
			btn01.setVisibility(View.INVISIBLE);
			btn02.setVisibility(View.INVISIBLE);
			btn03.setVisibility(View.INVISIBLE);
			btn04.setVisibility(View.INVISIBLE);
			btn05.setVisibility(View.INVISIBLE);
			btn06.setVisibility(View.INVISIBLE);
			btn07.setVisibility(View.INVISIBLE);
			btn08.setVisibility(View.INVISIBLE);
			btn09.setVisibility(View.INVISIBLE);
			btnBS.setVisibility(View.INVISIBLE);
			tvProblem.setVisibility(View.INVISIBLE);
			tvGuess.setVisibility(View.INVISIBLE);
			tvFeedBack.setVisibility(View.GONE);
		}
		
		// Running hides the menu panel and shows the keypad, strikes, problem, guess and
		// countdown.
		if (GS== GameState.Running) { 
			llButtonPanel.setVisibility(View.GONE);
			llStrikePanel.setVisibility(View.VISIBLE);
			btnEnt.setVisibility(View.VISIBLE);
			btn00.setVisibility(View.VISIBLE);
			btn01.setVisibility(View.VISIBLE);
			btn02.setVisibility(View.VISIBLE);
			btn03.setVisibility(View.VISIBLE);
			btn04.setVisibility(View.VISIBLE);
			btn05.setVisibility(View.VISIBLE);
			btn06.setVisibility(View.VISIBLE);
			btn07.setVisibility(View.VISIBLE);
			btn08.setVisibility(View.VISIBLE);
			btn09.setVisibility(View.VISIBLE);
			btnBS.setVisibility(View.VISIBLE);
			tvProblem.setVisibility(View.VISIBLE);
			tvGuess.setVisibility(View.VISIBLE);
			tvFeedBack.setVisibility(View.VISIBLE);
		}
	
	}

	/**
	 * Inflates the main layout and rebinds every view field. It is called from onCreate and
	 * onConfigurationChanged, so each new layout gets fresh references and listeners. The activity
	 * handles every click itself.
	 */
	public void initWidgets() {
	    setContentView(R.layout.main);
	
	    // find widgets
		viewMain = findViewById(R.id.viewMain);
	    tvProblem = (TextView) findViewById(R.id.tvProblem);
	    tvFeedBack = (TextView) findViewById(R.id.tvFeedBack);
	    tvGuess = (TextView) findViewById(R.id.tvGuess);
	    btnEnt = (ImageButton) findViewById(R.id.btnEQ);
	    btn00 = (ImageButton) findViewById(R.id.btn00);
	    btn01 = (ImageButton) findViewById(R.id.btn01);
	    btn02 = (ImageButton) findViewById(R.id.btn02);
	    btn03 = (ImageButton) findViewById(R.id.btn03);
	    btn04 = (ImageButton) findViewById(R.id.btn04);
	    btn05 = (ImageButton) findViewById(R.id.btn05);
	    btn06 = (ImageButton) findViewById(R.id.btn06);
	    btn07 = (ImageButton) findViewById(R.id.btn07);
	    btn08 = (ImageButton) findViewById(R.id.btn08);
	    btn09 = (ImageButton) findViewById(R.id.btn09);
	    btnBS = (ImageButton) findViewById(R.id.btnBS);
	    
	    btnPlay = (Button) findViewById(R.id.btnPlay);
	    btnSet = (Button) findViewById(R.id.btnSet);
	    btnHelp = (Button) findViewById(R.id.btnHelp);
	    
	    ivStrike1 = (ImageView) findViewById(R.id.strike1);
	    ivStrike2 = (ImageView) findViewById(R.id.strike2);
	    ivStrike3 = (ImageView) findViewById(R.id.strike3);
	    
	    llButtonPanel = (LinearLayout) findViewById(R.id.llButtonPanel);
	    llStrikePanel = (LinearLayout) findViewById(R.id.llStrikePanel);
	
	    //set the View.onClickListener for the buttons
	    btnEnt.setOnClickListener(this);
	    btn00.setOnClickListener(this);
	    btn01.setOnClickListener(this);
	    btn02.setOnClickListener(this);
	    btn03.setOnClickListener(this);
	    btn04.setOnClickListener(this);
	    btn05.setOnClickListener(this);
	    btn06.setOnClickListener(this);
	    btn07.setOnClickListener(this);
	    btn08.setOnClickListener(this);
	    btn09.setOnClickListener(this);
	    btnBS.setOnClickListener(this);   
	    // tvFeedBack falls to the default case in onClick, so tapping it only runs the refresh
	    // steps after the switch.
	    tvFeedBack.setOnClickListener(this);   	    
	    tvProblem.setOnClickListener(this);
	    btnPlay.setOnClickListener(this);
	    btnSet.setOnClickListener(this);
	    btnHelp.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
	    String strGuess;
	    
		// handle button clicks
		switch (v.getId()){
			// Tapping the problem text deletes a digit, the same as the backspace key.
			case R.id.tvProblem:
			case R.id.btnBS:
				fp.setGuess(0, -1);
				break;
			case R.id.btn07:
				fp.setGuess(7, 1);
				break;
			case R.id.btn08:
				fp.setGuess(8, 1);
				break;
			case R.id.btn09:
				fp.setGuess(9, 1);
				break;
			case R.id.btn04:
				fp.setGuess(4, 1);
				break;
			case R.id.btn05:
				fp.setGuess(5, 1);
				break;
			case R.id.btn06:
				fp.setGuess(6, 1);
				break;
			case R.id.btn01:
				fp.setGuess(1, 1);
				break;
			case R.id.btn02:
				fp.setGuess(2, 1);
				break;
			case R.id.btn03:
				fp.setGuess(3, 1);
				break;
			case R.id.btn00:
				fp.setGuess(0, 1);
				break;
			case R.id.btnEQ:
				// Submits the guess; setAnswerState ignores it while no digits are entered.
				fp.setAnswerState(AnswerState.Final);
				break;
			case R.id.btnPlay:
				// Same restart as the replay menu item: the timer is cancelled before the state
				// returns to New. onResume has played the start sound, so it is cleared here.
				gTimer.cancel();
            	fp.setGameState(GameState.New);
            	onResume();
				fp.setFeedBackSound(SoundTypes.NULL);
				break;
			case R.id.btnSet:
				fp.setFeedBackSound(SoundTypes.NULL);
				Intent intent = new Intent(this, PreferencesActivity.class);
            	startActivity(intent);
				break;
			case R.id.btnHelp:
				fp.setFeedBackSound(SoundTypes.NULL);
				Intent intentHelp = new Intent(this, HelpActivity.class);
                startActivity(intentHelp);
				break;
			default:
				break;
		}
		// The typed value is shown before scoring, so it is visible even if checkAnswer then
		// clears it.
		strGuess = fp.getGuess();
	    tvGuess.setText(strGuess);

	    // Entering the guess 971 plays every sound through sndTest.
	    if (strGuess.equals("971")) sndTest();
	    
	    // The first drawScreen draws the strike icons for the scoring result. The second, after
	    // checkGame, shows any new problem with its strikes reset to 0.
	    fp.checkAnswer();
	    drawScreen();
	    fp.checkGame();
	    tvProblem.setText(fp.getProblem());
	    tvGuess.setText(fp.getGuess());	
	    drawScreen();
	    // Plays the last sound set by the steps above, for example ANSWERRIGHT after a correct
	    // submission.
	    playSounds();						
	}
	/**
	 * Passes raw resource ids straight to SoundManager.playSound, bypassing SndTheme, and plays
	 * them back to back.
	 */
	public void sndTest() {
		SoundManager.playSound(R.raw.bagbrew3_jawharp2);
		SoundManager.playSound(R.raw.datasoundsample_glassshatter);
		SoundManager.playSound(R.raw.erdie_bow02);
		SoundManager.playSound(R.raw.erdie_sword04);
		SoundManager.playSound(R.raw.grunz_success);
		SoundManager.playSound(R.raw.herbertboland_mouthpop);
		SoundManager.playSound(R.raw.joedeshon_slidewhistledown01);
		SoundManager.playSound(R.raw.joedeshon_slidewhistleupfast01);
		SoundManager.playSound(R.raw.junggle_btn121);
		SoundManager.playSound(R.raw.lg_electric09);
		SoundManager.playSound(R.raw.mansardian_newsendsignature);
		SoundManager.playSound(R.raw.mattwasser_coinup);
		SoundManager.playSound(R.raw.oldedgar_winnerbellgameshow);
		SoundManager.playSound(R.raw.pera_introgui);
		SoundManager.playSound(R.raw.qubodup_swosh43);
		SoundManager.playSound(R.raw.simonrue_boinkv3);
		SoundManager.playSound(R.raw.simonrue_lyckadbanav1);
		SoundManager.playSound(R.raw.simonrue_lyckadbanav2);
		SoundManager.playSound(R.raw.simonrue_misslyckadbanav1);
		SoundManager.playSound(R.raw.simonrue_rattplaceradatom);
		SoundManager.playSound(R.raw.stib_uhoh);
		SoundManager.playSound(R.raw.helloflowers_flowerssimplisticbeats2);
		}
}
