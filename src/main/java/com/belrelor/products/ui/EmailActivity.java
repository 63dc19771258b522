/*
 * Previews the current selection in an expandable list and emails it as a PDF estimate. Either
 * recipient button starts a background thread that writes DorveRioEstimate.pdf from the
 * ReportHolder report. The thread posts what 0 to show a progress dialog and what 1 when it is
 * done. On the main thread, messageHandler then dismisses the dialog and builds the email intent
 * with that file attached. onRecipientChosen writes recipientAddress before the thread starts, and
 * sendEstimateEmail reads it later. The list uses a preview adapter in debug mode and a pinned
 * adapter fed from SelectionCache otherwise.
 */
package com.belrelor.products.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;

import app.dorverio.DorveRioPreviewAdapter;
import app.dorverio.PinnedDorveRioAdapter;
import app.data.SelectionCache;
import app.report.ReportHolder;

import dialogs.EmailOptionDialog;
import email.EmailMessage;
import email.EmailSender;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfWriter;

import utils.FileHelper;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Objects;

public class EmailActivity extends BaseActivity {
    private ExpandableListView          expandableList;
    private LinearLayout                childTitlesLayout;
    private DorveRioPreviewAdapter     connectedAdapter = null;
    private PinnedDorveRioAdapter      pinnedAdapter = null;
    private EmailOptionDialog           emailDialog = null;
    private ProgressDialog              progressDialog = null;
    /**
     * Holds the latest send thread; a second tap starts another thread and overwrites this
     * reference.
     */
    private Thread                      sendThread = null;
    /**
     * An empty string from the distributor button leaves the email without recipients.
     */
    private String                      recipientAddress = null;
    private Toolbar toolbar;
    
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // removeCallbacks in canHandleBack cannot drop these messages, since the thread was
            // never posted, so a finishing screen ignores what the thread still sends.
            if(isFinishing()) return true;
            // what 0 is posted first by the thread. The success path, both catch blocks and the
            // no-storage branch each post what 1 once, so the email is built whether or not the
            // PDF was written.
            if(msg.what == 0) {
                progressDialog = new ProgressDialog(EmailActivity.this);
                progressDialog.setMessage("Preparing values...");
                progressDialog.show();
            }
            else {
                // The email is sent only while the dialog is still showing, which ties each email
                // to the dialog that the same run opened.
                if(progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    sendEstimateEmail();
                }
            }
            return false;
        }
    });
    
    private void setupList() {
        expandableList = (ExpandableListView)findViewById(R.id.listView);
        childTitlesLayout = (LinearLayout)findViewById(R.id.lnChildTitles);
        
        // Debug mode shows the child title row with the preview adapter, while normal mode hides
        // it and builds the pinned adapter from the cached groups and children.
        boolean debugEnabled = BelreLorApp.getInstance().isDebugEnabled();
        if(debugEnabled) {
            childTitlesLayout.setVisibility(View.VISIBLE);
            connectedAdapter = new DorveRioPreviewAdapter(this, expandableList);
            expandableList.setAdapter(connectedAdapter);
        }
        else {
            childTitlesLayout.setVisibility(View.GONE);
            pinnedAdapter = new PinnedDorveRioAdapter(this, SelectionCache.getInstance().getChildrenMap(), SelectionCache.getInstance().getGroups(), true);
            expandableList.setAdapter(pinnedAdapter);
        }
        expandableList.setGroupIndicator(null);
        // Assumes the adapter has at least one group to expand.
        expandableList.expandGroup(0);
        expandableList.setDividerHeight(0);
        
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming every group click keeps the groups from being collapsed or expanded by
                // taps.
                return true;
            }
        });
    }
    
    private void startEstimateSendThread() {
        sendThread = new Thread(new Runnable() {
            
            @Override
            public void run() {
                // The dialog request is posted before any PDF work starts.
                messageHandler.sendEmptyMessage(0);
                Document pdf = new Document();
                pdf.setPageSize(PageSize.A4);
                // Without available storage no file is written, and the thread goes straight to
                // the done message.
                boolean saveFile = FileHelper.isStorageAvailable(EmailActivity.this);
                if(saveFile) {
                    String path = FileHelper.getFilePath(EmailActivity.this, "DorveRioEstimate.pdf");
                    try {
                        FileOutputStream os = new FileOutputStream(path);
                        // The writer must be bound to the document and stream before open so that
                        // the generated content goes into the file.
                        PdfWriter.getInstance(pdf, os);
                        pdf.open();
                        ReportHolder.getInstance().getReport().generate(pdf, EmailActivity.this);
                        pdf.close();
                        messageHandler.sendEmptyMessage(1);
                    } 
                    catch (FileNotFoundException e) {
                        e.printStackTrace();
                        messageHandler.sendEmptyMessage(1);
                    }
                    catch(DocumentException ex) {
                        ex.printStackTrace();
                        messageHandler.sendEmptyMessage(1);
                    } finally {
						// Closing the document also runs after either caught exception.
						pdf.close();
					}
                }
                else {
                    messageHandler.sendEmptyMessage(1);
                }
                
            }
        });
        sendThread.start();
    }
    
    private void sendEstimateEmail() {
        EmailMessage message = new EmailMessage();
        message.setSubject("Cable Fill Estimate");
        ArrayList<String> recipients = new ArrayList<String>();
        if(recipientAddress != null && recipientAddress.length() > 0) recipients.add(recipientAddress);
        ArrayList<String> attachments = new ArrayList<String>();
        // Uses the same path the thread wrote to, so the attachment is whatever the last
        // successful run produced.
        attachments.add(FileHelper.getFilePath(this, "DorveRioEstimate.pdf"));
        message.setAttachments(attachments);
        message.setRecipients(recipients);
        message.setBody("Hi, <br/> Please find the cable fill estimate attached with this mail.");
        Intent intent = EmailSender.getInstance().buildIntent(message, this);
        // Request code 10; the result is ignored because handleActivityResult is empty.
        startIntentForResult(intent, 10);
    }
    
    private void onRecipientChosen(boolean isRep, String email) {
        recipientAddress = email;
        // The distributor button always starts a send, with an empty address. The tech button
        // passes a fixed non-empty address and so also starts one. A non-rep call with an empty
        // address starts nothing.
        if(isRep || (email.length() > 0)) {
            startEstimateSendThread();
        }
    }
    
    private View.OnClickListener clickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.btnEmailToDestributer:                
                    onRecipientChosen(true, "");
                    break;
                case R.id.btnEmailTech:
                    onRecipientChosen(false, "helpdesk@vendor.example");
                    break;
            }
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyOrientation();
        setContentView(R.layout.activity_dorverio_calculator_email);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitleTextColor(Color.WHITE);
        setToolbar(toolbar);
        setupToolbarBack();
        title.setText(getString(R.string.app_name));
        title.setGravity(Gravity.CENTER);

        final float scale = getResources().getDisplayMetrics().density;
        //Converting 76dp to pixels of the device.
        int imgWdt = (int) (76 * scale + 0.5f);
        // Right padding in device pixels; for example, a density of 2.0 gives (int)(152.5) = 152
        // px.
        title.setPadding(0, 0, imgWdt, 0);
        ActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException at once if no support action bar was set by setToolbar.
        Objects.requireNonNull(actionBar);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_new);
        setupList();
        findViewById(R.id.btnEmailTech).setOnClickListener(clickListener);
        findViewById(R.id.btnEmailToDestributer).setOnClickListener(clickListener);
    }

    @Override
    protected void onDestroy() {
        // Clears only the reference; a running thread continues, and messageHandler ignores its
        // messages once the activity is finishing.
        sendThread = null;
        super.onDestroy();
    }
    
    @Override
    protected boolean canHandleBack() {
        if(messageHandler != null) messageHandler.removeCallbacks(sendThread);
        finish();
        slideRightTransition();
        return true;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        switch(menuId) {
            case android.R.id.home:
                // The toolbar's up arrow finishes without the slide transition that canHandleBack
                // adds.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
