/*
 * Runs one quiz batch. onCreate reads the batch name from the launching intent, and when a
 * connection is found or the mobile check is turned off, setupQuiz builds one QuizQuestion per
 * entry of the matching arrays, shuffles them and shows the first. The radio listener, the button
 * handler and the dialogs share currentIndex, correctCount and the questions list: the listener
 * stores the pick on the question at currentIndex, and onClick grades it, plays a sound, and then
 * either advances or ends with a score dialog that finishes the activity. onResume creates the two
 * MediaPlayers and onDestroy releases them.
 */
package com.zennorel.mechengineer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The activity itself is the click handler for both buttons and the prepared, error and completion
 * listener for both sound players.
 */
public class MechAct2 extends AdActivity implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnPreparedListener, View.OnClickListener {

	private TextView titleText;
	/**
	 * Position in the shuffled questions list of the question on screen; setupQuiz resets it to
	 * zero and only advanceQuestion raises it.
	 */
	private int currentIndex = 0;
	private List<QuizQuestion> questions = new ArrayList<QuizQuestion>();
	private TextView questionText, questionNumberText, correctText;
	private RadioGroup answersGroup;
	private Button endButton, nextButton;
	private MediaPlayer correctSound, wrongSound;
	/**
	 * correctCount counts answers judged correct when graded; questionTotal is the length of the
	 * chosen question array and bounds currentIndex.
	 */
	private int correctCount = 0, questionTotal;
	String batchName;
	private TextView questionCountText;
	private final String subject = "Mechanical";
	private Random random;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// RECEIVES the batchname from the subject selected and between batches.
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		// The launching intent must carry a "batch" extra, which MechBatch supplies with the name
		// of the tapped list entry.
		batchName = b.getString("batch");

		boolean connected = new ConnectionChecker().checkForConnectivity(this);
		if (!SettingsPrefs.isMobileEnabled()) {
			Log.d(logTag, "Mobile check disabled.");
			// With the mobile setting off, the quiz is built whatever the connectivity check
			// returned.
			connected = true;
		}
		// EARLY EXIT for mobile connection
		if (connected)
			setupQuiz();
		else {
			// Without a connection no layout is set and no quiz state is built; the dialog's only
			// button finishes the activity.
			showNoConnectionDialog();
			Toast.makeText(MechAct2.this, "Wifi/Mobile Internet not connected",
					Toast.LENGTH_SHORT).show();
		}

