/*
 * Shows an input fragment, takes the estimate specs it reports through onEstimate, and pushes a
 * result fragment for them onto the back stack, or reloads the one already there. The mail icon
 * copies the result's selected groups, sorted, and its map into SelectionCache and opens the email
 * screen. On create the product and detail tables are counted and the user is told to leave when
 * either is empty; the activity is registered with ProductWatcher until it is destroyed.
 */
package com.belrelor.products.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrelor.products.R;
import com.belrelor.products.fragments.DorveRioInputFragment;
import com.belrelor.products.fragments.DorveRioResultFragment;

import app.data.SelectionCache;
import app.database2.DaoProvider;
import managers.ProductWatcher;
import model.CableFillSpec;
import model.ProductGroupComparator;
import util.AlertDialogs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DorveRioActivity extends BaseActivity implements DorveRioInputFragment.OnDorveRioInputListener {

	private FragmentManager fragmentManager;
	private FragmentTransaction transaction = null;
	private DorveRioResultFragment resultFragment = null;
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.imgBack) {
				canHandleBack();
			} else if (id == R.id.imgHelp) {
				showHelpDialog(0);
			} else if (id == R.id.imgMail) {
				// Mail needs a result fragment and at least one selected group; otherwise a
				// message asks the user to select an item.
				if (resultFragment != null) {
					if(!(resultFragment.getSelectedGroups().isEmpty())){
						SelectionCache.getInstance().setChildrenMap(resultFragment.getDorveRioMap());
						List groups = resultFragment.getSelectedGroups();
						// Sorts the selected groups in place with ProductGroupComparator before
						// they are stored in the cache.
						Collections.sort(groups, new ProductGroupComparator());
						SelectionCache.getInstance().setGroups(groups);
						Intent emailIntent = new Intent(DorveRioActivity.this, EmailActivity.class);
						startIntent(emailIntent, false);
						slideLeftTransition();
					}else{
						AlertDialogs.showMessage(DorveRioActivity.this, "Please select altleast one item to send mail.");
					}
				}
			}
		}
	};
	
	private void checkProductsLoaded() {
		// Counts every row through findOrdered with empty arguments; if either table has none, the
		// no-products dialog is shown.
		int prodCount = ((ArrayList) DaoProvider.getInstance().getProductTable().findOrdered("", "")).size();
		int pdCount = ((ArrayList)DaoProvider.getInstance().getProductDetailsTable().findOrdered("", "")).size();
		if (prodCount<=0 || pdCount<=0) {
			showNoProductsDialog();
		}
	}
	
	private void setupContent(Bundle savedInstanceState) {
		if (!getAppInstance().isDebugEnabled()) {
			// After a restore the fragment manager brings the input fragment back itself, so it is
			// added only on a fresh start.
			if (savedInstanceState!=null) {
				return;
			}			
			DorveRioInputFragment input = new DorveRioInputFragment();
			input.setArguments(getIntent().getExtras());
			transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.cable_fill_container, input);
			// This entry is the base of the back stack, which is why goBack pops only when there
			// are more than one.
			transaction.addToBackStack(null);
			transaction.commit();
		} else {
			// In debug mode the header icons are wired here and mail starts disabled until
			// setMailEnabled(true).
			findViewById(R.id.imgMail).setOnClickListener(clickListener);
			findViewById(R.id.imgBack).setOnClickListener(clickListener);
			((TextView) findViewById(R.id.txtTitle)).setText(getString(R.string.estimated_cable_fill_caption));
			findViewById(R.id.imgMail).setEnabled(false);
			findViewById(R.id.imgMail).setClickable(false);
			findViewById(R.id.imgHelp).setVisibility(View.VISIBLE);
			findViewById(R.id.imgHelp).setOnClickListener(clickListener);
			setHelpMargin(0);
		}
	}
	
	private void setHelpMargin(int margin) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.imgHelp).getLayoutParams();
		layoutParams.rightMargin = margin;
		findViewById(R.id.imgHelp).setLayoutParams(layoutParams);		
	}
	
	private void showNoProductsDialog() {
		this.showConfirmDialog(getString(R.string.app_name), getString(R.string.no_products),
				getString(android.R.string.ok), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Closing the dialog also closes the screen, since no estimate can be made
						// without products.
						finish();
						slideRightTransition();
					}
				}, "", null);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dorverio_estimate);
		applyOrientation();
		fragmentManager = getSupportFragmentManager();
		setupContent(savedInstanceState);
		checkProductsLoaded();
		// Removed again in onDestroy.
		ProductWatcher.getInstance().addObserver(this);
	}	
	
	public void setMailEnabled(boolean enabled){
		if(enabled == false){
			findViewById(R.id.imgMail).setBackgroundResource(R.drawable.message_btn_disble);
			findViewById(R.id.imgMail).setEnabled(enabled);
			findViewById(R.id.imgMail).setClickable(enabled);
		}else{
			findViewById(R.id.imgMail).setBackgroundResource(R.drawable.selector_message);
			findViewById(R.id.imgMail).setEnabled(enabled);
			findViewById(R.id.imgMail).setClickable(enabled);
		}
	}
	
	public void goBack() {
		hideKeyboard();
		// Example: input and result entries give a count of 2, so the result is popped and its
		// adapter cleared; with only the input entry (count 1) the activity finishes.
		if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 1) {
			fragmentManager.popBackStack();
			if (resultFragment != null) {
				resultFragment.clearAdapter();
			}
		} else {
			finish();
			slideRightTransition();
		}
	}
	
	@Override
	protected boolean canHandleBack() {
		goBack();
		return true;
	}

	@Override
	protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Do Nothing.		
	}

	@Override
	public void onEstimate(ArrayList<CableFillSpec> dorveRioSpecList) {		
		// A null or empty spec list is ignored and the screen does not change.
		if (dorveRioSpecList != null && dorveRioSpecList.size() > 0) {
			// Looks up a result fragment by its layout id; if none is found a new one is pushed
			// with animations, otherwise the existing one reloads the specs with false.
			resultFragment = (DorveRioResultFragment) getSupportFragmentManager().findFragmentById(R.id.cable_fill_result_fragment);
			if (resultFragment == null) {
				resultFragment = new DorveRioResultFragment();
				resultFragment.setDorveRioSpecs(dorveRioSpecList);
				transaction = fragmentManager.beginTransaction();
				setFragmentAnimations(transaction);
				transaction.replace(R.id.cable_fill_container, resultFragment);
				transaction.addToBackStack(null);
				transaction.commit();
			} else {
				resultFragment.loadDorveRio(dorveRioSpecList, false);
			}
			
			hideKeyboard();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the addObserver call in onCreate.
		ProductWatcher.getInstance().deleteObserver(this);
	}
}
