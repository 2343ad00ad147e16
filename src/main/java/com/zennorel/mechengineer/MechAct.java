/*
 * Runs a short multiple-choice quiz screen. When the device is online it builds question objects
 * from parallel string arrays, shuffles them and shows them one at a time in a radio group. The
 * radio group's listener records the chosen text and button id on the current question, and
 * showQuestion restores that choice when the question is shown. The End and Next buttons score the
 * current question and play a correct or wrong sound; Next also advances currentIndex, after a
 * blocking dialog with the right answer when the answer was wrong. Two MediaPlayer instances are
 * created in onResume, released in onDestroy and reused for the sounds, with this activity as
 * their prepared, error and completion listener.
 */
package com.zennorel.mechengineer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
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

public class MechAct extends MainActivity implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnPreparedListener, View.OnClickListener {
	/**
	 * Position, in the shuffled questions list, of the question on screen. The radio listener,
	 * showQuestion and onClick read it; in this class only initQuiz and nextQuestion change it.
	 */
	public int currentIndex = 0;
	private List<QuizQuestion> questions = new ArrayList<QuizQuestion>();
	private RadioGroup answerGroup;
	private TextView questionNumberView;
	/**
	 * Taken from the length of the question text array alone, so it decides how many entries of
	 * the answer arrays are read.
	 */
	private int questionCount;
	/**
	 * Each press of End, or of Next, that finds the current answer correct adds one, including
	 * repeat presses on the same question.
	 */
	private int correctCount = 0;
	private TextView correctView;
	private TextView titleView;
	private final String title = "Thermodynamics";
	private TextView questionView;
	private Button endButton;
	private Button nextButton;
	/**
	 * Both stay null until onResume creates them; the play methods reuse them instead of making a
	 * new player per press.
	 */
	private MediaPlayer correctPlayer;
	private MediaPlayer wrongPlayer;
	private Random random;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AlertHelper alertHelper = new AlertHelper();
		// Check if the device has an internet connection
		ConnectionChecker connectivityChecker = new ConnectionChecker();
		// The quiz layout and listeners are set up only when connected; otherwise setContentView
		// is not called here, and the user gets the no-connection alert and a toast instead.
		if (connectivityChecker.checkForConnectivity(this))
			initQuiz();
		else {
			alertHelper.showAlert(AlertHelper.NO_CONNECTION, this);
			Toast.makeText(this, "Wifi/Mobile Internet not connected",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Inflates the activity_mech menu resource; returning true lets the menu be shown.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_mech, menu);
		return true;
	}

