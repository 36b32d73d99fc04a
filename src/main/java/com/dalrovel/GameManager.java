/*
 * Tracks one game of numQuestions and makes a new question from the user's selected attributes
 * whenever the current one has been answered.
 */
package com.dalrovel;

import android.app.Activity;

import java.util.ArrayList;

public class GameManager {

	int numQuestions, answeredQuestions = 0, correctQuestions = 0;
	
	boolean first = true;
	ArrayList<Element> elems;
	Question question;
    Activity act;
	
	public GameManager(int numQuestions, Activity act) {
		this.act = act;
		elems = Ut.popElems();
		this.numQuestions = numQuestions;
	}
	
	public boolean isDone() {
		// answeredQuestions counts questions made, so with 10 this is true once the 11th is made.
		return answeredQuestions > numQuestions;
	}
	
	public Question getQuestion() {
		if (question == null || question.answered) {
			makeQuestion();
		}
		return question;
	}
	
	public void makeQuestion() {
		answeredQuestions++;
		question = Ut.generate(((MyApplication)act.getApplication()).usett.selectedAtts);
	}
    
}
