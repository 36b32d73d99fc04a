/*
 * Activity that shows the current question from the application's game state, lets the user pick
 * one of four option buttons, then advances with the Next button. InitializeGui wires the views
 * and either fetches the first question or redraws the current one. refresh repaints text and
 * colors from the shared game state and counts a correct answer once. onGameOver computes and
 * uploads the score, then closes the screen. The shared ad view is moved into and out of this
 * screen's holder on resume and pause.
 */
package com.dalrovel;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class QuestionView extends Activity implements View.OnClickListener {
				
	TextView textViewQuestion;
	ArrayList<Button> optButtons;
	Button buttonOption1;
	Button buttonOption2;
	Button buttonOption3;
	Button buttonOption4;
	Button buttonNext;
	TextView textViewCounter;
	LinearLayout adHolder;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
        setContentView(R.layout.question);
        
        InitializeGui();
    }

    public void InitializeGui() {
    	// On a repeat call the old holder is emptied first, so the shared ad view is detached
    	// before being added again; an Android view can have only one parent.
    	if (adHolder!=null) {
    		//removeAds
    		adHolder.removeAllViews();
    	}
    	adHolder = (LinearLayout)findViewById(R.id.adHolder);
    	getApp().adMan.setNewParent(this);
    	adHolder.addView(getApp().adMan.adHolder);
    	
    	
    	textViewQuestion = (TextView) findViewById(R.id.textViewQuestion);
    	optButtons = new ArrayList<Button>();
    	
		buttonOption1 = (Button) findViewById(R.id.buttonOption1);
		optButtons.add(buttonOption1);
		buttonOption2 = (Button) findViewById(R.id.buttonOption2);
		optButtons.add(buttonOption2);
		buttonOption3 = (Button) findViewById(R.id.buttonOption3);
		optButtons.add(buttonOption3);
		buttonOption4 = (Button) findViewById(R.id.buttonOption4);
		optButtons.add(buttonOption4);
		
		buttonNext = (Button) findViewById(R.id.buttonNext);
		buttonNext.setOnClickListener(this);
		
		textViewCounter = (TextView) findViewById(R.id.textViewCounter);
		
		for (Button button:optButtons) {
			button.setOnClickListener(this);
		}
		
		// Clearing gm.first means only the first creation fetches a question; later creations
		// redraw the current question without advancing.
		if (getApp().gm.first) {
			getApp().gm.first = false;
			nextQuestion();
		} else {
			refresh();
		}
    }
    
    /**
     * Asks gm for the next question; when gm reports done, the score is computed before the screen
     * is repainted.
     */
    public void nextQuestion() {
		getApp().gm.getQuestion();
		//game over
		if (getApp().gm.isDone()) {
			onGameOver();
		}
		refresh();
    }
    
    /**
     * refresh data from getApp().gm and showed text
     */
    public void refresh() {
    	
    	textViewCounter.setText(getApp().gm.answeredQuestions+"/"+getApp().gm.numQuestions);
    	textViewQuestion.setText(getApp().gm.question.questionText);
    	
		// Option i goes to button i, so the question needs at least as many options as there are
		// buttons.
		for (int i=0;i<optButtons.size();i++) {
			//black by default
			Button button = optButtons.get(i);
			String text=getApp().gm.question.options.get(i);
			button.setText(text);
			button.setTextColor(Color.BLACK);
    	}
		
		// A non-null selection means the user has picked; answered is set only at the end, so the
		// correct count is raised on the first refresh after picking and not on later redraws.
		if (getApp().gm.question.selected!=null) {
    		//answered
    		if (!getApp().gm.question.answered && getApp().gm.question.selected.equals(getApp().gm.question.correct)) {
    			//correctly answered, counted only once
    			getApp().gm.correctQuestions++;
    		}
        	// Buttons are matched to answers by their displayed text, e.g. correct "Paris" and
        	// selected "Rome" turns the Paris button green, the Rome button red, and leaves the
        	// rest black.
        	for (Button button:optButtons) {
        		String correct=getApp().gm.question.correct;
        		String selected=getApp().gm.question.selected;
        		if (button.getText().toString().equals(correct)) {
        			//set correct button green
        			button.setTextColor(Color.GREEN);
        		}
				for (Button selbutton:optButtons) {
					if (!selbutton.getText().toString().equals(correct)) {
						//make sure no non-correct answers are green
						if (selbutton.getText().toString().equals(selected)) {
							//make sure selected but incorrect are set red
							selbutton.setTextColor(Color.RED);
						}
					}
				}
        	}
    		//don't highlight next question
    		getApp().gm.question.answered=true;
    	}
    }
    
	@Override
	public void onClick(View v) {
			
			
		// Option clicks are ignored once the question is answered, so the first selection is
		// final.
		if (!getApp().gm.question.answered) {
	    	for (Button button:optButtons) {
				if (v==button) {
					getApp().gm.question.selected=button.getText().toString();
					refresh();
				}
	    	}
		}
		//we do not want to go to the next question until the user has checked his answer
		if (v==buttonNext) {
			// Next only advances after refresh has marked the question answered.
			if (getApp().gm.question.answered) {
				nextQuestion();
			}
		}
	}

	
	void onGameOver() {
		//calculate score
		
		//then it is time to upload score to scoreloop
		
		//how hard is the game?
		double difficulty = Math.sqrt(getApp().usett.selectedAtts.size());
		
		//percent correct!
		getApp().percentCorr = (100 * getApp().gm.correctQuestions)/(getApp().gm.numQuestions + 0.0);

		// Adding 0.0 above forces floating division; e.g. 8 of 10 correct gives percentCorr 80.0
		// and, with difficulty 2.0, score (80 + 8000) * 2.0 = 16160.0.
		double score = (getApp().gm.correctQuestions*10 + 100*getApp().percentCorr)*difficulty;
		getApp().score = score;
		
		//upload our score
		getApp().scoreMan.uploadScore(score);
		// Results arrive through ScoreManager's observer callbacks, which store them on the
		// application, rather than being returned here.
		getApp().scoreMan.getRankingForScore(score);
		
		//increment games played
		getApp().usett.gamesPlayed++;

		finish();
		
	}

	private MyApplication getApp() {
		return (MyApplication) getApplication();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-parents and resumes the shared ad view, re-adding it to the holder that onPause
		// emptied.
		getApp().adMan.setNewParent(this);
		
		getApp().adMan.unPause();
		adHolder.addView(getApp().adMan.adHolder);
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		getApp().adMan.pause();
		adHolder.removeAllViews();
	}
    
}
