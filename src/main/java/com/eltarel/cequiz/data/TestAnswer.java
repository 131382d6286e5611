/*
 * Holds one answer's name and text; isCorrectAnswer, used by TestQuestion, is inherited from
 * Answer.
 */
package com.eltarel.cequiz.data;

public class TestAnswer extends Answer {
	private String name;
	private String answer;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getAnswer() {
		return answer;
	}
}
