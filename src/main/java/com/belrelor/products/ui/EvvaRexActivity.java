/*
 * Hosts the cabinet lookup screen: an input fragment reports a found part through onProductFound,
 * which either fills an embedded result fragment (when isDebugEnabled() is true) or pushes a new
 * result fragment onto the back stack. The toolbar mail button opens an EmailOptionDialog, and
 * onOptionSelected reacts to the chosen action by storing a recipient and sending a link email, or
 * by opening a BOM preview. resultFragment and selectedModel are the shared state every email path
 * reads. A message with what 0 on messageHandler shows a progress dialog, and a later message
 * closes it and sends the email with a PDF attachment.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrelor.products.fragments.evvarex.EvvaRexInputFragment;
import com.belrelor.products.fragments.evvarex.EvvaRexResultFragment;
import email.EmailMessage;
import email.EmailSender;
import dialogs.EmailOptionDialog;
import app.evvarex.SelectionListener;
import model.Product2;
import utils.FileHelper;

import java.util.ArrayList;

/**
 * Tablet layouts embed the result fragment and a toolbar. Phone layouts swap the input and result
 * fragments in evvaRex_container on the back stack.
 */
public class EvvaRexActivity extends BaseActivity implements listeners.ResultListener,
        SelectionListener {

    /**
     * Assigned in onCreate before setupViews runs, because setupViews, onProductFound and goBack
     * all use it without a null check, except goBack.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction = null;
    /**
     * Shared result reference: set by onProductFound, onSelectionChanged, refreshResult and the
     * restore path in setupViews, and read by sendResultEmail and onOptionSelected for the current
     * part.
     */
    private EvvaRexResultFragment resultFragment = null;
    private EvvaRexInputFragment inputFragment = null;
    private EmailOptionDialog emailFragment = null;
    /**
     * Value handed over by onOptionSelected; sendResultEmail makes it the only email recipient,
     * and a null or empty value leaves the recipient list empty.
     */
    private String selectedModel = null;
    private ProgressDialog progressDialog = null;
    /**
     * Dispatches the toolbar buttons by view id; ids it does not list are ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case com.belrelor.products.R.id.imgBack:
                    canHandleBack();
                    break;

                case com.belrelor.products.R.id.imgMail:
                    showEmailDialog();
                    break;

                case com.belrelor.products.R.id.imgHelp:
                    showHelpDialog(4);
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Message what 0 opens a new progress dialog; any other what closes it and sends the
     * attachment email, but only while a dialog is showing, so an extra or unpaired closing
     * message sends nothing.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 0) {
                progressDialog = new ProgressDialog(
                        EvvaRexActivity.this);
                progressDialog.setMessage("Preparing values...");
                progressDialog.show();
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    sendResultEmail(true);
                }
            }
            return false;
        }
    });

    /**
     * Two layouts are handled: with isDebugEnabled() the toolbar is wired directly, otherwise the
     * input fragment is placed in evvaRex_container.
     */
    private void setupViews(Bundle savedInstanceState) {
        if (getAppInstance().isDebugEnabled()) {
            findViewById(com.belrelor.products.R.id.imgMail).setOnClickListener(
                    clickListener);
            findViewById(com.belrelor.products.R.id.imgBack).setOnClickListener(
                    clickListener);
            ((TextView) findViewById(com.belrelor.products.R.id.txtTitle)).setText(getString(
                    com.belrelor.products.R.string.wm_cabinets));
            // Mail stays disabled until onProductFound enables it, so no email can be built before
            // a part exists.
            findViewById(com.belrelor.products.R.id.imgMail).setEnabled(false);
            findViewById(com.belrelor.products.R.id.imgMail).setVisibility(View.VISIBLE);
            findViewById(com.belrelor.products.R.id.imgHelp).setVisibility(View.VISIBLE);
            findViewById(com.belrelor.products.R.id.imgHelp).setOnClickListener(clickListener);
        } else {
            // After recreation the fragment manager has already restored the container, so adding
            // another input fragment would stack a duplicate; only the result reference is
            // recovered.
            if(savedInstanceState!=null) {
                Fragment current = fragmentManager.findFragmentById(
                        com.belrelor.products.R.id.evvaRex_container);
                if (current instanceof EvvaRexResultFragment)
                    resultFragment = (EvvaRexResultFragment) current;
                return;
            }
            inputFragment = new EvvaRexInputFragment();
            // The input fragment receives this activity's intent extras as its arguments.
            inputFragment.setArguments(getIntent().getExtras());
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(com.belrelor.products.R.id.evvaRex_container,
                    inputFragment);
            // This first back-stack entry is what goBack counts; with only it present, back
            // finishes the activity instead of popping to an empty container.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    private void refreshResult() {
        // On phones resultFragment keeps the instance set in onProductFound or restored in
        // setupViews.
        if (getAppInstance().isDebugEnabled())
            resultFragment = (EvvaRexResultFragment) getSupportFragmentManager()
                    .findFragmentById(com.belrelor.products.R.id.evvarex_result_fragment);
        // Refreshing always sends the link form of the email, never the attachment form.
        sendResultEmail(false);
    }

    /**
     * Builds one email. The subject gets a part suffix when a result fragment exists, for example
     * part number 1234 gives "Wall-Mount Cabinet information for the Part Number 1234";
     * hasAttachment chooses between attaching the PDF and putting the part URL in the body.
     */
    private void sendResultEmail(boolean hasAttachment) {
        EmailMessage mailMessage = new EmailMessage();
        ArrayList<String> models = new ArrayList<String>();
        // Only a non-empty selection is added, so the recipient list holds at most one entry.
        if (selectedModel != null && selectedModel.length() > 0) {
            models.add(selectedModel);
        }

        String partText = "";
        if (resultFragment != null) {
            partText = " for the Part Number " + resultFragment.part.partNumber;
        }
        mailMessage.setSubject("Wall-Mount Cabinet information" + partText);
        String mailBody = "";
        if (hasAttachment) {
            ArrayList<String> attachmentList = new ArrayList<String>();
            // The path to the PDF is resolved through FileHelper for this context.
            String attachment = FileHelper.getFilePath(this,
                    "evvaRex.pdf");
            attachmentList.add(attachment);
            mailMessage.setAttachments(attachmentList);
            mailMessage.setRecipients(models);
            mailBody = "Hi, <br/><br/> Please find the Wall-Mount Cabinet information" + partText
                    + " attached with this mail.";
        } else {
            // This branch reads the link from resultFragment, so a result fragment must already be
            // set when it runs.
            mailMessage.setRecipients(models);
            mailBody = "Hi, <br/> <br/> Please find the Wall-Mount Cabinet information" + partText
                    + " from the link below:<br/><br/><br/><a>"
                    + resultFragment.getPartUrl() + "</a>";
        }
        mailMessage.setBody(mailBody);
        // Started with request code 10; handleActivityResult is empty, so whatever the email app
        // returns is ignored.
        startIntentForResult(EmailSender.getInstance().buildIntent(mailMessage, this), 10);
    }

    public void showEmailDialog() {
        // A new dialog is created on each tap and shown under the tag "Email".
        emailFragment = new EmailOptionDialog();
        emailFragment.show(getSupportFragmentManager(), "Email");
    }

    /**
     * A null part is ignored, so neither the toolbar nor the fragments change.
     */
    @Override
    public void onProductFound(Product2 part) {
        if (part != null) {
            // This lookup is only kept in the embedded layout; the else branch replaces it with a
            // freshly built fragment.
            resultFragment = (EvvaRexResultFragment) getSupportFragmentManager().findFragmentById(com.belrelor.products.R.id.evvarex_result_fragment);
            if (getAppInstance().isDebugEnabled()) {
                findViewById(com.belrelor.products.R.id.imgMail).setVisibility(View.VISIBLE);
                ((ImageView) findViewById(com.belrelor.products.R.id.imgMail))
                        .setImageResource(com.belrelor.products.R.drawable.selector_message);
                findViewById(com.belrelor.products.R.id.imgMail).setEnabled(true);
                findViewById(com.belrelor.products.R.id.imgMail).setOnClickListener(clickListener);
                // The embedded fragment is reused and updated in place rather than recreated.
                resultFragment.showPart(part);
            } else {
                resultFragment = EvvaRexResultFragment.newInstance(part);
                fragmentTransaction = fragmentManager.beginTransaction();
                // Animations are set before replace so they apply to this transaction.
                setFragmentAnimations(fragmentTransaction);
                fragmentTransaction.replace(com.belrelor.products.R.id.evvaRex_container,
                        resultFragment);
                // Being on the back stack lets goBack pop back to the input fragment.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        }
    }

    @Override
    public void onOptionSelected(int action, String optionalData) {
        // Actions 0 and 1 behave the same: store the optional data as the recipient and send the
        // link email. Action 2 opens the BOM preview for the current part and needs resultFragment
        // to be set.
        switch (action) {
            case 0:
                selectedModel = optionalData;
                refreshResult();
                break;
            case 1:
                selectedModel = optionalData;
                refreshResult();
                break;
            case 2:
                openBomPreview(resultFragment.part.partNumber, resultFragment.part.description, 0, resultFragment.part.dataSheetLink);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectionChanged(String selectedValue) {
        // The three known names are matched case-insensitively; any other value leaves the
        // description empty.
        String text = "";
        if (selectedValue.equalsIgnoreCase("Cube-iT")) {
            text = getString(com.belrelor.products.R.string.wm_cubeit_description);

        } else if (selectedValue.equalsIgnoreCase("ThinLine II")) {
            text = getString(com.belrelor.products.R.string.wm_thinline_description);

        } else if (selectedValue.equalsIgnoreCase("Standard")) {
            text = getString(com.belrelor.products.R.string.wm_standard_description);
        }
        // If the layout has no embedded result fragment, the lookup returns null and nothing is
        // shown.
        resultFragment = (EvvaRexResultFragment) getSupportFragmentManager()
                .findFragmentById(com.belrelor.products.R.id.evvarex_result_fragment);
        if (resultFragment != null)
            resultFragment.showDefaultDescription(text);
    }

    public void goBack() {
        hideKeyboard();
        // More than one entry means a result sits above the input, so that entry is popped; with
        // one entry, the first input, or none, as in the embedded layout, the activity finishes.
        // For example, input plus result gives 2 entries and pops to input, while input alone
        // gives 1 and finishes.
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 1) {
            // The pop must be immediate so that findFragmentById below sees the fragment now
            // showing.
            fragmentManager.popBackStackImmediate();
            Fragment current = fragmentManager.findFragmentById(
                    com.belrelor.products.R.id.evvaRex_container);
            if (current instanceof EvvaRexInputFragment)
                inputFragment = (EvvaRexInputFragment) current;
            // The returned-to input fragment is told the user is touching again.
            inputFragment.setUserTouching(true);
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

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupViews looks up toolbar views and fragments.
        setContentView(com.belrelor.products.R.layout.activity_evvarex);
        applyOrientation();
        fragmentManager = getSupportFragmentManager();
        setupViews(savedInstanceState);
    }
}
