/*
 * Holds one quiz session: the question array passed to setTestQuestions, a cursor that every
 * per-question getter and setter reads, and a grid of four choices per question. The navigation
 * methods keep the cursor within 0 to MAX_TEST_QUESTIONS - 1. checkAnswers compares the grid with
 * each question's correct flags and fills the wrong-index list, which the ...Wrong methods then
 * walk. setTestQuestions must come before any getter, and the array needs at least
 * MAX_TEST_QUESTIONS questions with four answers each.
 */
package com.eltarel.cequiz;

import java.util.ArrayList;
import java.util.List;

import com.eltarel.cequiz.data.TestQuestion;

/**
 * One quiz: its questions, the current index, the user's choices and the wrong indexes.
 */
public class LPIQuizModel {

	/**
	 * Static, so each new model overwrites it, and the latest count bounds setNext and
	 * checkAnswers in every instance.
	 */
	private static int MAX_TEST_QUESTIONS;

	private TestQuestion[] testQuestions;
	private boolean[][] userAnswers;
	private int iterator = 0;
	/**
	 * Ascending and without duplicates, because checkAnswers scans in order and breaks after the
	 * first mismatch.
	 */
	private List<Integer> wrongAnswersIndexList = new ArrayList<Integer>();

	public LPIQuizModel(int maxTestQuestions) {
		MAX_TEST_QUESTIONS = maxTestQuestions;
		userAnswers = new boolean[maxTestQuestions][4];
	}

	public static int getMAX_TEST_QUESTIONS() {
		return MAX_TEST_QUESTIONS;
	}

	public void setTestQuestions(TestQuestion[] testQuestions) {
		this.testQuestions = testQuestions;
	}

	public int getIterator() {
		return iterator;
	}

	public List<Integer> getWrongAnswersIndexList() {
		return wrongAnswersIndexList;
	}

	public String getQuestion() {
		return testQuestions[iterator].getQuestion();
	}

	public String getAnswerName(int i) {
		return testQuestions[iterator].getAnswerName(i);
	}

	public String getAnswer(int i) {
		return testQuestions[iterator].getAnswer(i);
	}

	public boolean isCorrectAnswer(int i) {
		return testQuestions[iterator].isCorrectAnswer(i);
	}

	public void setUserAnswer(int i, boolean checked) {
		userAnswers[iterator][i] = checked;
	}

	public boolean getUserAnswer(int i) {
		return userAnswers[iterator][i];
	}

	public void setNext() {
		if (iterator < MAX_TEST_QUESTIONS - 1)
			++iterator;
	}

	public void setPrevious() {
		if (iterator > 0)
			--iterator;
	}

	public void setFirst() {
		iterator = 0;
	}

	/**
	 * A question is wrong unless each choice equals its answer's correctness.
	 */
	public void checkAnswers() {
		wrongAnswersIndexList.clear();
		for (int i = 0; i < MAX_TEST_QUESTIONS; ++i) {
			for (int j = 0; j < 4; ++j) {
				// Example: choices {false,true,false,false} against correct
				// {false,false,true,false} differ at j=1, so the index is added once.
				if (userAnswers[i][j] != testQuestions[i].isCorrectAnswer(j)) {
					wrongAnswersIndexList.add(i);
					break;
				}
			}
		}
	}

	/**
	 * Call only after checkAnswers has found a wrong answer, since get(0) on an empty list throws.
	 */
	public void setFirstWrong() {
		iterator = wrongAnswersIndexList.get(0);
	}

	// setNextWrong and setPreviousWrong stay where they are when there is no wrong index to go to.
	public void setNextWrong() {
		// The list is ascending, so the first index above the cursor is the nearest one.
		for (int index : wrongAnswersIndexList) {
			if (index > iterator) {
				iterator = index;
				return;
			}
		}
	}

	public void setPreviousWrong() {
		for (int i = wrongAnswersIndexList.size() - 1; i >= 0; --i) {
			if (wrongAnswersIndexList.get(i) < iterator) {
				iterator = wrongAnswersIndexList.get(i);
				return;
			}
		}
	}
}
