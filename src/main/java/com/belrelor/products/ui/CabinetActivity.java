/*
 * Lets the user pick a cabinet series from a spinner, fill in the input fragment for that series,
 * and then see a result fragment for the part number that fragment builds, with an option to email
 * it. A spinner choice sets currentSeries and previousSeries and swaps the input fragment in the
 * cabinet container. The select button reads the part number and either slides in a result
 * fragment on the back stack or updates the one already shown. Back pops that stack and brings the
 * selector back, or finishes the activity when the stack is empty. The email dialog calls
 * onOptionSelected, which builds a message from the part number and the series link in
 * getCutSheetUrl.
 */
package com.belrelor.products.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;
import com.belrelor.products.fragments.cabinet.CabinetResultFragment;

import spinnerwidget.StringSpinnerAdapter;
import app.cabinet.CabinetInfo;
import app.cabinet.CabinetState;
import app.cabinet.input.CabinetFragmentBase;
import app.cabinet.input.MSeriesCabinetFragment;
import constants.SeriesNames;
import dialogs.EmailOptionDialog;
import email.EmailMessage;
import email.EmailSender;
import listeners.ResultListener;
import catalog.CabinetCatalog;
import utils.FileHelper;

import java.util.ArrayList;

public class CabinetActivity extends BaseActivity implements View.OnClickListener, ResultListener {

	/**
	 * Assigned in setupSeriesSpinner, so it is null until initViews has reached that call; goBack
	 * checks for null before using it.
	 */
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	private Spinner seriesSpinner;
	private Button selectButton;

	/**
	 * The input fragment for the current series, replaced on every series change except between
	 * two M Series positions, where it is cast to MSeriesCabinetFragment and reset.
	 */
	private CabinetFragmentBase cabinetFragment;
	private CabinetResultFragment resultFragment;

	private Animation slideRightIn;
	private Animation slideLeftOut;
	private Animation slideLeftIn;
	private View seriesSelector = null;
	
	private ProgressDialog progressDialog = null;
	private Thread sendThread = null;
	private String recipientAddress = null;
	private EmailOptionDialog emailDialog = null;

	@Override
	public void onClick(View v) {
		// Compares view identity, so only these four views are handled and clicks from any other
		// view are ignored.
		if (v == selectButton) {
			showCabinetDetails();
		} else if (v == findViewById(R.id.imgBack)) {
			goBack();
		} else if (v == findViewById(R.id.imgMail)) {
			showEmailDialog();
		} else if (v == findViewById(R.id.imgHelp)) {
			showHelpDialog(1);
		}
	}

	/**
	 * Both series fields hold spinner positions, which index SeriesNames.items; previousSeries is
	 * the position before the latest selection.
	 */
	public boolean selectionEnabled = true;
	private String partNumber = "'";
	public int currentSeries = 0, previousSeries = 0;

