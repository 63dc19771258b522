/*
 * Hosts the eConnect input and result fragments and turns the selected part into a
 * power-information email. Outside debug mode, onCreate stacks the input fragment in
 * eConnect_container. onPartSelected then either pushes a new result fragment over it or, when a
 * result fragment already exists under eConnect_result_fragment, updates it and enables the mail
 * icon. The mail icon opens EmailOptionDialog, whose choice returns through onOptionSelected to
 * either send a link email or open a BOM preview. goBack pops the stacked result before it closes
 * the screen. resultFragment and selectedOption are the state the email methods read.
 */
package com.belrelor.products.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrelor.products.R;
import com.belrelor.products.fragments.EConnectInputFragment;
import com.belrelor.products.fragments.EConnectResultFragment;

import dialogs.EmailOptionDialog;
import email.EmailMessage;
import email.EmailSender;
import listeners.ResultListener;

import java.util.ArrayList;

import model.PartRecord;
import utils.FileHelper;

public class EConnectActivity extends BaseActivity implements EConnectInputFragment.EConnectInputListener, ResultListener

{
	/**
	 * Assigned in onCreate before setupContent runs, because setupContent and goBack depend on it.
	 */
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction = null;
	/**
	 * Refreshed in onPartSelected, refreshResultFragment and onFunctionalityChanged. The email
	 * subject, the link body and the BOM preview all read from it.
	 */
	private EConnectResultFragment resultFragment = null;
	private EConnectInputFragment inputFragment = null;
	private EmailOptionDialog emailTask = null;
	/**
	 * Address returned by the email dialog; when it is null or empty, the email is built with no
	 * recipients.
	 */
	private String selectedOption = null;
	private ProgressDialog progressDialog = null;
	private Thread workerThread = null;

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch(id) {
			case R.id.imgHelp:
				showHelpDialog(2);
				break;
			case R.id.imgBack:
				canHandleBack();
				break;
			case R.id.imgMail:
				showEmailDialog();
				break;
			}

		}};

	private void setupContent(Bundle savedInstanceState) {
		boolean debugEnabled = this.getAppInstance().isDebugEnabled();

		// In debug mode only the header icons are wired, and the mail icon is shown but disabled
		// until onPartSelected finds a result fragment.
		if(debugEnabled){
			findViewById(R.id.imgMail).setOnClickListener(clickListener);
			findViewById(R.id.imgBack).setOnClickListener(clickListener);
			((TextView) findViewById(R.id.txtTitle)).setText(getString(R.string.eConnect));
			findViewById(R.id.imgMail).setEnabled(false);
			findViewById(R.id.imgMail).setVisibility(View.VISIBLE);
			findViewById(R.id.imgHelp).setVisibility(View.VISIBLE);
			findViewById(R.id.imgHelp).setOnClickListener(clickListener);
		}
		else {
			// On recreation the fragment manager restores the existing input fragment, so a second
			// one is not added.
			if(savedInstanceState != null) return;
			inputFragment = new EConnectInputFragment();
			inputFragment.setArguments(getIntent().getExtras());
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(R.id.eConnect_container, inputFragment, "EConnectInput");
			// The input fragment becomes the first back stack entry. goBack pops only above one
			// entry: input plus result is 2 entries and pops, while input alone is 1 and finishes
			// the screen.
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
		}

	}

	private void refreshResultFragment() {
		boolean debugEnabled = this.getAppInstance().isDebugEnabled();
		if(debugEnabled){
			// Outside debug mode the field set by onPartSelected is kept as it is.
			resultFragment = (EConnectResultFragment)getSupportFragmentManager().findFragmentById(R.id.eConnect_result_fragment);
		}
		// Sends the link version of the email; the attachment version goes through messageHandler.
		sendPowerInfoEmail(false);
	}

	private void sendPowerInfoEmail(boolean attachmentOnly) {
		EmailMessage message = new EmailMessage();
		ArrayList<String> recipients = new ArrayList<String>();
		if(selectedOption != null && selectedOption.length() > 0) recipients.add(selectedOption);
		// A result with part number ABC-1 gives the subject "Power Information for the Part Number
		// ABC-1"; with no result the subject is just "Power Information".
		String partNumberText = resultFragment != null ? (" for the Part Number " + resultFragment.partNumber) : "";
		message.setSubject("Power Information" + partNumberText);
		if(attachmentOnly) {
			ArrayList<String> attachments = new ArrayList<String>();
			// Attaches eConnect.pdf from the FileHelper path; nothing in this class writes that
			// file.
			attachments.add(FileHelper.getFilePath(this, "eConnect.pdf"));
			message.setAttachments(attachments);
			message.setRecipients(recipients);
			message.setBody(new StringBuilder().append("Hi, <br/><br/> Please find the Power information")
					.append(partNumberText).append(" attached with this mail.").toString());
		}
		else {
			message.setRecipients(recipients);
			// This branch needs a non-null resultFragment, because the body embeds its datasheet
			// URL.
			message.setBody(new StringBuilder().append("Hi, <br/> <br/> Please find the Power information")
					.append(partNumberText).append(" from the link below:<br/><br/><br/><a>")
					.append(resultFragment.getDatasheetUrl()).append("</a>").toString());
		}
		Intent intent = EmailSender.getInstance().buildIntent(message, this);
		// Request code 10; handleActivityResult is empty, so the email app's result is not acted
		// on.
		startIntentForResult(intent, 10);
	}

	/**
	 * Pops the result fragment if one is stacked, otherwise closes the screen
	 */
	public void goBack() {
		hideKeyboard();
		if(fragmentManager != null && fragmentManager.getBackStackEntryCount() > 1) {
			fragmentManager.popBackStack();
			// inputFragment is null after recreation or in debug mode, so it is looked up by the
			// tag it was added under. It is flagged with setSuppressCallback(true) as it becomes
			// visible again.
			if(inputFragment == null) inputFragment = (EConnectInputFragment) fragmentManager.findFragmentByTag("EConnectInput");
			inputFragment.setSuppressCallback(true);
		}
		else {
			finish();
			slideRightTransition();
		}
	}

	//Display Email options dialog
	public void showEmailDialog()
	{
		// A fresh dialog is created for each tap, and its choice comes back through
		// onOptionSelected.
		emailTask = new EmailOptionDialog();
		emailTask.show(getSupportFragmentManager(), "Email");
	}

	private Handler messageHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// what 0 opens the progress dialog. Any other value closes a showing dialog and sends
			// the attachment email, so a second close message does nothing.
			if (msg.what == 0) {
				progressDialog = new ProgressDialog(EConnectActivity.this);
				progressDialog.setMessage("Preparing values...");
				progressDialog.show();
			} 
			else {
				if(progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
					sendPowerInfoEmail(true);
					
				}
			}
			// Returning false passes the message on to the Handler's own handleMessage as well.
			return false;
		}});

	@Override
	protected boolean canHandleBack() {
		goBack();
		return true;
	}

	@Override
	protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onOptionSelected(int option, String email) {
		// Options 0 and 1 both store the address and send the link email, option 2 opens the BOM
		// preview for the current result's product, and any other option does nothing.
		switch(option) {
		case 0:
		case 1:
			selectedOption = email;
			refreshResultFragment();
			break;
		case 2:
			PartRecord record = resultFragment.product;
			openBomPreview(record.partNumber, record.description, 0, record.links);
		}

	}

	@Override
	public void onPartSelected(String partNumber, String name) {
		// A result fragment is looked up by id first; when none exists, a new one replaces the
		// input fragment in the container, with animations, and is pushed on the back stack.
		resultFragment = (EConnectResultFragment) getSupportFragmentManager().findFragmentById(R.id.eConnect_result_fragment);
		if(resultFragment == null) {
			resultFragment = EConnectResultFragment.newInstance(partNumber, name);
			fragmentTransaction = fragmentManager.beginTransaction();
			setFragmentAnimations(fragmentTransaction);
			fragmentTransaction.replace(R.id.eConnect_container, resultFragment);
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
		}
		else{
			// An existing result fragment is updated in place, and the mail icon is made visible,
			// given the message selector image and enabled.
			findViewById(R.id.imgMail).setVisibility(View.VISIBLE);
			resultFragment.showPartNumber(partNumber);
			
			((ImageView)findViewById(R.id.imgMail)).setImageResource(R.drawable.selector_message);
			findViewById(R.id.imgMail).setEnabled(true);
			findViewById(R.id.imgMail).setOnClickListener(clickListener);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_econnect);
		// Orientation is applied before the fragment manager is captured and content is set up.
		applyOrientation();
		fragmentManager = getSupportFragmentManager();
		setupContent(savedInstanceState);

	}

	@Override
	public void onFunctionalityChanged(String name) {
		String description = "";
		// Names are matched case-insensitively, so "switched pro" picks the Switched PRO text; an
		// unmatched name sends an empty description.
		if(name.equalsIgnoreCase("Basic")) {
			description = getString(R.string.econnect_description_basic);
		}
		else if(name.equalsIgnoreCase("Monitored")) {
			description = getString(R.string.econnect_description_monitored);
		}
		else if(name.equalsIgnoreCase("Monitored PRO")) {
			description = getString(R.string.econnect_description_monitored_pro);
		}
		else if(name.equalsIgnoreCase("Switched")) {
			description = getString(R.string.econnect_description_switched);
		}
		else if(name.equalsIgnoreCase("Switched PRO")) {
			description = getString(R.string.econnect_description_switched_pro);
		}
		else if(name.equalsIgnoreCase("Metered")) {
			description = getString(R.string.econnect_description_metered);
		}
		else if(name.equalsIgnoreCase("Select")) {
			description = getString(R.string.econnect_description_default);
		}
		resultFragment = (EConnectResultFragment)getSupportFragmentManager().findFragmentById(R.id.eConnect_result_fragment);
		// The description is shown only when a fragment is found under the result id; otherwise it
		// is dropped.
		if(resultFragment != null) {
			resultFragment.showDescription(name, description);
		}
	}
}
