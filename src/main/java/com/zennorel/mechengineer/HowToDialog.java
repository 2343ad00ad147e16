/*
 * Shows a fixed help dialog that describes the Start, Next and End buttons.
 */
package com.zennorel.mechengineer;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Explains how the quiz works.
 */
public class HowToDialog {

	public static void showHowToDialog(Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("How To");
		builder.setMessage("Press Start and pick a subject.\n\n"
				+ "Choose an answer and press Next: a right answer is counted, a wrong one shows the correct answer.\n\n"
				+ "Press End to grade the question on screen and see your score.");
		// A null listener adds no action, so OK only dismisses the dialog.
		builder.setPositiveButton(android.R.string.ok, null);
		builder.show();
	}
}
