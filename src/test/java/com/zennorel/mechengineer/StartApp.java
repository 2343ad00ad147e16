/*
 * Launches the app as the launcher would: it resolves the package's launch activity, builds it,
 * waits for the splash to start its next activity, then builds that one and prints its title and
 * controls by walking the view tree depth first.
 */
package com.zennorel.mechengineer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric, its host here, as the launcher would, and prints the screen that
 * the splash opens: each button and toggle with its text and state. Run it with
 * mvn -B -q test -Dtest=StartApp (it is left out of the plain test run by its name).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Uses the launcher entry from the manifest, so the test follows whatever activity is
		// declared there.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		Activity splash = Robolectric.buildActivity(
				(Class<Activity>) Class.forName(launch.getComponent().getClassName()),
				launch).setup().get();
		Thread.sleep(1000); // the splash waits 500 ms on its own thread
		// Null if the splash has not started its next activity yet, which fails the next line.
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(
				(Class<Activity>) Class.forName(next.getComponent().getClassName()),
				next).setup().get();
		System.out.println("Screen: " + screen.getClass().getSimpleName() + " - "
				+ screen.getTitle());
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		// CompoundButton is tested before Button because it is a Button subclass; in the other
		// order toggles would print as plain buttons.
		if (view instanceof CompoundButton) {
			CompoundButton toggle = (CompoundButton) view;
			System.out.println("  [toggle] " + toggle.getText() + " ("
					+ (toggle.isChecked() ? "on" : "off") + ")");
		} else if (view instanceof Button) {
			System.out.println("  [button] " + ((Button) view).getText());
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				print(group.getChildAt(i));
		}
	}
}