	private void initQuiz() {
		setContentView(R.layout.meclay);
		random = new Random();
		// Both counters start at zero, so the labels below read Question Number 1 and Correct
		// Answers: 0.
		currentIndex = 0;
		correctCount = 0;
		titleView = (TextView) findViewById(R.id.tvTitle);
		titleView.setText(title);
		questionNumberView = (TextView) findViewById(R.id.tvQuestionNumber);
		questionNumberView.setText("Question Number " + (currentIndex + 1));
		correctView = (TextView) findViewById(R.id.tvCorrect);
		correctView.setText("Correct Answers: " + correctCount);
		questionView = (TextView) findViewById(R.id.question);
		answerGroup = (RadioGroup) findViewById(R.id.answers);
		endButton = (Button) findViewById(R.id.bEnd);
		nextButton = (Button) findViewById(R.id.bNext);
		endButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		// The listener writes into the question at currentIndex, so a choice belongs to whichever
		// question is showing when the check changes.
		answerGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// When the check is cleared, RadioGroup reports the old button, now
						// unchecked, and then -1. Skipping both keeps clearCheck in showQuestion
						// from changing the answer stored for a question.
						if (checkedId > -1
								&& ((RadioButton) group.findViewById(checkedId)).isChecked()) {
							// get the question from the list
							QuizQuestion q = questions.get(currentIndex);
							// get the radio button and the text selected
							RadioButton r = (RadioButton) group
									.findViewById(checkedId);
							q.selectedAnswer = r.getText().toString();
							// The id lets showQuestion check the same button again when this
							// question comes back on screen.
							q.selectedId = checkedId;
						}
					}
				});

		// Entry i pairs with correctAnswers[i] and with the four choices tempAnswers[4i] to
		// tempAnswers[4i+3]; this array's length alone sets how many questions are built.
		String[] questionSets = {
				"Which of the following variables controls the physical properties of a perfect gas",
				"Which qf the following laws is applicable for the behavior of a perfect gas?",
				"The unit of temperature in S.I. units is " };
		// Indexed in step with questionSets, so position 2 holds the answer text for the third
		// question.
		String[] correctAnswers = {
				"pressure, temperature and volume",
				"Boyle's law, Charles'law and Gay-Lussac law", "Kelvin ", "",
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "" };
		// Flat list of choices, four per question in question order; for example question 1 takes
		// entries 4 to 7, from Boyle's law to Joule's law.
		String[] tempAnswers = { "pressure", "temperature", "volume ",
				"atomic mass", "Boyle's law", "Charles'law", "Gay-Lussac law",
				"Joule's law", "Centigrade", "Celsius", "Fahrenheit",
				"Rankine", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "0", "ID(sat)", "IS", "gmrs",
				"gmrs/(l + gmrs)", "gmrd/(l + gmrd)", "gmrd", "gmrs",
				"gmrd/(l + gmrd)", "A voltage gain of less than one",
				"A small distortion", "A high input resistance", "Large",
				"A square wave", "Chopped", "Large voltage gain",
				"Low input impedance", "Higher gm", "300 kHz to 3 MHz",
				"3 to 30 MHz", "300 MHz to 3 GHz", "Far apart",
				"Close together", "Conducting", "Expand", "Conduct",
				"Stop conducting", "400 ohm", "1 kohm", "5 kohm", "Self-bias",
				"Gate bias", "Source bias", "Positive feedback",
				"Forward feedback", "Reverse feedback", "Voltage divider",
				"Ground", "Negative gate supply voltage", "VDD/2", "VGS", "VDS",
				"Is always large", "Has a negative temperature coefficient",
				"Is an active load", "JFET", "D-MOSFET", "Power FET",
				"Gate-source cutoff voltage", "Pinchoff voltage",
				"Knee voltage", "VGS(th)", "ID(on)", "VGS(on)",
				"Less than the threshold voltage",
				"Equal to the gate-source cutoff voltage",
				"Greater than VDS(on)", "A three-terminal device",
				"An active load", "A switching device",
				"A three-terminal device", "A passive load", "A switching device",
				"A current source", "An active load", "A passive load",
				"Common MOS", "Active-load switching",
				"p-channel and n-channel devices", "Less than VGS(th)",
				"Equal to VDS(on)", "Negative", "Three-terminal device",
				"Switch", "Small resistance", "Bipolar transistors",
				"Class A operation", "DMOS devices", "High power rating",
				"Small-signal operation", "Switching capability",
				"Integrated circuits", "Small-signal devices",
				"Used mostly with analog signals", "Threshold voltage increases",
				"Gate current decreases", "Saturation current increases",
				"Heavy-current applications", "Discrete circuits", "Disk drives",
				"Digital computers", "RF stages", "Integrated circuits",
				"VGS > VP", "VDS > 0", "Depletion layers", "A passive load",
				"An active load", "Nonconducting", "Unijunction transistor",
				"Diac", "Switch", "Negative feedback", "The four-layer diode",
				"SCR action", "A resistor", "An amplifier", "A power source",
				"Opposes the original change",
				"Is equivalent to negative feedback", "Is amplified",
				"Transistors", "Feedback", "Current", "A positive trigger",
				"low-current drop out", "Reverse-bias triggering",
				"Holding current", "Breakover current", "Low-current drop out",
				"A positive trigger", "Breakover", "Reverse-bias triggering",
				"Trigger current", "Breakover current", "Low-current drop out",
				"Two external leads", "Four external leads",
				"Three doped regions", "Breakover", "Breakdown",
				"Holding current", "Low-power devices", "Four-layer diodes",
				"Bidirectional", "Zener diode", "Four-layer diode", "Thyristor",
				"Supply overvoltages", "Breakover", "Crowbarring",
				"Adequate trigger current", "Holding current", "Filtering",
				"Current", "Voltage", "Humidity", "Transistor",
				"Unidirectional device", "Three-layer device",
				"A four-layer diode", "Two diacs in parallel",
				"A thyristor with a gate lead", "Four-layer diode ", "Diac",
				"Triac", "Forward-bias triggering", "Low-current dropout",
				"Reverse-bias triggering", "SCR", "diac", "triac", "0", "4 V",
				"Breakover voltage", "Breakover", "Forward-bias triggering",
				"Reverse-bias triggering", "Excessive power dissipation",
				"Low-current drop out", "Reverse-bias triggering",
				"One axis is linear, and the other is semilogarithmic",
				"Both axes are semilogarithmic", "Neither axis is linear",
				"Decrease the coupling capacitances.",
				"Increase the emitter bypass capacitance.",
				"Increase the generator resistance.", "200", "2,000",
				"20,000", "Power gain", "Input voltage", "Output voltage",
				"Input resistance", "Generator resistance",
				"Generator voltage", "Lower cutoff frequency",
				"Midband voltage gain", "Input resistance", "0.35 A_(mid)",
				"0.5 A_(mid)", "0.995 A_(mid)", "A factor of 2", "6 dB",
				"10 dB", "A factor of 2", "3 dB", "10 dB", "6 dB ", "40 dB",
				"60 dB", "6 dB", "20 dB", "60 dB", "40 dB", "46 dB", "86 dB",
				"1", "10", "100", "46 dB", "66 dB", "106 dB", "1", "2", "4",
				"2", "3", "4", "Equal to zero",
				"Less than the input offset voltage",
				"Unimportant when a base resistor is used", "Input offset current",
				"Input bias current", "Beta", "Forms of discrete circuits",
				"Combinations of thin-film and thick-film circuits",
				"Also called hybrid ICs", "AC signals only", "DC signals only",
				"Neither AC nor DC signals", "Integrated circuits", "SSI",
				"Monolithic ICs", "Half of either collector current",
				"Equal to either collector current",
				"Equal to the difference in base currents",
				"Collector supply voltage", "Emitter supply voltage",
				"Tail current times base resistance",
				"Average of two base currents",
				"Collector current divided by current gain",
				"Difference between two base-emitter voltages",
				"Difference between two emitter currents",
				"Collector current divided by current gain",
				"Collector voltage divided by collector resistance", "re'/2",
				"2re'", "RE", "0", "RC", "RE", "60 Hz", "0 to over 1 MHz",
				"1 MHz", };
		// Arrays.asList gives a fixed-size list over the array, and subList returns views of it
		// rather than new lists.
		List<String> answerList = Arrays.asList(tempAnswers);
		questionCount = questionSets.length;
		// For i = 2 the range is 8 to 12, so with three questions the loop reads tempAnswers up to
		// index 11. A longer questionSets needs four more choices and one more correct answer per
		// question, or the array access or subList throws.
		for (int i = 0; i < questionCount; i++)
			questions.add(new QuizQuestion(questionSets[i], correctAnswers[i],
					answerList.subList(i * 4, (i + 1) * 4)));

		// Shuffling after building keeps each question's answer and choices together while only
		// the display order changes; currentIndex then counts through the shuffled order.
		Collections.shuffle(questions);
		showQuestion();
	}

	public void showQuestion() {
		// retrieve the current question
		QuizQuestion q = questions.get(currentIndex);
		questionView.setText(q.questionText);
		// One label per child of the radio group, taken from choices by position, so the group
		// must have no more children than the question has choices (four here), and each child
		// must be a RadioButton.
		int count = answerGroup.getChildCount();
		for (int i = 0; i < count; i++) {
			RadioButton r = (RadioButton) answerGroup.getChildAt(i);
			r.setText(q.choices.get(i));
		}
		// A selectedId above -1 means this question was answered before, so its button is checked
		// again; otherwise the check left from the previous question is cleared.
		if (q.selectedId > -1)
			answerGroup.check(q.selectedId);
		else
			answerGroup.clearCheck();
	}

	/**
	 * There is no bounds check here; onClick calls this only when currentIndex + 1 is below
	 * questionCount.
	 */
	public void nextQuestion() {
		currentIndex++;
		questionNumberView.setText("Question Number " + (currentIndex + 1));
		showQuestion();
	}

	/**
	 * Both buttons score the question that is showing; only Next moves on.
	 */
	public void onClick(View v) {
		QuizQuestion q = questions.get(currentIndex);
		switch (v.getId()) {
		// End plays a sound and may raise the count, but neither advances nor refreshes the
		// correct-answers label.
		case R.id.bEnd:
			// score the current answer
			if (q.isAnswerCorrect()) {
				playCorrectSound();
				correctCount++;
			} else
				playWrongSound();
			break;
		case R.id.bNext:
			// With three questions, Next advances from index 0 or 1, and at index 2 it takes the
			// last-question branch.
			if (currentIndex + 1 < questionCount) {

				// A correct answer refreshes the label and moves on at once.
				if (q.isAnswerCorrect()) {
					playCorrectSound();
					correctCount++;
					correctView.setText("Correct Answers: " + correctCount);
					nextQuestion();
				}

				else {
					// A wrong answer waits for the dialog: the index moves only when OK is
					// pressed, so the dialog shows the question that was just missed.
					playWrongSound();
					AlertDialog.Builder builder = new AlertDialog.Builder(
							MechAct.this);
					builder.setMessage(q.questionText + "\n\n"
							+ "Correct answer: \n " + q.correctAnswer);

					builder.setTitle("Wrong Answer!");
					// Back and outside touches are both blocked, so OK is the only way out and the
					// advance is never skipped.
					builder.setCancelable(false);

					builder.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {

								public void onClick(
										DialogInterface dialoginterface, int i) {
									nextQuestion();
								}
							});
					AlertDialog alert = builder.create();
					alert.setCanceledOnTouchOutside(false);
					alert.show();

				}

			} else {// last question
				// On the last question the answer is still scored, but there is nowhere to go, so
				// currentIndex stays put and a toast is shown.
				if (q.isAnswerCorrect()) {
					playCorrectSound();
					correctCount++;
				} else
					playWrongSound();
				Toast.makeText(MechAct.this, "no more questions",
						Toast.LENGTH_SHORT).show();
			}

			break;
		}
	}

	/**
	 * The listeners are set on correctPlayer before any null check, so onResume must have created
	 * it first. A player already playing is rewound and started again from the beginning;
	 * otherwise it is started as it stands.
	 */
	public void playCorrectSound() {
		this.correctPlayer.setOnPreparedListener(MechAct.this);
		correctPlayer.setOnErrorListener(MechAct.this);
		correctPlayer.setOnCompletionListener(MechAct.this);

		try {
			if (this.correctPlayer != null
					&& this.correctPlayer.isPlaying() == true) {
				this.correctPlayer.seekTo(0);
				// onPrepared is called directly as a shorthand for start, since MediaPlayer.create
				// returns a player that is already prepared.
				onPrepared(this.correctPlayer);
			} else {
				if (this.correctPlayer == null)
				{
					this.correctPlayer = MediaPlayer.create(MechAct.this,
							R.raw.correct);
					onPrepared(this.correctPlayer);
				} else
					onPrepared(this.correctPlayer);
			}
		} catch (Exception e) {
			// On any failure the player is released and replaced by a fresh one from the same
			// resource, which is then started.
			Log.e("correctSong", "error!!! ");
			this.correctPlayer.release();
			this.correctPlayer = MediaPlayer.create(MechAct.this,
					R.raw.correct);
			onPrepared(this.correctPlayer);
		}
	}

	/**
	 * Same steps as playCorrectSound, applied to wrongPlayer and R.raw.wrong.
	 */
	public void playWrongSound() {
		this.wrongPlayer.setOnPreparedListener(MechAct.this);
		wrongPlayer.setOnErrorListener(MechAct.this);
		wrongPlayer.setOnCompletionListener(MechAct.this);

		try {
			if (this.wrongPlayer != null && this.wrongPlayer.isPlaying() == true) {
				this.wrongPlayer.seekTo(0);
				onPrepared(this.wrongPlayer);
			} else {
				if (this.wrongPlayer == null)
				{
					this.wrongPlayer = MediaPlayer.create(MechAct.this,
							R.raw.wrong);
					onPrepared(this.wrongPlayer);
				} else
					onPrepared(this.wrongPlayer);
			}
		} catch (Exception e) {
			Log.e("WrongSong", "error");
			this.wrongPlayer.release();
			this.wrongPlayer = MediaPlayer.create(MechAct.this,
					R.raw.wrong);
			onPrepared(this.wrongPlayer);
		}

	}

	/**
	 * Creates each player only if it is missing, so a return to the activity keeps the existing
	 * players; this is where both first become non-null.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (this.correctPlayer == null) {
			this.correctPlayer = MediaPlayer.create(MechAct.this,
					R.raw.correct);
		}
		if (this.wrongPlayer == null) {
			this.wrongPlayer = MediaPlayer.create(MechAct.this,
					R.raw.wrong);
		}
	}

	@Override
	protected void onDestroy() {
		// Release the players that onResume created.
		if (this.correctPlayer != null)
			this.correctPlayer.release();
		if (this.wrongPlayer != null)
			this.wrongPlayer.release();
		super.onDestroy();
	}

	/**
	 * Starts the player; the play methods and onError also call this directly to start a player
	 * they already hold.
	 */
	public void onPrepared(MediaPlayer player) {
		player.start();
	}

	/**
	 * Releases the failed player and, if it is one of the two fields, replaces that field with a
	 * fresh player and starts it. The new player gets this activity as its listener only on the
	 * next play call, which sets the listeners again.
	 */
	public boolean onError(MediaPlayer mp, int what, int extra) {
		boolean noError = false;
		try {
			// A failure to release is only logged, and the field is still replaced below.
			mp.release();
			Log.d("onError", "mp released");
		}

		catch (Exception e) {
			Log.d("onError", "mp not released");
		}

		if (mp == this.correctPlayer) {
			this.correctPlayer = MediaPlayer.create(MechAct.this,
					R.raw.correct);
			onPrepared(this.correctPlayer);
			noError = true;
		}

		else if (mp == this.wrongPlayer) {
			this.wrongPlayer = MediaPlayer.create(MechAct.this,
					R.raw.wrong);
			onPrepared(this.wrongPlayer);
			noError = true;

			Log.d("onError wrongsong", "wrongsong created");
		} else
			noError = false;

		// True marks the error as handled; false, for any other player, lets MediaPlayer go on to
		// call onCompletion.
		return noError;
	}

	public void onCompletion(MediaPlayer mp) {
		// Rewind, so that the next sound can start the player again without preparing it.
		mp.seekTo(0);
	}

}
