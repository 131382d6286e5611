/*
 * Loads a quiz's questions from a raw XML resource chosen by an exam code and draws a random
 * subset for one session. getData opens the resource, parses it with the DOM parser and appends
 * one TestQuestion per TestQuestion element to testQuestionsList. getRandomTestQuestions then
 * picks from that list. The exam code in lpiTest is shared state, and getData(Context, String)
 * sets it before loading. Each call to getData adds to the same list, so loading twice keeps both
 * sets.
 */
package com.eltarel.cequiz.data;

import android.content.Context;

import com.eltarel.cequiz.LPIQuizModel;
import com.eltarel.cequiz.R;

import static com.eltarel.cequiz.LPIQuizPreferences.*;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class QuizXmlParser {
	 

	Document doc;
	DocumentBuilder db;
	InputStream inputStream;
	Debug debug;
	TestQuestion testQuestion;
	TestAnswer[] testAnswers;
	TestQuestion[] testQuestions;
	List<TestQuestion> testQuestionsList;

	/**
	 * This default code matches no explicit branch in getData, so the fallback file is used.
	 */
	String lpiTest = LPI_101;

	public void setLpiTest(String lpiTest) {
		this.lpiTest = lpiTest;
	}

	public QuizXmlParser() {
		testQuestionsList = new ArrayList<TestQuestion>();
		testAnswers = new TestAnswer[4];
	}

	public void getData(Context c, String lpiTest) {

		setLpiTest(lpiTest);
		getData(c);

	}

	public void getData(Context c) {

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

		// Parser, SAX and I/O errors are only logged; the list keeps whatever was added before the
		// failure.
		try {

			Debug.out("QuizXmlParser.getData() starting");
			db = dbf.newDocumentBuilder();

			// Each code from "102" to "111" selects its own file; any other code, including the
			// default "101", falls to the final else.
			if (LPI_102.equals(lpiTest)) {

				inputStream = c.getResources().openRawResource(
						R.raw.pak_studies);

			} else if (LPI_103.equals(lpiTest)) {

				inputStream = c.getResources().openRawResource(R.raw.analogies);

			} else if (LPI_104.equals(lpiTest)) {

				inputStream = c.getResources().openRawResource(R.raw.antonyms);

			} else if (LPI_105.equals(lpiTest)) {

				inputStream = c.getResources().openRawResource(
						R.raw.sentence_com);

			} else if (LPI_106.equals(lpiTest)) {

				inputStream = c.getResources().openRawResource(
						R.raw.pakistan_history);

			} else if (LPI_107.equals(lpiTest)) {

				inputStream = c.getResources().openRawResource(
						R.raw.everyday_science);

			} else if (LPI_108.equals(lpiTest)) {

				inputStream = c.getResources().openRawResource(
						R.raw.logical_reasoning);

			} else if (LPI_109.equals(lpiTest)) {

				inputStream = c.getResources().openRawResource(R.raw.synonyms);

			} else if (LPI_110.equals(lpiTest)) {

				inputStream = c.getResources().openRawResource(R.raw.mathematics);

			} else if (LPI_111.equals(lpiTest)) {

				inputStream = c.getResources().openRawResource(
						R.raw.idioms_and_phrases);

			}

			else {

				inputStream = c.getResources().openRawResource(
						R.raw.islamic_studies);

			}

			doc = db.parse(inputStream);
			// Merges adjacent text nodes, so each element's text can be read from its first child.
			doc.getDocumentElement().normalize();
			Element fstElmnt;
			NodeList nodeList = doc.getElementsByTagName("TestQuestion");

			for (int i = 0; i < nodeList.getLength(); ++i) {

				// A question missing any expected element or text throws NullPointerException,
				// which is logged, and the question is skipped. The list can therefore hold fewer
				// questions than the file.
				try {

					testQuestion = new TestQuestion();
					testAnswers = new TestAnswer[4];
					for (int j = 0; j < 4; ++j)
						testAnswers[j] = new TestAnswer();

					fstElmnt = (Element) nodeList.item(i);

					NodeList questionList = fstElmnt
							.getElementsByTagName("Question");
					// Only the first Question element, and only its first child node, is used as
					// the question text.
					Element questionElement = (Element) questionList.item(0);
					questionList = questionElement.getChildNodes();
					testQuestion.setQuestion(questionList.item(0)
							.getNodeValue());

					NodeList answerList = fstElmnt
							.getElementsByTagName("Answer");
					// Exactly four Answer elements are read. With fewer, item(j) returns null,
					// which throws below and drops the question.
					for (int j = 0; j < 4; ++j) {
						Element answerElement = (Element) answerList.item(j);
						NodeList answerListChild = answerElement.getChildNodes();
						// An isTrue value of "0" marks the answer wrong; any other value marks it
						// right.
						if (answerElement.getAttribute("isTrue").equals("0"))
							testAnswers[j].setCorrectAnswer(false);
						else
							testAnswers[j].setCorrectAnswer(true);
						testAnswers[j].setName(answerElement
								.getAttribute("name"));
						testAnswers[j].setAnswer(answerListChild
								.item(0).getNodeValue());

					}

					testQuestion.setAnswers(testAnswers);

					testQuestionsList.add(testQuestion);
				} catch (NullPointerException e) {
					Debug.out("TestQuestion " + i + "NullPointerException");
					Debug.out("");
				}

			}

			Debug.out("QuizXmlParser.getData() It's working");
		} catch (ParserConfigurationException e) {
			Debug.out("QuizXmlParser.getData() ParserConfigurationException");
		} catch (SAXException e) {
			Debug.out("QuizXmlParser.getData() SAXException");
		} catch (IOException e) {
			Debug.out("QuizXmlParser.getData() IOException");
		}

	}

	/**
	 * Draws getMAX_TEST_QUESTIONS() questions without replacement: each pick takes a random
	 * position in indexList and then removes it, so no question repeats.
	 */
	public TestQuestion[] getRandomTestQuestions() {
		List<Integer> indexList = new ArrayList<Integer>();
		Random random = new Random();
		int index;
		testQuestions = new TestQuestion[LPIQuizModel.getMAX_TEST_QUESTIONS()];

		for (int j = 0; j < LPIQuizModel.getMAX_TEST_QUESTIONS(); ++j)
			testQuestions[j] = new TestQuestion();

		for (int i = 0; i < testQuestionsList.size(); ++i)
			indexList.add(new Integer(i));

		for (int i = 0; i < LPIQuizModel.getMAX_TEST_QUESTIONS(); ++i) {

			// A negative remainder is made positive: a nextInt() of -7 with 5 left gives -2, then
			// 2.
			index = random.nextInt() % indexList.size();

			if (index < 0)
				index *= -1;

			testQuestions[i] = testQuestionsList.get(indexList.get(index)
					.intValue());

			indexList.remove(index);

		}

		return testQuestions;
	}

	/**
	 * Logs every loaded question and its four answers; each answer line shows its name, "+" for
	 * correct or "-" for wrong, then its text.
	 */
	public void printData() {

		if (testQuestionsList == null)
			return;

		for (int i = 0; i < testQuestionsList.size(); ++i) {

			Debug.out(i + ". " + testQuestionsList.get(i).getQuestion());

			for (int j = 0; j < 4; ++j) {
				
				String isCorrect;
				
				if (testQuestionsList.get(i).isCorrectAnswer(j))
					isCorrect = "+";
				else
					isCorrect = "-";
				
				Debug.out(testQuestionsList.get(i).getAnswerName(j) + " "
						+ isCorrect + " ) "
						+ testQuestionsList.get(i).getAnswer(j));

			}

			Debug.out("");
		}
	}
}
