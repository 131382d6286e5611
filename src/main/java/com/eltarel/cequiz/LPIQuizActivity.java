/*
 * Runs one quiz session: it reads the question count, exam and review preferences, loads and
 * randomly draws questions through QuizXmlParser into an LPIQuizModel, and shows them one at a
 * time with four radio answers. The Previous and Next buttons first copy the ticked answer into
 * the model, then move the model's position and redraw the screen from it. After the last
 * question, setFinal scores the quiz and offers review or exit. Choosing review sets isCheckMode,
 * which locks the answers and colours the correct ones on every redraw.
 */
package com.eltarel.cequiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.eltarel.cequiz.data.QuizXmlParser;

public class LPIQuizActivity extends Activity {

	private static final String TAG = LPIQuizActivity.class.getSimpleName();

	private InterstitialAd interstitial;

	TextView testQuestion;
	RadioGroup radioGroupSing;
	Button nextButton;
	Button previousButton;
	LPIQuizModel lpiQuizModel;
	CheckBox[] answersCheckBox = new CheckBox[4];

	RadioButton[] answersRadioButton = new RadioButton[4];

	QuizXmlParser quizXmlParser;

	/**
	 * False while the user answers; it turns true once review is chosen, after which answers are
	 * read-only and coloured.
	 */
	boolean isCheckMode = false;
	AdView ads;
	int setMax;

	int max_number_of_question;
	boolean wrongAnswersOnly = false;
	MediaPlayer mp;

	@Override
	public void onCreate(Bundle savedInstanceState) {

	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	  String max_number_of_question=   prefs.getString("No_of_questions", "20");
	    
	    setMax = Integer.parseInt(max_number_of_question);
		// Out-of-range counts fall back to 50: "75" and "0" both give 50, while "30" stays 30.
		if(setMax>50 || setMax<=0){
			setMax=50;
		}
		
		// The model is built here, before the draw below, which sizes its array by
		// LPIQuizModel.getMAX_TEST_QUESTIONS().
		lpiQuizModel = new LPIQuizModel(setMax);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.testquestion);

		testQuestion = findViewById(R.id.QuestionTextView);
		radioGroupSing = findViewById(R.id.RadioGroupSing);
		previousButton = findViewById(R.id.PreviousSing);
		nextButton = findViewById(R.id.NextSing);

		mp = MediaPlayer.create(this, R.raw.cars); // put your sound file in the res/raw folder

		/* Ads code started */
		ads = findViewById(R.id.ads);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

		// The default exam code matches none of the parser's explicit branches, so it loads the
		// parser's fallback question file.
		String lpicExameType = prefs.getString("list_lpic_exame", LPIQuizPreferences.LPI_101);
		  wrongAnswersOnly = prefs.getBoolean("wrong_answers_only", false);
		
		quizXmlParser = new QuizXmlParser();
		 quizXmlParser.getData(getApplicationContext(), lpicExameType);

		lpiQuizModel.setTestQuestions(quizXmlParser.getRandomTestQuestions());

		// This call also fills answersRadioButton, which setUserAnswers and setNotEditable need
		// before any button is clicked.
		setSingleChoiceView();

		Ads.loadAds(ads);

		previousButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				mp.start();
			 
				// The current selection is saved before moving, because the redraw clears the
				// ticks and restores them from the model.
				setUserAnswers();
			 
				
				// In review mode with wrongAnswersOnly, navigation steps only between wrongly
				// answered questions.
				if (isCheckMode && wrongAnswersOnly) {
					lpiQuizModel.setPreviousWrong();
				} else {
				    
					lpiQuizModel.setPrevious();
				}

