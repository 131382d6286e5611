/*
 * Loads each exam code through QuizXmlParser.getData and checks the parsed banks. Exam 101 gives
 * 50 questions and 102 to 111 give three each; every question has exactly one correct answer, and
 * no question text repeats across exams. A second test checks printData's log: six lines per
 * question under CEQuiz, namely the numbered question, four answers marked + or -, and a blank
 * line.
 */
package com.eltarel.cequiz.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class QuizXmlParserTest {

	static QuizXmlParser load(String exam) {
		QuizXmlParser parser = new QuizXmlParser();
		parser.getData(RuntimeEnvironment.getApplication(), exam);
		return parser;
	}

	@Test
	public void everyExamLoadsItsOwnBank() {
		Set<String> all = new HashSet<String>();
		// One set spans all exams, so a question shared between two banks fails.
		for (int exam = 101; exam <= 111; exam++) {
			List<TestQuestion> questions = load("" + exam).testQuestionsList;
			assertEquals(exam == 101 ? 50 : 3, questions.size());
			for (TestQuestion question : questions) {
				int correct = 0;
				for (int j = 0; j < 4; j++)
					correct += question.isCorrectAnswer(j) ? 1 : 0;
				assertTrue(question.getQuestion(), correct == 1 && all.add(question.getQuestion()));
			}
		}
	}

	@Test
	public void printDataMarksCorrectAndWrongAnswers() {
		QuizXmlParser parser = load("101");
		// Clearing first means only printData's lines are counted.
		ShadowLog.clear();
		parser.printData();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CEQuiz");
		assertEquals(50 * 6, logs.size());
		// Numbering starts at 0, and only answer C carries the + mark.
		String[] first = { "0. First pillar of Islam?", "A - ) Salah", "B - ) Zakat",
				"C + ) Shahada", "D - ) Hajj", "" };
		for (int i = 0; i < 6; i++)
			assertEquals(first[i], logs.get(i).msg);
	}
}
