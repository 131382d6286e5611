/*
 * One question's text and answers. The indexed getters forward to answers[i], so setAnswers must
 * come first and i must lie within the array (four entries in LPIQuizModel's use).
 */
package com.eltarel.cequiz.data;

public class TestQuestion {
	private String question;
	private TestAnswer[] answers;

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getQuestion() {
		return question;
	}

	public void setAnswers(TestAnswer[] answers) {
		this.answers = answers;
	}

	public boolean isCorrectAnswer(int i) {
		return answers[i].isCorrectAnswer();
	}

	public String getAnswerName(int i) {
		return answers[i].getName();
	}

	public String getAnswer(int i) {
		return answers[i].getAnswer();
	}
}
