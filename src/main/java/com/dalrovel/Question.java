/*
 * Holds one multiple-choice question with its correct answer, the user's pick and an answered
 * flag; the constructor shuffles the passed option list in place.
 */
package com.dalrovel;

import java.util.ArrayList;
import java.util.Collections;

public class Question {
	/**
	 * Question contains its own checking data
	 */
	String questionText;
	String correct;
	String selected;
	ArrayList<String> options;
	boolean answered;
	
	public Question(String questionText, String correct, ArrayList<String> options) {
		this.questionText=questionText;
		this.correct=correct;
		this.options=options;
		
		Collections.shuffle(options);
	}
}