	private void showCabinetDetails() {
		// Relies on cabinetFragment having been set by a spinner selection before the select
		// button is pressed.
		partNumber = cabinetFragment.getPartNumber();
		resultFragment = (CabinetResultFragment) fragmentManager.findFragmentById(R.id.cabinet_result_fragment);
		
		((ImageView) findViewById(R.id.imgMail)).setEnabled(true);
		findViewById(R.id.imgMail).setOnClickListener(this);
		// A 10 margin goes with the visible mail icon, and goBack resets it to 0 when the icon is
		// hidden again.
		setHelpMargin(10);
		/*
		 * If this is being loaded for the first time, then transition into the details. Otherwise just update
		 * the existing fragment.
		 */
		if (resultFragment==null) {
			findViewById(R.id.lnButtons).setVisibility(View.GONE);
			findViewById(R.id.lnCabinetSeriesSubHeader).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.textViewPartNumber)).setText(partNumber);
			findViewById(R.id.imgMail).setVisibility(View.VISIBLE);
			((ImageView) findViewById(R.id.imgMail)).setImageResource(R.drawable.selector_message);
			resultFragment = CabinetResultFragment.newInstance(partNumber);
			fragmentTransaction = fragmentManager.beginTransaction();
			setFragmentAnimations(fragmentTransaction);
			// The replace is added to the back stack so that goBack's popBackStack brings the
			// input fragment back into the container.
			fragmentTransaction.replace(R.id.cabinet_container, resultFragment);
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
		    findViewById(R.id.lnCabinetSeriesSubHeader).startAnimation(this.slideLeftIn);									
			seriesSelector.startAnimation(this.slideLeftOut);
			// The slide-out animation is started before the selector is hidden, so it plays as the
			// view leaves the layout.
			seriesSelector.setVisibility(View.GONE);
		} else {			
			resultFragment.setPartNumber(partNumber);
			((ImageView) findViewById(R.id.imgMail)).setImageResource(R.drawable.selector_message);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cabinet);
		initViews(savedInstanceState);
	}

	private void initViews(Bundle savedInstanceState) {
		applyOrientation();
		
		seriesSpinner = (Spinner)findViewById(R.id.spinnerSeries);
		selectButton = (Button)findViewById(R.id.btnSelectCabinet);
		seriesSelector = findViewById(R.id.lnCabinetSeriesSelector);
		
		selectButton.setOnClickListener(this);
		// Spinner positions follow the order of SeriesNames.items, and getDescription and
		// getCutSheetUrl switch on those same positions.
		seriesSpinner.setAdapter(new StringSpinnerAdapter(this, R.layout.layout_spinner_item, SeriesNames.items, seriesSpinner));
		
		((TextView) findViewById(R.id.txtTitle)).setText(getString(R.string.cabinet));
		findViewById(R.id.imgBack).setOnClickListener(this);
		findViewById(R.id.imgMail).setOnClickListener(this);
		// Mail stays disabled until showCabinetDetails has a part number to send.
		findViewById(R.id.imgMail).setEnabled(false);
		// Must run before the debug branch below, because it assigns the fragmentManager used on
		// the next lines.
		setupSeriesSpinner(savedInstanceState);		
		
		if (BelreLorApp.getInstance().isDebugEnabled()) {
			findViewById(R.id.imgMail).setVisibility(View.VISIBLE);
			resultFragment = (CabinetResultFragment) fragmentManager.findFragmentById(R.id.cabinet_result_fragment);			
		} else {
			setHelpMargin(0);
		}
		
		
		
		slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		findViewById(R.id.imgHelp).setVisibility(View.VISIBLE);
		findViewById(R.id.imgHelp).setOnClickListener(this);
		
	}

	private void setupSeriesSpinner(Bundle savedInstanceState) {
		fragmentManager = getSupportFragmentManager();
		seriesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> av, View v, int pos, long id) {
				/*
				 * Switching between two M Series variants keeps the existing fragment and only resets it;
				 * any other change replaces the cabinet fragment.
				 */
				LinearLayout ll = (LinearLayout) av.getChildAt(0);
				// Styles the spinner's first child, expecting a LinearLayout whose child at index
				// 1 is an ImageView.
				ll.setBackgroundColor(Color.TRANSPARENT);
				ImageView iv = (ImageView) ll.getChildAt(1);
				iv.setVisibility(View.GONE);
				previousSeries = currentSeries;
				// Example: moving from position 4 to 10 gives previousSeries 4 and pos 10, both M
				// Series, so only resetFrameOnly runs; moving from 4 to 0 builds a new fragment
				// for position 0.
				currentSeries = pos;
				/*
				 * Store the selected series outside the UI.
				 */
				CabinetState.productCode = pos;
				/*
				 * M Series variants (4, 5, 10, 6, 11)
				 */
				if ((previousSeries == 4 || previousSeries == 5 || previousSeries == 10 || previousSeries == 6 || previousSeries == 11) && 
						(pos == 4 || pos == 5 || pos == 10 || pos == 6 || pos == 11)) {
					// The cast holds because the fragment was created from CabinetCatalog for the
					// earlier M Series position.
					MSeriesCabinetFragment mFrag = (MSeriesCabinetFragment) cabinetFragment;
					mFrag.resetFrameOnly();
					
				} else {
					cabinetFragment = (CabinetFragmentBase) CabinetCatalog.getInstance().getCabinet(pos);
					// Passing false makes replaceFragment replace rather than add, and the
					// position string becomes the fragment tag.
					replaceFragment(cabinetFragment, false, String.valueOf(pos));
					if (getAppInstance().isDebugEnabled()) {
						// In debug mode a new series clears the result back to its default
						// description and disables mail until details are shown again.
						if (resultFragment != null) {
							resultFragment.showDefaultDescription();
						}
						((ImageView) findViewById(R.id.imgMail)).setImageResource(R.drawable.message_btn_disble); 
						((ImageView) findViewById(R.id.imgMail)).setEnabled(false);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				// Do Nothing.
			}

		});
	}
	
	/**
	 * With clear set the fragment is added on top of the container, otherwise it replaces the
	 * container's contents; no back stack entry is made, so back does not undo a series change.
	 */
	private void replaceFragment(Fragment newFragment, boolean clear, String tag) {
		fragmentTransaction = fragmentManager.beginTransaction();
		if (clear) {
			fragmentTransaction.add(R.id.cabinet_container, newFragment, tag);
		} else {
			fragmentTransaction.replace(R.id.cabinet_container, newFragment, tag);
		}
		
		fragmentTransaction.commit();
	}
	
	/**
	 * Positions 4, 5, 6, 10 and 11 share the M Series text; any position not listed gives an empty
	 * string.
	 */
	public String getDescription() {
		switch (currentSeries) {
			case 0: {
				return getString(R.string.cabinet_description_f_series);
			}
			case 9: {
				return getString(R.string.cabinet_description_ef_series);
			}
			case 8: {
				return getString(R.string.cabinet_description_e_series);
			}
			case 7: {
				return getString(R.string.cabinet_description_c_series);
			}
			case 4:
			case 5: 
			case 6: 
			case 10: 
			case 11: {
				return getString(R.string.cabinet_description_m_series);
			}
			case 3: {
				return getString(R.string.cabinet_description_z_series);
			}
			case 2: {
				return getString(R.string.cabinet_description_gf_series);
			}
			case 1: {
				return getString(R.string.cabinet_description_n_series);
			}
			default: {
				return "";
			}
		}
	}
	

	public String getSelectedSeries() {
		return this.seriesSpinner.getSelectedItem().toString();
	}

	/**
	 * Maps currentSeries to a document link; position 10 gives the same link as 5, and 11 the same
	 * as 6. A position with no case returns only the base path.
	 */
	public String getCutSheetUrl() {
		
		switch (currentSeries) {
		case 0: {
			return "https://docs.vendor.example/en-us/documents/" + "data-sheets/teraframe_gen3_datasheet-pdf?utm_source=MobileApp";
		}
		case 1: {
			return "https://docs.vendor.example/en-us/documents/" + "data-sheets/n-series_teraframe_gen3_datasheet-pdf?utm_source=MobileApp";
		}
		case 2: {
			return "https://docs.vendor.example/en-us/documents/" + "data-sheets/globalframe_gen2_datasheet-pdf?utm_source=MobileApp";
		}
		case 3: {
			return "https://docs.vendor.example/en-us/documents/" + "data-sheets/z4-series_seismicframe_datasheet-pdf?utm_source=MobileApp";
		}
		case 4: {
			return "https://docs.vendor.example/en-us/documents/" + "cut-sheets/m-series_28h_cut-pdf?utm_source=MobileApp";
		}
		case 5: {
			return "https://docs.vendor.example/en-us/documents/" + "cut-sheets/m-series_48h_cut-pdf?utm_source=MobileApp";
		}
		case 6: {
			return "https://docs.vendor.example/en-us/documents/" + "cut-sheets/m-series_cutsheet-pdf?utm_source=MobileApp";
		}
		case 7: {
			return "https://docs.vendor.example/en-us/documents/" + "cut-sheets/c-series_cut-pdf?utm_source=MobileApp";
		}
		case 8: {
			return "https://docs.vendor.example/en-us/documents/" + "cut-sheets/e-series_isp_cut-pdf?utm_source=MobileApp";
		}
		case 9: {
			return "https://docs.vendor.example/en-us/documents/" + "EUROFRAME_DATASHEET.pdf";
		}
		case 10: {
			return "https://docs.vendor.example/en-us/documents/" + "cut-sheets/m-series_48h_cut-pdf?utm_source=MobileApp";
		}
		case 11: {
			return "https://docs.vendor.example/en-us/documents/" + "cut-sheets/m-series_cutsheet-pdf?utm_source=MobileApp";
		}
		}
		return "https://docs.vendor.example/en-us/documents/";
	}
	
	@Override
	public void onOptionSelected(int action, String result) {
		if (action == 0 || action == 1) {
			recipientAddress = result;
			sendCabinetInfo(false);
		} else if (action == 2) {
			CabinetInfo cabinet = resultFragment.cabinetInfo;
			openBomPreview(cabinet.partNumber, cabinet.title, 0, cabinet.url);
		}
	}

	/**
	 * Undoes showCabinetDetails: pops the result fragment, shows the selector and buttons again,
	 * hides and disables mail, and sets the help margin back to 0.
	 */
	public void goBack() {
		hideKeyboard();
		if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {			
			fragmentManager.popBackStack();
			seriesSelector.setVisibility(View.VISIBLE);
			findViewById(R.id.lnButtons).setVisibility(View.VISIBLE);
			findViewById(R.id.lnCabinetSeriesSubHeader).setVisibility(View.GONE);
			((ImageView) findViewById(R.id.imgMail)).setImageResource(R.drawable.message_btn_disble);
			findViewById(R.id.imgMail).setEnabled(false);
			findViewById(R.id.imgMail).setVisibility(View.GONE);
			setHelpMargin(0);
			seriesSelector.startAnimation(slideRightIn);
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
	
	private Handler messageHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// what 0 shows the progress dialog; any other value dismisses it and sends with an
			// attachment, but only while the dialog is showing.
			if (msg.what==0) {
				progressDialog = new ProgressDialog(CabinetActivity.this);
				progressDialog.setMessage("Preparing values...");				
				progressDialog.show();
			} else {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
					sendCabinetInfo(true);
				}
			}
			return false;
		}		
	});
	
	private void sendCabinetInfo(boolean attachFile) {
		EmailMessage message = new EmailMessage();
		
		ArrayList<String> recipients = new ArrayList<String>();
		// A null or empty address leaves the recipient list empty and the address is filled in the
		// email app.
		if (recipientAddress!=null && recipientAddress.length() > 0) {
			recipients.add(recipientAddress);
		}
		message.setSubject("Cabinet Information for the Part Number " + partNumber);
		if (attachFile) {
			ArrayList<String> attachments = new ArrayList<String>();
			// The attachment is the Cabinet.pdf path from FileHelper; the link variant instead
			// puts getCutSheetUrl into the HTML body.
			attachments.add(FileHelper.getFilePath(this, "Cabinet.pdf"));
			message.setAttachments(attachments);
			message.setRecipients(recipients);
			message.setBody("Hi, " + "<br/><br/>" + " Please find the cabinet information for the Part Number " + partNumber + " attached with this mail.");
		} else {
			message.setRecipients(recipients);
			message.setBody("Hi, " + "<br/>" + " <br/>" + " Please find the cabinet information for the Part Number " + partNumber + " from the link below:"
					+ "<br/>" + "<br/>" + "<br/>" + "<a>" + getCutSheetUrl() + "</a>");
		}
		// Request code 10; handleActivityResult ignores every result.
		startIntentForResult(EmailSender.getInstance().buildIntent(message, this), 10);
	}
	
	private void setHelpMargin(int margin) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.imgHelp).getLayoutParams();
		layoutParams.rightMargin = margin;
		findViewById(R.id.imgHelp).setLayoutParams(layoutParams);		
	}
	
	
	
	public void showEmailDialog() {
		this.emailDialog = new EmailOptionDialog();
		emailDialog.show(getSupportFragmentManager(), "Email");
	}
	
	@Override
	protected void handleActivityResult(int requestCode, int resultCode, Intent data) {		
		
	}
	
	@Override
	protected void onDestroy() {
		// Clears animations from both animated views and drops the handler's callbacks before the
		// activity is destroyed.
		if (findViewById(R.id.lnCabinetSeriesSubHeader)!=null) {
			findViewById(R.id.lnCabinetSeriesSubHeader).setAnimation(null);
		}
		if (seriesSelector!=null) {			
			seriesSelector.setAnimation(null);
		}
		if (messageHandler != null) {
			messageHandler.removeCallbacks(sendThread);
			messageHandler = null;
		}
		super.onDestroy();
	}
}
