/*
 * Shows an end-of-game summary built entirely from string extras on the launching intent:
 * attempts, correct answers, strikes and goal. onCreate parses those strings into numbers, derives
 * a rounded percentage, picks singular or plural strike wording, and compares the correct count
 * with the goal to choose a congratulation or encouragement message. The close button's click
 * handler just finishes the activity.
 */
package com.ixsano.flashpoint;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class ResultsActivity extends Activity implements android.view.View.OnClickListener {

    TextView        tvAttempted, tvCorrect, tvPercent, tvGoal;
    private int             iGoal;
    private String          strGoal, strAttempted, strCorrect, strStrikes, strStrikeWord, strMsg, strPercentCorrect;
    private Double          dblPercentCorrect, dblCorrect, dblAttempted;
    SharedPreferences 	settings;

    private Button btnClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    	// Title removal must be requested before setContentView, or Android throws.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.results_rel);

        btnClose = (Button) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(this);
        
        tvAttempted = (TextView) findViewById(R.id.tvAttempted);
        tvCorrect = (TextView) findViewById(R.id.tvCorrect);
        tvPercent = (TextView) findViewById(R.id.tvPercent);
        tvGoal = (TextView) findViewById(R.id.tvGoal);
        
        // The intent must carry "Attempted", "Correct", "Strikes" and "Goal" as numeric strings;
        // Integer.valueOf and Double.valueOf throw on anything else.
        Bundle extras = getIntent().getExtras();

        strAttempted = extras.getString("Attempted");
        strCorrect = extras.getString("Correct");
        strStrikes = extras.getString("Strikes");
        strGoal = extras.getString("Goal");
        iGoal = Integer.valueOf(strGoal);
        dblAttempted=Double.valueOf(strAttempted);
        dblCorrect=Double.valueOf(strCorrect);
		if (dblAttempted == 0)
		{
			dblPercentCorrect = (double) 0;
		}
		else
		{
			dblPercentCorrect=(dblCorrect/dblAttempted)*100;
		}
        dblPercentCorrect = (dblCorrect/dblAttempted)*100;
        // Math.round yields a long that Double.toString widens, so 2 of 3 correct gives 66.67,
        // rounds to 67, and is shown as "67.0".
        strPercentCorrect=Double.toString(java.lang.Math.round(dblPercentCorrect));
        
		// Only exactly "1" takes the singular word; "0", "2" and "3" all use the plural.
		if (strStrikes.equals("1"))
		{
			strStrikeWord = "" + getString(R.string.strike);
		}
		else
		{
			strStrikeWord = "" + getString(R.string.strikes);
		}
		
        tvAttempted.setText(getString(R.string.attempted)+":" + strAttempted);
        tvCorrect.setText(getString(R.string.correct)+":" + strCorrect + getString(R.string.with) + strStrikes + " " + strStrikeWord + ")");
        tvPercent.setText(getString(R.string.percent)+":"+strPercentCorrect);	
        // Reaching the goal exactly counts as success: 8 correct against a goal of 8 gives the
        // congratulation.
        if (dblCorrect>=iGoal)
        {
        	strMsg = getString(R.string.youSetAGoal)+strGoal+getString(R.string.congrats);
        } 
        else
        {
        	strMsg = getString(R.string.youHad)+strCorrect+getString(R.string.tryHarder)+strGoal+".";
        }
        tvGoal.setText(strMsg);

    }

	@Override
	public void onClick(View v) {
		finish();
	}
}
