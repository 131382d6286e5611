/*
 * Holds one flag that marks an answer correct; it is false until set.
 */
package com.eltarel.cequiz.data;

public class Answer{
	private boolean isCorrect;
	
	public Answer(){
		this.isCorrect = false;
	}
	
	public void setCorrectAnswer(boolean isCorrect){
		this.isCorrect = isCorrect;
	}
	
	public boolean isCorrectAnswer(){
		return isCorrect;
	}
	
}
