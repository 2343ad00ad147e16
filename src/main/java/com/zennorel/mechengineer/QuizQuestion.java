/*
 * Holds one question, its correct answer and the user's pick; choices is a shuffled copy of the
 * given choices plus the correct answer.
 */
package com.zennorel.mechengineer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuizQuestion {

	public String questionText;
	public String selectedAnswer;
	public List<String> choices;

	public String correctAnswer;
	public int selectedId = -1;

	public QuizQuestion(String qText, String correctAnswer, List<String> choices) {
		this.questionText = qText;
		this.correctAnswer = correctAnswer;
		this.choices = new ArrayList<String>(choices);
		this.choices.add(correctAnswer);
		Collections.shuffle(this.choices);
	}

	public boolean isAnswerCorrect() {
		// False while nothing is selected.
		return correctAnswer.equals(selectedAnswer);
	}

}
