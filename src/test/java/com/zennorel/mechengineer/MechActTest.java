/*
 * Robolectric tests of the MechAct quiz. One test plays three questions through a right answer, a
 * wrong answer and past the end. One runs the activity to destroy and checks that the sounds are
 * released. One starts without a connection and checks the blocking alert.
 */
package com.zennorel.mechengineer;

import static com.zennorel.mechengineer.QuizTestHelper.choose;
import static com.zennorel.mechengineer.QuizTestHelper.dialog;
import static com.zennorel.mechengineer.QuizTestHelper.message;
import static com.zennorel.mechengineer.QuizTestHelper.playing;
import static com.zennorel.mechengineer.QuizTestHelper.press;
import static com.zennorel.mechengineer.QuizTestHelper.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MechActTest {

	/**
	 * Right answers tried in turn by chooseRight against the choices shown for the first question.
	 */
	private static final String[] ANSWERS = { "pressure, temperature and volume",
			"Boyle's law, Charles'law and Gay-Lussac law", "Kelvin " };

	@Before
	public void setUp() {
		QuizTestHelper.registerSounds();
	}

	private static MechAct start() {
		return Robolectric.buildActivity(MechAct.class,
				new Intent(RuntimeEnvironment.getApplication(), MechAct.class)).setup().get();
	}

	/**
	 * Stops at the first string that choose reports it picked, so the test passes whichever of
	 * these the first question offers; if none matches, nothing is chosen.
	 */
	private static void chooseRight(MechAct quiz) {
		for (String answer : ANSWERS)
			if (choose(quiz, answer))
				return;
	}

	@Test
	public void gradesAllThreeQuestions() {
		MechAct quiz = start();
		assertEquals("Thermodynamics", text(quiz, R.id.tvTitle));
		chooseRight(quiz);
		quiz.findViewById(R.id.bNext).performClick();
		assertTrue(playing(R.raw.correct));
		assertEquals("Correct Answers: 1", text(quiz, R.id.tvCorrect));
		assertEquals("Question Number 2", text(quiz, R.id.tvQuestionNumber));

		quiz.findViewById(R.id.bNext).performClick(); // nothing chosen: wrong
		assertTrue(playing(R.raw.wrong));
		assertEquals("Wrong Answer!", shadowOf(dialog()).getTitle().toString());
		assertTrue(message(dialog()).contains("Correct answer: \n "));
		// OK on the wrong-answer dialog is what moves the quiz on to question 3.
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("Question Number 3", text(quiz, R.id.tvQuestionNumber));

		quiz.findViewById(R.id.bNext).performClick();
		// Next on the last question only shows a toast and leaves the question number at 3.
		assertEquals("no more questions", ShadowToast.getTextOfLatestToast());
		assertEquals("Question Number 3", text(quiz, R.id.tvQuestionNumber));
	}

	@Test
	public void leavingReleasesTheSounds() {
		// Drives the activity through pause, stop and destroy, so released() sees what teardown
		// did.
		Robolectric.buildActivity(MechAct.class).setup().pause().stop().destroy();
		assertTrue(QuizTestHelper.released());
	}

	@Test
	public void noConnectionShowsTheAlertWhoseOkCloses() {
		// Disconnecting before start makes the check fail during setup. The title and the
		// finishing OK match AlertHelper's NO_CONNECTION dialog.
		QuizTestHelper.disconnect();
		MechAct quiz = start();
		assertEquals("Connection Failed", shadowOf(dialog()).getTitle().toString());
		assertEquals("Wifi/Mobile Internet not connected", ShadowToast.getTextOfLatestToast());
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(quiz.isFinishing());
	}
}