				setSingleChoiceView();
				nextButton.setText(R.string.next);
				 
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {
			 

			public void onClick(View v) {

				mp.start();
				 Log.e(TAG,"Here is some text"+lpiQuizModel.getIterator()+"  "+lpiQuizModel.getMAX_TEST_QUESTIONS());
				// Below the last index the button moves forward; on the last question it ends the
				// quiz instead. For example, with 20 questions a press at index 19 calls setFinal.
				if(lpiQuizModel.getIterator()<lpiQuizModel.getMAX_TEST_QUESTIONS()-1){
				setUserAnswers();

				if (isCheckMode && wrongAnswersOnly) {
					 
					// When the current question is the last wrong one, the label becomes Finish
					// and the result dialog is shown again.
					if (lpiQuizModel.getIterator() == lpiQuizModel
							.getWrongAnswersIndexList().get(
									lpiQuizModel.getWrongAnswersIndexList()
											.size() - 1)) {
						nextButton.setText(R.string.finish);
						setFinal(v);
					}

					lpiQuizModel.setNextWrong();

				} else {

					lpiQuizModel.setNext();
				}

				if (lpiQuizModel.getIterator() == lpiQuizModel.getMAX_TEST_QUESTIONS() - 1) {
					nextButton.setText(R.string.finish);
				}

				setSingleChoiceView();
				
				} else {
					
					
					setFinal(v);
				}

			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the click sound; the button handlers start it, so it must not be used after
		// this point.
		mp.release();
	}

	/**
	 * Saves the current answer, scores the quiz with checkAnswers and shows the result dialog. The
	 * score is the share of questions not in the wrong list, truncated to a whole percent: 4 wrong
	 * out of 20 gives 16/20 = 0.8, shown as 80%.
	 */
	private void setFinal(View v) {
		/* Quiz Finished */
		setUserAnswers();

		lpiQuizModel.checkAnswers();

		int numberOfWrongAnswers = lpiQuizModel.getWrongAnswersIndexList().size();
		double result = (double) (lpiQuizModel.getMAX_TEST_QUESTIONS() - numberOfWrongAnswers)
				/ lpiQuizModel.getMAX_TEST_QUESTIONS();

		new AlertDialog.Builder(v.getContext())
				.setTitle("Quiz is finished")
				.setMessage(
						"Result: " + (int) (result * 100) + "%\n"
								+ "Wrong answers: " + numberOfWrongAnswers
								+ "\n" + "Right answers: "
								+ (lpiQuizModel.getMAX_TEST_QUESTIONS() - numberOfWrongAnswers))
				.setPositiveButton("Review answers",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								// With wrongAnswersOnly set, review starts at the first wrong
								// question. If none were wrong, a second dialog says so, and
								// review mode still switches on below.
								if (wrongAnswersOnly) {
									if (lpiQuizModel.getWrongAnswersIndexList()
											.size() > 0) {
										lpiQuizModel.setFirstWrong();
									} else {

										new AlertDialog.Builder(v.getContext())
												.setTitle("Quiz is finished")
												.setMessage(
														"you got all the answers right!")
												.show();

									}
								} else {
									lpiQuizModel.setFirst();
								}

								// This flag turns on answer colouring and, with wrongAnswersOnly,
								// the wrong-only navigation.
								isCheckMode = true;
								setNotEditable();

								
								displayInterstitial();
								

								if (lpiQuizModel.getWrongAnswersIndexList()
										.size() == 1)
									nextButton.setText(R.string.finish);

								else
									nextButton.setText(R.string.next);

								setRightAnswers();

								setSingleChoiceView();

							}

						})
				.setNegativeButton("Finish Quiz",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								displayInterstitial();

								Intent result = new Intent();
								LPIQuizActivity.this.setResult(Activity.RESULT_OK,
										result);
								finish();

							}
						}).show();

	}

	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/**
	 * Colours the four answers of the current question: correct ones red, the rest white.
	 */
	private void setRightAnswers() {

		for (int i = 0; i < 4; i++) {
			if (lpiQuizModel.isCorrectAnswer(i)) {
				answersRadioButton[i].setTextColor(Color.RED
				 );
			} else {
				answersRadioButton[i].setTextColor(Color.WHITE);
			}
		}

	}

	private void setNotEditable() {

		for (int i = 0; i < 4; i++) {
			answersRadioButton[i].setEnabled(false);
			if (answersCheckBox[i] != null)
				answersCheckBox[i].setEnabled(false);
		}

	}

	/**
	 * Redraws the whole screen from the model's current position, numbering from 1, so index 0
	 * shows "1. ". The question text goes through Html.fromHtml, so markup in it is rendered.
	 */
	private void setSingleChoiceView() {

		testQuestion.setText(Html.fromHtml((lpiQuizModel.getIterator() + 1)
				+ ". " + lpiQuizModel.getQuestion()));

		radioGroupSing = findViewById(R.id.RadioGroupSing);
		radioGroupSing.setVisibility(View.VISIBLE);

		answersRadioButton[0] = findViewById(R.id.AnswerARadioButton);
		answersRadioButton[1] = findViewById(R.id.AnswerBRadioButton);
		answersRadioButton[2] = findViewById(R.id.AnswerCRadioButton);
		answersRadioButton[3] = findViewById(R.id.AnswerDRadioButton);

		// Clears the previous question's tick before this question's saved choice is restored from
		// the model.
		radioGroupSing.clearCheck();

		for (int i = 0; i < 4; i++) {
			answersRadioButton[i].setText(lpiQuizModel.getAnswerName(i) + ") "
					+ lpiQuizModel.getAnswer(i));
		}

		// Only the first answer the user marked is ticked, since a radio group holds one choice;
		// the loop stops there.
		for (int i = 0; i < 4; i++) {
			if (lpiQuizModel.getUserAnswer(i)) {
				answersRadioButton[i].setChecked(true);
				break;
			} else {
				answersRadioButton[i].setChecked(false);
			}
		}

		if (isCheckMode)
			setRightAnswers();

	}

	/**
	 * Copies each radio button's state into the model; the array must already have been filled by
	 * setSingleChoiceView.
	 */
	private void setUserAnswers() {
		for (int i = 0; i < 4; i++) {
			lpiQuizModel.setUserAnswer(i, answersRadioButton[i].isChecked());
		}
	}
}