		Log.d("IEC distractor", engineQuestions.length + "   "
				+ engineQuestions[1]);
		setupActionBar();

	}

	// ACTIONBAR for APIs >= 11 (HONEYCOMB)
	@SuppressLint("NewApi")
	private void setupActionBar() {

		// getActionBar exists only from API 11, so the call is guarded and the lint warning
		// suppressed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true); // shows actionbar
															// back on activity
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		ShareMenuHelper.setupShareMenu(menu, this);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			AppRater.openMarket(this);
			return true;
		}

		// ACTIONBAR & Home button DOWNNAV
		switch (item.getItemId()) {
		// The up arrow behaves like back, so with interstitials enabled it also goes through
		// showNextAd in onBackPressed.
		case android.R.id.home:
			onBackPressed();
		}

		// how-to popup
		if (id == R.id.action_instructions) {

			HowToDialog.showHowToDialog(this);
			return true;
		} else if (id == R.id.action_support) { // rate me button
			AppRater.showRateDialog(this);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private void showNoConnectionDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("No Internet Connection");
		builder.setTitle("Connection Failed");
		// Not cancelable and closed to outside touches, so OK is the only way out and it always
		// closes the activity.
		builder.setCancelable(false);

		builder.setPositiveButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						MechAct2.this.finish();
					}
				});

		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Every view field and the questions list are set up only here, so nothing that reads them can
	 * run before this method.
	 */
	private void setupQuiz() {
		setContentView(R.layout.act2);

		initAds();
		showStartAppSlider(this);

		random = new Random();
		currentIndex = 0;
		// showScoreDialog later reports correctCount against currentIndex + 1, so both start from
		// zero.
		correctCount = 0;

		// TITLE
		titleText = (TextView) findViewById(R.id.tvTitle);
		titleText.setText(batchName);

		questionNumberText = (TextView) findViewById(R.id.tvQuestionNumber);
		questionNumberText.setText("Question Number " + (currentIndex + 1));

		correctText = (TextView) findViewById(R.id.tvCorrect);
		correctText.setText("Correct Answers: " + correctCount);

		questionText = (TextView) findViewById(R.id.question);
		answersGroup = (RadioGroup) findViewById(R.id.answers);
		endButton = (Button) findViewById(R.id.bEnd);
		nextButton = (Button) findViewById(R.id.bNext);

		endButton.setOnClickListener(MechAct2.this);
		nextButton.setOnClickListener(MechAct2.this);

		// clearCheck, for example when showCurrentQuestion shows an unanswered question, reports the
		// old button, now unchecked, and then -1. The guard keeps both from touching the stored
		// selection.
		answersGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId > -1
								&& ((RadioButton) group.findViewById(checkedId)).isChecked()) {
							// isAnswerCorrect compares the stored text, and selectedId lets
							// showCurrentQuestion check the same button again.
							QuizQuestion question = questions
									.get(currentIndex);
							question.selectedAnswer = ((RadioButton) group
									.findViewById(checkedId)).getText()
									.toString();
							question.selectedId = checkedId;
						}
					}
				});

		// DIFFERENT SETS OF QUESTIONS
		String[] questionSet = null;
		String[] answerSet = null;
		String[] choiceSet = null;

		// Maps a batch name to three parallel arrays: for index q, questionSet[q] is the text,
		// answerSet[q] the correct answer, and choiceSet[4q] to choiceSet[4q+3] its other choices.
		if ((batchName.equals("Thermodynamics"))) {
			questionSet = gasQuestions;
			answerSet = gasAnswers;
			choiceSet = gasChoices;
		} else if ((batchName.equals("Machine Theory"))) {
			questionSet = mechanismQuestions;
			answerSet = mechanismAnswers;
			choiceSet = mechanismChoices;
		} else if ((batchName.equals("Strength of Materials"))) {
			questionSet = strengthQuestions;
			answerSet = strengthAnswers;
			choiceSet = strengthChoices;
		} else if ((batchName.equals("Steam Boilers"))) {
			questionSet = steamQuestions;
			answerSet = steamAnswers;
			choiceSet = steamChoices;
		} else if (batchName.equals("Refrigeration")) {
			questionSet = refrigerationQuestions;
			answerSet = refrigerationAnswers;
			choiceSet = refrigerationChoices;
		} else if (batchName.equals("Nuclear Power Plants")) {
			questionSet = nuclearQuestions;
			answerSet = nuclearAnswers;
			choiceSet = nuclearChoices;
		} else if (batchName.equals("Machine Design")) {
			questionSet = failureQuestions;
			answerSet = failureAnswers;
			choiceSet = failureChoices;
		} else if (batchName.equals("Internal Combustion Engine")) {
			questionSet = engineQuestions;
			answerSet = engineAnswers;
			choiceSet = engineChoices;
		} else if ((batchName.equals("Engineering Materials"))) {
			questionSet = metalQuestions;
			answerSet = metalAnswers;
			choiceSet = metalChoices;

		} else if ((batchName.equals("Engineering Mechanics"))) {
			questionSet = forcesQuestions;
			answerSet = forcesAnswers;
			choiceSet = forcesChoices;
		} else if (batchName.equals(subjectName)) {
			// subjectName is also the last entry in MechBatch's list, and it selects the fluid
			// arrays.
			questionSet = fluidQuestions;
			answerSet = fluidAnswers;
			choiceSet = fluidChoices;
		} else {
			Toast.makeText(MechAct2.this, "Error w/ question sets",
					Toast.LENGTH_SHORT).show();
		}

		// *********display TOTAL number of questions
		questionCountText = (TextView) findViewById(R.id.tvQuestionLength);
		questionCountText.setText(" / " + questionSet.length);

		// Arrays.asList gives a fixed-size view. Each QuizQuestion copies its subList before it
		// appends the correct answer, so the view is never resized.
		List<String> choiceList = Arrays.asList(choiceSet);
		questionTotal = questionSet.length;
		// ADDING QUESTIONS TO THE QuizQuestion Object, four choices each
		for (int q = 0; q < questionTotal; q++) {
			// For q = 2 the slice is choiceSet[8..11]. choiceSet must therefore hold at least 4 ×
			// questionTotal entries, or subList throws.
			questions.add(new QuizQuestion(questionSet[q], answerSet[q],
					choiceList.subList(q * 4, q * 4 + 4)));
		}

		// The shuffle runs after every question is built, so each question keeps its own answer
		// and choices and only the order of play changes.
		Collections.shuffle(questions); // shuffle all the questions

		showCurrentQuestion();
	}

	public void showCurrentQuestion() {
		// Buttons are labelled in child order from the question's shuffled choices. The group must
		// not have more children than the question has choices: four from the slice plus the
		// correct answer.
		QuizQuestion question = questions.get(currentIndex);

		questionText.setText(question.questionText);

		for (int i = 0; i < answersGroup.getChildCount(); i++) {
			RadioButton button = (RadioButton) answersGroup.getChildAt(i);
			button.setText(question.choices.get(i));
		}

		// A question not yet answered still has selectedId -1, so the group is cleared instead of
		// keeping the previous question's check.
		if (question.selectedId > -1) {
			answersGroup.check(question.selectedId);
		} else {
			answersGroup.clearCheck();
		}
	}

	@Override
	public void onClick(View v) {
		// Both buttons grade the question at currentIndex by the pick the radio listener stored.
		// With nothing picked, selectedAnswer is null and the answer counts as wrong.
		QuizQuestion question = questions.get(currentIndex);

		switch (v.getId()) {
		// End stops the quiz at once: a correct answer is counted and the score shown, while a
		// wrong one first shows the correct answer, and that dialog's OK leads to the score.
		case R.id.bEnd:
			if (question.isAnswerCorrect()) {
				playCorrectSound();
				correctCount++;
				showScoreDialog();
			} else {
				playWrongSound();
				showWrongAnswerDialog();
				return;
			}
			break;
		case R.id.bNext:
			// check if ads are turned on, then show ads
			if (SettingsPrefs.isInterstEnabled())
				showInterstitialIfDue(currentIndex);

			// With questionTotal 10, Next at currentIndex 8 grades and moves to 9; at currentIndex
			// 9 it takes the else branch and ends the quiz instead of reading past the list.
			if (currentIndex + 1 < questionTotal) {
				if (question.isAnswerCorrect()) {
					playCorrectSound();
					correctCount++;
					correctText.setText("Correct Answers: " + correctCount);
					advanceQuestion();
				} else {
					playWrongSound();
					AlertDialog.Builder builder = new AlertDialog.Builder(this);

					builder.setMessage(question.questionText + "\n\n"
							+ "Correct answer: " + "\n " + question.correctAnswer);
					builder.setTitle("Wrong Answer!");
					builder.setCancelable(false);

					builder.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The move waits for OK, so the next question appears only
									// after the correct answer has been seen.
									advanceQuestion();
								}
							});

					AlertDialog dialog = builder.create();
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
				}
			} else {
				// On the last question Next ends the quiz just as End does.
				if (question.isAnswerCorrect()) {
					playCorrectSound();
					correctCount++;
					showScoreDialog();
				} else {
					playWrongSound();
					showWrongAnswerDialog();
				}
				Toast.makeText(this, "no more questions", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			break;
		}

	}

	/**
	 * Shows the correct answer of the question at currentIndex, then chains to showScoreDialog, so
	 * both ways of ending close through the score dialog.
	 */
	public void showWrongAnswerDialog() {
		QuizQuestion question = questions.get(currentIndex);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(question.questionText + "\n\n" + "Correct answer: "
				+ "\n " + question.correctAnswer);
		builder.setTitle("Wrong Answer!");
		builder.setCancelable(false);

		builder.setPositiveButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						showScoreDialog();
					}
				});

		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public void showScoreDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The divisor is the number of questions reached, not questionTotal: ending at
		// currentIndex 4 with 3 right reads "3 out of 5".
		builder.setMessage("Your score is " + correctCount + " out of "
				+ (currentIndex + 1));
		builder.setTitle("Score");
		builder.setCancelable(false);

		builder.setPositiveButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						MechAct2.this.finish();
					}
				});

		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Callers check currentIndex + 1 < questionTotal before calling; the label shows the one-based
	 * number.
	 */
	public void advanceQuestion() {
		currentIndex++;
		questionNumberText.setText("Question Number " + (currentIndex + 1));
		showCurrentQuestion();
	}

	/**
	 * Plays only when sound is enabled. Every branch ends in onPrepared, which just calls start,
	 * so a player still playing from a previous answer is rewound and restarted.
	 */
	public void playCorrectSound() {
		if (SettingsPrefs.isSoundEnabled()) {
			correctSound.setOnPreparedListener(this);
			correctSound.setOnErrorListener(this);
			correctSound.setOnCompletionListener(this);

			try {
				if (correctSound != null && correctSound.isPlaying()) {
					correctSound.seekTo(0);
					onPrepared(correctSound);
				} else if (correctSound == null) {
					// Create the mediaplayer
					correctSound = MediaPlayer.create(this, R.raw.correct);
					onPrepared(correctSound);
				} else {
					onPrepared(correctSound);
				}
			} catch (Exception ex) {
				// On any exception the player is released, rebuilt from R.raw.correct and started
				// at once.
				Log.e("correctSong", "error!!! ");
				correctSound.release();
				correctSound = MediaPlayer.create(this, R.raw.correct);
				onPrepared(correctSound);

			}
		}
	}

	/**
	 * Same flow as playCorrectSound, applied to wrongSound and R.raw.wrong.
	 */
	public void playWrongSound() {
		if (SettingsPrefs.isSoundEnabled()) {
			wrongSound.setOnPreparedListener(this);
			wrongSound.setOnErrorListener(this);
			wrongSound.setOnCompletionListener(this);

			try {
				if (wrongSound != null && wrongSound.isPlaying()) {
					wrongSound.seekTo(0);
					onPrepared(wrongSound);

				} else if (wrongSound == null) {
					// Create the mediaplayer
					wrongSound = MediaPlayer.create(this, R.raw.wrong);
					onPrepared(wrongSound);

				} else {
					onPrepared(wrongSound);
				}
			} catch (Exception ex) {
				Log.e("WrongSong", "error");
				wrongSound.release();
				wrongSound = MediaPlayer.create(this, R.raw.wrong);
				onPrepared(wrongSound);

			}
		}
	}

	/**
	 * Players are created only when null, so repeated resumes keep the same two players and the
	 * play methods find them ready.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// back from back stack
		if (correctSound == null)
			correctSound = MediaPlayer.create(this, R.raw.correct);
		if (wrongSound == null)
			wrongSound = MediaPlayer.create(this, R.raw.wrong);
	}

	@Override
	protected void onDestroy() {
		// Release the players that onResume created.
		if (correctSound != null)
			correctSound.release();
		if (wrongSound != null)
			wrongSound.release();
		super.onDestroy();
	}

	/**
	 * Returns true and calls showNextAd only when currentIndex + 1 is a multiple of 8: Next on
	 * index 7 or 15 qualifies, index 6 does not. RAND_NUMBER, from 1 to 3, chooses only which log
	 * lines are written.
	 */
	public boolean showInterstitialIfDue(int currentIndex) {
		boolean showFlag = false;
		final int RAND_NUMBER = random.nextInt(3) + 1;
		final int counter = (currentIndex + 1) % 8;
		Log.d("dV17-random no", "" + RAND_NUMBER);

		if (counter == 0) {
			showFlag = true;
			if (RAND_NUMBER == 1) {
				Log.d("dV17-random no", "" + RAND_NUMBER);
				Log.d("adStart", "Google");
				showNextAd();
			} else if (RAND_NUMBER == 2) {
				Log.d("dV17-random no", "" + RAND_NUMBER);
				Log.d("adStart", "startAppAd");
				showNextAd();
			} else {
				showNextAd();
				Log.d("dV17-random no", "" + RAND_NUMBER);
				Log.d("adStart", "Google");
			}
		} else
			return showFlag;
		return showFlag;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// The single start step for both players; the play methods and onError also call it
		// directly.
		mp.start();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		boolean success = false;

		// mediaplayer cancel

		try {
			mp.release();
			Log.d("onError", "mp released");
		} catch (Exception e) {
			Log.d("onError", "mp not released");

		}

		// The comparison works because the field still refers to the released player until it is
		// reassigned just below.
		if (mp == correctSound) {
			correctSound = MediaPlayer.create(MechAct2.this, R.raw.correct);
			onPrepared(correctSound);
			success = true;

		} else if (mp == wrongSound) {
			wrongSound = MediaPlayer.create(MechAct2.this, R.raw.wrong);
			onPrepared(wrongSound);
			Log.d("onError wrongsong", "wrongsong created");
			success = true;

		}

		return success;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Rewind, so that the next sound can start the player again without preparing it.
		mp.seekTo(0);
	}

	@Override
	public void onBackPressed() {
		// With interstitials enabled, leaving the quiz by back or by the up arrow first calls
		// showNextAd.
		if (SettingsPrefs.isInterstEnabled())
			showNextAd();

		super.onBackPressed();
	}

}
