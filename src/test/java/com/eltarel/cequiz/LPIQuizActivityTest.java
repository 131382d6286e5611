/*
 * Drives LPIQuizActivity under Robolectric. start writes the three preferences and launches
 * through StartTest.launch; play presses answers and navigation; dialog reads the latest alert;
 * walk checks the shown questions against a raw XML bank. The tests cover exam and count choice,
 * choices kept across navigation, scoring, review colours, wrong-only review and finishing with
 * RESULT_OK.
 */
package com.eltarel.cequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LPIQuizActivityTest {
	LPIQuizActivity a;

	@Before
	public void knowTheClickSound() {
		// ShadowMediaPlayer rejects data sources it has no media info for, so every source gets a
		// default one and the click sound can play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	void start(String questions, String exam, boolean wrongOnly) throws Exception {
		// These keys must match those the activity reads; settingsScreenHoldsTheThreePreferences
		// checks the same three keys.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("No_of_questions", questions).putString("list_lpic_exame", exam)
				.putBoolean("wrong_answers_only", wrongOnly).commit();
		a = StartTest.launch();
	}

	String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	void at(int number) {
		assertTrue(text(R.id.QuestionTextView).startsWith(number + ". "));
	}

	/** Per key: r or w chooses a right or wrong answer, then Next; - is Next; p Previous. */
	void play(String keys) {
		for (char key : keys.toCharArray()) {
			// Runs only for r and w, and clicks the first answer whose correctness matches, so w
			// picks the first wrong one.
			for (int i = 0; i < 4 && (key == 'r' || key == 'w'); i++) {
				if (a.lpiQuizModel.isCorrectAnswer(i) == (key == 'r')) {
					a.answersRadioButton[i].performClick();
					break;
				}
			}
			// Every key ends with a click, so "rr-" on three questions answers two and then
			// presses Finish on the third.
			a.findViewById(key == 'p' ? R.id.PreviousSing : R.id.NextSing).performClick();
		}
	}

	/** The open dialog's message, after pressing its button (0: none). */
	String dialog(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (button != 0)
			dialog.getButton(button).performClick();
		// Runs pending main-thread work after the click before the message is read.
		ShadowLooper.idleMainLooper();
		return shadowOf(dialog).getMessage().toString();
	}

	/** Steps through count questions: numbered, distinct, all in the bank. */
	void walk(int count, int bank) {
		// The \A delimiter makes the whole stream one token.
		String xml = new Scanner(a.getResources().openRawResource(bank)).useDelimiter("\\A").next();
		Set<String> seen = new HashSet<String>();
		for (int i = 1; i <= count; i++) {
			if (i > 1)
				play("-");
			at(i);
			String question = text(R.id.QuestionTextView).substring((i + ". ").length());
			// seen.add returns false on a repeat, so a duplicate question fails as well.
			assertTrue(question, xml.contains("<Question>" + question + "</Question>") && seen.add(question));
			assertTrue(text(R.id.AnswerDRadioButton).startsWith("D) "));
		}
		// On the last question the Next button reads Finish.
		assertEquals("Finish", text(R.id.NextSing));
	}

	@Test
	public void launchDrawsTwentyQuestionsOfTheDefaultExam() throws Exception {
		a = StartTest.launch();
		walk(20, R.raw.islamic_studies);
	}

	@Test
	public void settingsChooseTheExamAndTheNumberOfQuestions() throws Exception {
		start("3", "103", false);
		walk(3, R.raw.analogies);
		// With "0", all 50 questions of exam 101's bank are drawn.
		start("0", "101", false);
		walk(50, R.raw.islamic_studies);
	}

	@Test
	public void settingsScreenHoldsTheThreePreferences() {
		LPIQuizPreferences p = Robolectric.buildActivity(LPIQuizPreferences.class).setup().get();
		for (String key : new String[] { "No_of_questions", "list_lpic_exame", "wrong_answers_only" })
			assertNotNull(key, p.findPreference(key));
	}

	@Test
	public void choiceStaysWhenMovingAndPreviousBringsBackNext() throws Exception {
		start("3", "101", false);
		a.answersRadioButton[1].performClick();
		play("--");
		assertEquals("Finish", text(R.id.NextSing));
		play("p");
		assertEquals("Next", text(R.id.NextSing));
		// The choice made on question 1 does not carry over to question 2.
		assertFalse(a.answersRadioButton[1].isChecked());
		play("pp");
		at(1);
		assertTrue(a.answersRadioButton[1].isChecked());
	}

	@Test
	public void finishScoresTheChoices() throws Exception {
		start("3", "101", false);
		play("rr-");
		// Two right out of three gives 66%, so the percentage is truncated rather than rounded.
		assertEquals("Result: 66%\nWrong answers: 1\nRight answers: 2", dialog(0));
	}

	@Test
	public void reviewShowsTheRightAnswersInRedFromQuestionOne() throws Exception {
		start("3", "101", false);
		play("rw-");
		dialog(AlertDialog.BUTTON_POSITIVE);
		for (int i = 0; i < 4; i++)
			assertEquals(a.lpiQuizModel.isCorrectAnswer(i) ? Color.RED : Color.WHITE,
					a.answersRadioButton[i].getCurrentTextColor());
		walk(3, R.raw.islamic_studies);
	}

	@Test
	public void reviewOfWrongAnswersStepsBetweenThemOnly() throws Exception {
		start("5", "101", true);
		// Questions 2 and 4 are wrong; the final r presses Finish on question 5.
		play("rwrwr");
		String result = dialog(AlertDialog.BUTTON_POSITIVE);
		play("p");
		at(2);
		play("-");
		at(4);
		play("p");
		at(2);
		// Next past the last wrong answer reopens the same result dialog, so two dialogs in all
		// have been shown.
		play("--");
		at(4);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		assertEquals(result, dialog(0));

		start("2", "101", true);
		play("rr");
		dialog(AlertDialog.BUTTON_POSITIVE);
		// With no wrong answer, the wrong-only review shows this message instead, and Previous
		// leaves question 2 shown.
		assertEquals("you got all the answers right!", dialog(0));
		play("p");
		at(2);
	}

	@Test
	public void finishQuizEndsWithResultOk() throws Exception {
		start("1", "101", false);
		play("r");
		// The negative button closes the activity with RESULT_OK.
		dialog(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}
}
