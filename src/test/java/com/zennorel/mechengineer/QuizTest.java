/*
 * Drives the quiz screen MechAct2 and the batch list MechBatch under Robolectric, checking
 * questions shown, scoring, the result dialogs, sounds, ad requests and the connection check. Each
 * test starts from setUp, and quiz builds the screen for one batch by its "batch" extra, returning
 * the controller so a test can drive the lifecycle further. The bank helpers read the batch's
 * arrays straight off the activity, so a test finds the shown question by its text and picks its
 * right or a wrong choice wherever the buttons put them. Ad requests are counted from the lines
 * the StartAppAd stub logs.
 */
package com.zennorel.mechengineer;

import static com.zennorel.mechengineer.QuizTestHelper.choose;
import static com.zennorel.mechengineer.QuizTestHelper.dialog;
import static com.zennorel.mechengineer.QuizTestHelper.message;
import static com.zennorel.mechengineer.QuizTestHelper.place;
import static com.zennorel.mechengineer.QuizTestHelper.playing;
import static com.zennorel.mechengineer.QuizTestHelper.press;
import static com.zennorel.mechengineer.QuizTestHelper.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	@Before
	public void setUp() {
		SettingsPrefs.init(RuntimeEnvironment.getApplication());
		// Clears the players kept by earlier tests, so playing and released only see players made
		// in this test.
		QuizTestHelper.registerSounds();
	}

	/**
	 * setup runs the activity through create, start and resume, so the screen is showing when this
	 * returns.
	 */
	private static ActivityController<MechAct2> quiz(String batch) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MechAct2.class);
		intent.putExtra("batch", batch);
		return Robolectric.buildActivity(MechAct2.class, intent).setup();
	}

	/** The questions, answers and wrong choices that MechAct2 reads for its batch. */
	private static String[][] bank(MechAct2 q) {
		switch (q.batchName) {
		case "Thermodynamics": return new String[][] { q.gasQuestions, q.gasAnswers, q.gasChoices };
		case "Machine Theory": return new String[][] { q.mechanismQuestions, q.mechanismAnswers, q.mechanismChoices };
		case "Strength of Materials": return new String[][] { q.strengthQuestions, q.strengthAnswers, q.strengthChoices };
		case "Steam Boilers": return new String[][] { q.steamQuestions, q.steamAnswers, q.steamChoices };
		case "Refrigeration": return new String[][] { q.refrigerationQuestions, q.refrigerationAnswers, q.refrigerationChoices };
		case "Nuclear Power Plants": return new String[][] { q.nuclearQuestions, q.nuclearAnswers, q.nuclearChoices };
		case "Machine Design": return new String[][] { q.failureQuestions, q.failureAnswers, q.failureChoices };
		case "Internal Combustion Engine": return new String[][] { q.engineQuestions, q.engineAnswers, q.engineChoices };
		case "Engineering Materials": return new String[][] { q.metalQuestions, q.metalAnswers, q.metalChoices };
		case "Engineering Mechanics": return new String[][] { q.forcesQuestions, q.forcesAnswers, q.forcesChoices };
		default: return new String[][] { q.fluidQuestions, q.fluidAnswers, q.fluidChoices };
		}
	}

	/**
	 * Finds the shown question by its text; -1 when the text is not in the batch's array, which
	 * makes rightAnswer and wrongAnswer throw an index error.
	 */
	private static int shownQuestion(MechAct2 quiz) {
		return Arrays.asList(bank(quiz)[0]).indexOf(text(quiz, R.id.question));
	}

	private static String rightAnswer(MechAct2 quiz) {
		return bank(quiz)[1][shownQuestion(quiz)];
	}

	private static String wrongAnswer(MechAct2 quiz) {
		// Wrong choices sit four per question, so for question 3 they are at 12 to 15 and this
		// takes index 12; the batch test proves none of the four equals the answer.
		return bank(quiz)[2][shownQuestion(quiz) * 4];
	}

	/**
	 * Only lines starting "showAd" count, so onBackPressed, showSplash or showSlider lines from
	 * the stub are ignored.
	 */
	private static int adsAskedFor() {
		int ads = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StartAppAd"))
			if (item.msg.startsWith("showAd"))
				ads++;
		return ads;
	}

	@Test
	public void batchListStartsEachQuizWithItsOwnQuestionsAndMathOpensItsStorePage() {
		MechBatch batches = Robolectric.buildActivity(MechBatch.class).setup().get();
		ListView list = batches.getListView();
		// Twelve entries: position 0 opens the Math dialog instead of a quiz, so the loop starts
		// at 1.
		assertEquals(12, list.getCount());
		for (int i = 1; i < 12; i++) {
			String name = (String) list.getItemAtPosition(i);
			// The clicked item's text must come back as the started intent's "batch" extra, and
			// the quiz is built from that same intent.
			list.performItemClick(null, i, i);
			Intent intent = shadowOf(batches).getNextStartedActivity();
			assertEquals(name, intent.getStringExtra("batch"));
			MechAct2 quiz = Robolectric.buildActivity(MechAct2.class, intent).setup().get();

			assertEquals(name, text(quiz, R.id.tvTitle));
			assertEquals("Question Number 1", text(quiz, R.id.tvQuestionNumber));
			assertEquals(" / 8", text(quiz, R.id.tvQuestionLength));
			assertEquals("Correct Answers: 0", text(quiz, R.id.tvCorrect));
			String[][] bank = bank(quiz);
			// Every batch holds 8 answers and 32 wrong choices, four per question, which
			// wrongAnswer's index relies on.
			assertEquals(8, bank[1].length);
			assertEquals(32, bank[2].length);
			for (int q = 0; q < 8; q++)
				for (int c = q * 4; c < q * 4 + 4; c++)
					assertNotEquals(bank[1][q], bank[2][c]);
			// The five buttons must show the four wrong choices plus the answer; they are compared
			// as sets since their order changes between runs.
			int q = shownQuestion(quiz);
			List<String> expected = new ArrayList<String>(Arrays.asList(bank[2]).subList(q * 4, q * 4 + 4));
			expected.add(bank[1][q]);
			List<String> shown = new ArrayList<String>();
			RadioGroup answers = (RadioGroup) quiz.findViewById(R.id.answers);
			for (int b = 0; b < 5; b++)
				shown.add(((TextView) answers.getChildAt(b)).getText().toString());
			assertEquals(new HashSet<String>(expected), new HashSet<String>(shown));
		}

		// Math opens a dialog titled "Math" whose positive button starts the market link for the
		// math app.
		list.performItemClick(null, 0, 0);
		assertEquals("Math", shadowOf(dialog()).getTitle().toString());
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.zennorel.math2",
				shadowOf(batches).getNextStartedActivity().getDataString());
	}

	@Test
	public void rightAnswersCountToTheScoreAndTheEighthNextAsksForAnAd() {
		MechAct2 quiz = quiz("Thermodynamics").get();
		for (int q = 1; q <= 8; q++) {
			assertTrue(choose(quiz, rightAnswer(quiz)));
			quiz.findViewById(R.id.bNext).performClick();
			// Checked after the first Next only: the correct clip plays, the score and question
			// number move on, and no interstitial is asked for yet.
			if (q == 1) {
				assertTrue(playing(R.raw.correct));
				assertEquals("Correct Answers: 1", text(quiz, R.id.tvCorrect));
				assertEquals("Question Number 2", text(quiz, R.id.tvQuestionNumber));
				assertEquals(0, adsAskedFor());
			}
		}
		// After the eighth Next exactly one showAd has been logged and the final score dialog is
		// up.
		assertEquals(1, adsAskedFor());
		assertEquals("Your score is 8 out of 8", message(dialog()));
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void wrongAnswerShowsTheCorrectOneAndEndGradesAndScores() {
		MechAct2 quiz = quiz("Fluid Mechanics").get();
		// Read before answering, since the question changes once the wrong-answer dialog is
		// closed.
		String right = rightAnswer(quiz);
		assertTrue(choose(quiz, wrongAnswer(quiz)));
		quiz.findViewById(R.id.bNext).performClick();
		assertTrue(playing(R.raw.wrong));
		assertEquals("Wrong Answer!", shadowOf(dialog()).getTitle().toString());
		assertTrue(message(dialog()).endsWith("Correct answer: \n " + right));
		// The question number stays at 1 while the wrong-answer dialog is open and moves on only
		// after OK.
		assertEquals("Question Number 1", text(quiz, R.id.tvQuestionNumber));
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("Question Number 2", text(quiz, R.id.tvQuestionNumber));

		quiz.findViewById(R.id.bEnd).performClick(); // nothing chosen: wrong
		assertEquals("Wrong Answer!", shadowOf(dialog()).getTitle().toString());
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		// The unanswered second question counts, giving 0 out of 2.
		assertEquals("Your score is 0 out of 2", message(dialog()));
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(quiz.isFinishing());

		// Ending after one right answer gives 1 out of 1: the total is the questions reached, not
		// the batch's 8.
		quiz = quiz("Machine Design").get();
		choose(quiz, rightAnswer(quiz));
		quiz.findViewById(R.id.bEnd).performClick();
		assertEquals("Your score is 1 out of 1", message(dialog()));
	}

	@Test
	public void unansweredQuestionIsWrongEvenWhereTheLastChoiceStood() {
		// Clearing the last choice reports its button first; the shuffles must put the next
		// question's answer on that button for this to show, so the quiz is begun again until so.
		for (int tries = 0; tries < 200; tries++) {
			MechAct2 quiz = quiz("Engineering Mechanics").get();
			// The button index holding the first question's answer; the quiz is begun again unless
			// the second question's answer lands on the same index.
			int last = place(quiz, rightAnswer(quiz));
			choose(quiz, rightAnswer(quiz));
			quiz.findViewById(R.id.bNext).performClick();
			if (place(quiz, rightAnswer(quiz)) != last)
				continue;
			// End with nothing chosen on question 2 must still score it wrong, so the total is 1
			// out of 2.
			quiz.findViewById(R.id.bEnd).performClick();
			assertEquals("Wrong Answer!", shadowOf(dialog()).getTitle().toString());
			press(dialog(), AlertDialog.BUTTON_POSITIVE);
			assertEquals("Your score is 1 out of 2", message(dialog()));
			return;
		}
		fail("the answer never stood where the last choice did");
	}

	@Test
	public void soundAndInterstitialsOffPlayAndAskForNothing() {
		// Both switches are turned off before the quiz is built.
		SettingsPrefs.setSoundEnabled(RuntimeEnvironment.getApplication(), false);
		SettingsPrefs.setInterstEnabled(RuntimeEnvironment.getApplication(), false);
		MechAct2 quiz = quiz("Steam Boilers").get();
		for (int q = 1; q <= 8; q++) {
			choose(quiz, rightAnswer(quiz));
			quiz.findViewById(R.id.bNext).performClick();
		}
		assertEquals("Your score is 8 out of 8", message(dialog()));
		assertFalse(playing(R.raw.correct));
		// Back after the run still asks for no showAd.
		quiz.onBackPressed();
		assertEquals(0, adsAskedFor());
	}

	@Test
	public void backAndUpAskForAnInterstitialAndLeave() {
		MechAct2 quiz = quiz("Refrigeration").get();
		// Back logs one showAd and finishes; the Up item at 218 finishes too, its ads unchecked.
		quiz.onBackPressed();
		assertEquals(1, adsAskedFor());
		assertTrue(quiz.isFinishing());

		quiz = quiz("Refrigeration").get();
		shadowOf(quiz).clickMenuItem(android.R.id.home);
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void bannerShowsAndFollowsTheLifecycleAndLeavingReleasesTheSounds() {
		ActivityController<MechAct2> controller = quiz("Nuclear Power Plants");
		assertEquals(View.VISIBLE, controller.get().findViewById(R.id.adView).getVisibility());
		// The order asserted below is loadAd and resume from setup, then pause and destroy from
		// these calls.
		controller.pause().destroy();
		assertTrue(QuizTestHelper.released());
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdView"))
			calls.add(item.msg);
		assertEquals(Arrays.asList("loadAd", "resume", "pause", "destroy"), calls);
	}

	@Test
	public void noConnectionClosesTheQuizUnlessTheMobileCheckIsOff() {
		// The network is marked down before the quiz is built, so the check runs as the screen
		// opens; OK on its dialog finishes the quiz.
		QuizTestHelper.disconnect();
		MechAct2 quiz = quiz("Engineering Materials").get();
		assertEquals("Connection Failed", shadowOf(dialog()).getTitle().toString());
		assertEquals("No Internet Connection", message(dialog()));
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(quiz.isFinishing());

		// The same lost network persists, and with the mobile check off the quiz opens with its
		// title.
		SettingsPrefs.setMobileEnabled(RuntimeEnvironment.getApplication(), false);
		quiz = quiz("Engineering Materials").get();
		assertEquals("Engineering Materials", text(quiz, R.id.tvTitle));
	}
}
