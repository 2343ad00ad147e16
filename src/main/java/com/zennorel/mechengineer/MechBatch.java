/*
 * Lists the quiz batches and routes a tap. "Math" opens a dialog that points to a separate app's
 * store page; any other name starts MechAct2 with that name as its "batch" extra. The names here
 * must match the ones MechAct2 checks when it picks a question set.
 */
package com.zennorel.mechengineer;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class MechBatch extends ListActivity {

	/**
	 * The array order is the list order on screen; position in onListItemClick indexes this array
	 * directly.
	 */
	private String[] batchNames = { "Math", "Thermodynamics",
			"Machine Theory", "Strength of Materials", "Steam Boilers",
			"Refrigeration", "Nuclear Power Plants", "Machine Design",
			"Internal Combustion Engine", "Engineering Materials",
			"Engineering Mechanics",
			MainActivity.subjectName };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// CONTEXT MENU window feature
		requestWindowFeature(Window.FEATURE_CONTEXT_MENU);
		// FULLSCREEN
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Background Color
		getWindow().setBackgroundDrawableResource(R.color.list_batch_background);

		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_expandable_list_item_1, batchNames));

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		String batchItem = batchNames[position];
		String batch;

		// Any " - Wifi" marker is stripped so that MechAct2 receives the bare batch name.
		if (batchItem.contains(" - Wifi")) {
			batch = batchItem.replaceAll(" - Wifi", "");
		} else
			batch = batchItem;

		super.onListItemClick(l, v, position, id);
		try {

			Intent intent = new Intent(this, MechAct2.class);
			intent.putExtra("batch", batch);

			// The intent is built for every item but started only for the items other than Math.
			if (batchItem.equals("Math")) {
				showMathDialog();
			} else {
				startActivity(intent);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void showMathDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Math");
		builder.setMessage("Math Tests has its own app. It has hundreds of questions. Check it Out!");

		builder.setPositiveButton("Download Now!",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens the other app's store page through a market: URI.
						Intent intent = new Intent(
								android.content.Intent.ACTION_VIEW, Uri
										.parse("market://details?id="
												+ "com.zennorel.math2"));

						startActivity(intent);
					}
				});

		builder.show();
	}

}
