/*
 * Hosts a pathway spinner whose selection swaps a BOM form fragment into bom_container, and merges
 * the lines that form reports into the shared SelectionCache list before opening
 * BomPreviewActivity. Choosing a position fetches a form from FormFactory, registers this activity
 * as its ItemsCallback and replaces the container's fragment. The Prepare BOM button asks the
 * current form to load its data, and lines delivered to onItemsLoaded are merged by part number,
 * case ignored, before the preview starts. The Add part number button opens BomPartNumberActivity,
 * which appends to the same cache.
 */
package com.belrelor.products.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrelor.products.R;

import app.data.SelectionCache;
import app.bom.FormActivityBase;
import formfactory.FormFactory;
import model.BomLine;
import model.PathwayRegistry;
import spinnerwidget.ItemSpinnerAdapter;
import util.AlertDialogs;

import java.util.ArrayList;

public class BOMActivity extends BaseActivity implements
		AdapterView.OnItemSelectedListener, FormActivityBase.ItemsCallback {

	private Button addPartNumberButton;
	private Button prepareBomButton;
	/**
	 * Null until the first spinner selection; reloadForm does nothing while it is null.
	 */
	private FormActivityBase bomForm = null;
	private Spinner spinnerPathway;
	private ItemSpinnerAdapter pathwayAdapter;
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imgHelp:
				showHelpDialog(3);
				break;
			case R.id.imgBack:
				closeScreen();
				break;
			default:
				break;
			}
			// The two BOM buttons are matched by reference to the views saved in initViews, after
			// the id switch has already run for the same click.
			if (v == addPartNumberButton) {
				openAddPartNumber();
			} else if (v == prepareBomButton) {
				reloadForm();
			}
		}

		private void reloadForm() {
			if (bomForm != null) {
				bomForm.loadData();
			}
		}

	};

	/**
	 * Ignores null or empty input. With a non-empty cache, each incoming line replaces the cached
	 * line whose part number matches ignoring case; unmatched lines are appended only when
	 * emptyResults is true and are dropped otherwise. Example: cache [A, B] and lines [b, C] give
	 * [A, b, C] when emptyResults is true, or [A, b] when false.
	 */
	@Override
	public void onItemsLoaded(ArrayList<BomLine> lines, boolean emptyResults) {
		if (lines != null && lines.size() > 0) {
			ArrayList<BomLine> arrayList = SelectionCache
					.getInstance().getItems();
			ArrayList<BomLine> tmp_arraylist = new ArrayList<BomLine>();

			if (arrayList != null && arrayList.size() > 0) {
				boolean doExistPartNumber = false;
				for (int i = 0; i < lines.size(); i++) {
					String partno = lines.get(i).partNumber;
					for (int j = 0; j < arrayList.size(); j++) {
						// compare other list values
						if (arrayList.get(j).partNumber
								.equalsIgnoreCase(partno)) {
							arrayList.set(j, lines.get(i));
							doExistPartNumber = true;
							break;
						}
						// Reset after every miss, so the flag ends true only when the break above
						// was taken for this line.
						doExistPartNumber = false;
					}
					if (!doExistPartNumber) {
						if (emptyResults) {
							tmp_arraylist.add(lines.get(i));
						}
					}
				}
				arrayList.addAll(tmp_arraylist);
				SelectionCache.getInstance().setItems(arrayList);
				Intent intent = new Intent(this, BomPreviewActivity.class);
				// With emptyResults false the first incoming part number is passed on, and the
				// preview shows it in its invalid-part-number message.
				if (!emptyResults) {
					intent.putExtra("PART_NUMBER", lines.get(0).partNumber);
				}
				startActivity(intent);

			} else {
				// No Data exist in the arraylist
				// so add new data in this arraylist

				if (!emptyResults) {
					// With an empty cache and emptyResults false nothing is stored and no screen
					// opens; the return also skips the slide transition.
					AlertDialogs.showMessage(this, String.format(
							getString(R.string.invalid_part_number_message),
							lines.get(0).partNumber));
					return;
				}
				// The incoming list itself becomes the cache, and the empty PART_NUMBER extra
				// makes the preview show no message.
				SelectionCache.getInstance().setItems(lines);
				Intent intent = new Intent(this, BomPreviewActivity.class);
				intent.putExtra("PART_NUMBER", "");
				startActivity(intent);
			}
			slideLeftTransition();
		}
	}

	/**
	 * A true flag adds the form and false replaces every fragment in bom_container; onItemSelected
	 * passes false, so one form is shown at a time. The id becomes the fragment tag.
	 */
	private void showFragment(boolean replace, String id) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if (replace) {
			ft.add(R.id.bom_container, bomForm, id);
		} else {
			ft.replace(R.id.bom_container, bomForm, id);
		}
		ft.commit();
	}

	private void initViews() {
		spinnerPathway = (Spinner) findViewById(R.id.spinnerPathwaySelector);
		pathwayAdapter = new ItemSpinnerAdapter(this,
				PathwayRegistry.getPathways(), spinnerPathway);
		spinnerPathway.setAdapter(pathwayAdapter);
		spinnerPathway.setOnItemSelectedListener(this);

		findViewById(R.id.imgBack).setOnClickListener(clickListener);
		TextView tvTitle = (TextView) findViewById(R.id.txtTitle);
		tvTitle.setText(R.string.cable_runway_and_tray);

		findViewById(R.id.imgHelp).setVisibility(View.VISIBLE);
		findViewById(R.id.imgHelp).setOnClickListener(clickListener);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(
				R.id.imgHelp).getLayoutParams();
		// The help icon's right margin is zeroed through its LinearLayout params, which are set
		// back on the view so the change applies.
		params.rightMargin = 0;
		findViewById(R.id.imgHelp).setLayoutParams(params);
		addPartNumberButton = (Button) findViewById(R.id.btnAddPN);
		prepareBomButton = (Button) findViewById(R.id.btnPrepareBom);
		addPartNumberButton.setOnClickListener(clickListener);
		prepareBomButton.setOnClickListener(clickListener);
	}

	/**
	 * Hides the keyboard before finishing, then plays the right-slide transition; canHandleBack
	 * takes the same path.
	 */
	public void closeScreen() {
		hideKeyboard();
		finish();
		slideRightTransition();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bom);
		applyOrientation();
		// initViews must follow setContentView, since each lookup reads the inflated activity_bom
		// layout.
		initViews();
	}

	/**
	 * Clears the highlight on the spinner's first child view and hides its second child, the check
	 * image, then loads the form for the chosen position and shows it tagged with that position,
	 * e.g. "2" for position 2.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		LinearLayout prevSelectedView = (LinearLayout) parent
				.getChildAt(0); // previous selected view
		if (prevSelectedView != null) {
			prevSelectedView.setBackgroundColor(Color.TRANSPARENT);
			ImageView checkView = (ImageView) prevSelectedView.getChildAt(1);
			checkView.setVisibility(View.GONE);
		}
		bomForm = FormFactory.getInstance().getForm(position);
		bomForm.registerItemsCallback(this);
		if (bomForm != null) {
			showFragment(false, position + "");
		}
	}

	protected void openAddPartNumber() {
		Intent intent = new Intent(this, BomPartNumberActivity.class);
		startActivity(intent);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	protected void handleActivityResult(int requestCode, int resultCode,
			Intent data) {
	}

	/**
	 * Back closes the screen and reports the press as handled by returning true.
	 */
	@Override
	protected boolean canHandleBack() {
		closeScreen();
		return true;
	}
}
