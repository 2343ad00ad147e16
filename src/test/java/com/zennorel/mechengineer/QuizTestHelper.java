/*
 * Shared steps for the screen tests: it keeps every MediaPlayer Robolectric makes so a test can
 * ask whether a clip is playing or all were released, finds and clicks answer buttons by their
 * text, reads and presses the latest AlertDialog, and marks the network lost. registerSounds must
 * run before the activity creates its players, as QuizTest's setUp does. The players list is
 * static state shared by all these calls and reset only by registerSounds.
 */
package com.zennorel.mechengineer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Steps that the screen tests share: sounds, answers, dialogs, the network. */
class QuizTestHelper {

	private static final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

	/** Lets MediaPlayer.create load the two clips, and keeps the players it makes. */
	static void registerSounds() {
		players.clear();
		addSound(R.raw.correct);
		addSound(R.raw.wrong);
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	/**
	 * The android.resource URI for a raw clip; playing compares a player's data source against it,
	 * so both must be built the same way.
	 */
	private static DataSource source(int rawId) {
		Context context = RuntimeEnvironment.getApplication();
		return DataSource.toDataSource("android.resource://" + context.getPackageName() + "/"
				+ rawId);
	}

	private static void addSound(int rawId) {
		// MediaInfo(200, 0) gives each clip a 200 ms duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(source(rawId), new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	/**
	 * True only while a kept player of that clip is in STARTED; a stopped, completed or released
	 * one counts as not playing.
	 */
	static boolean playing(int rawId) {
		for (ShadowMediaPlayer player : players)
			if (source(rawId).equals(player.getDataSource())
					&& player.getState() == ShadowMediaPlayer.State.STARTED)
				return true;
		return false;
	}

	/** True once every player made since registerSounds has been released. */
	static boolean released() {
		for (ShadowMediaPlayer player : players)
			if (player.getState() != ShadowMediaPlayer.State.END)
				return false;
		// With no players made this answers false, so the release check cannot pass when no sound
		// was loaded.
		return !players.isEmpty();
	}

	static void disconnect() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is a Wi-Fi one reported as disconnected, not an absent one.
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.DISCONNECTED));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The place of the radio button that shows answer, or -1 when none does. */
	static int place(Activity activity, String answer) {
		RadioGroup answers = (RadioGroup) activity.findViewById(R.id.answers);
		for (int i = 0; i < answers.getChildCount(); i++)
			if (((TextView) answers.getChildAt(i)).getText().toString().equals(answer))
				return i;
		return -1;
	}

	/** Checks the radio button that shows answer; false when none does. */
	static boolean choose(Activity activity, String answer) {
		int place = place(activity, answer);
		if (place < 0)
			return false;
		((RadioGroup) activity.findViewById(R.id.answers)).getChildAt(place).performClick();
		return true;
	}

	static AlertDialog dialog() {
		// The latest dialog shown anywhere in the test, so call it only after the step that opens
		// one; with none it is null and message fails.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// The dialog delivers the click to its listener through the main looper, so it is idled
		// before the test reads the result.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
