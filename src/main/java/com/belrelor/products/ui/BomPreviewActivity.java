/*
 * Shows the BOM lines held in SelectionCache as rows and lets the user edit quantities and some
 * part numbers, delete or clear lines, add every line to the cart table, or email the list as a
 * PDF. renderItems rebuilds rows from the cache and syncItemsFromViews copies row edits back while
 * building previewParts, so row i and cache entry i must stay aligned. Email is a chain:
 * showEmailDialog, then onOptionSelected stores the address and starts generatePdf on a worker
 * thread, whose messages to handler show a progress dialog and finally call sendEmail.
 * BomPartNumberActivity adds to the same cache, and its RESULT_OK makes this screen redraw.
 */
package com.belrelor.products.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;
import com.belrelor.products.ui.nui.activity.BasicActivity;

import app.model.CartItem;
import listeners.ResultListener;
import app.database2.DaoProvider;
import app.data.SelectionCache;
import app.database.TableDao;
import dialogs.EmailOptionDialog;
import email.EmailMessage;
import email.EmailSender;
import logging.AppLog;
import model.BomLine;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfWriter;
import app.report.ReportHolder;
import report.ReportStyles;
import util.AlertDialogs;
import utils.FileHelper;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BomPreviewActivity extends BasicActivity implements
        ResultListener {

    private Toolbar toolbar;
    private EmailOptionDialog emailDialog = null;
    private ProgressDialog progressDialog = null;
    /**
     * Set by onOptionSelected and read only by sendEmail as the CC address.
     */
    private String recipientEmail = null;
    private Thread pdfThread = null;
    private ListView listView = null;
    /**
     * Rebuilt by each syncItemsFromViews and read by the PDF worker thread; null until the first
     * sync.
     */
    private ArrayList<BomLine> previewParts = null;


    private Button editButton;
    private Button clearButton;

    /**
     * Writes each cached line to the cart table in its own transaction, keyed by part number. A
     * line with quantity 0 is first set to 1 in the cache itself. An existing cart row gets the
     * sum, e.g. a cart count of 3 and a line quantity of 2 store 5; otherwise a new row is saved
     * with the line's quantity. A toast follows each committed line, and an empty cache writes
     * nothing.
     */
    private void addItemsToCart() {

        TableDao table = DaoProvider.getInstance().getCartTable();
        List<BomLine> lines = SelectionCache.getInstance().getItems();
        if (lines.size() > 0) {

            for (int i = 0; i < lines.size(); i++) {
                // Begin, mark successful, end in finally: a lookup or save that throws never
                // reaches the success mark, and the transaction is still ended.
                BelreLorApp.database.beginTransaction();
                try {
                    int oldQuantity = 0;
                    CartItem item = new CartItem();
                    // quotes are doubled so the part number stays inside the SQL literal
                    String where = " PartNumber = '" + lines.get(i).partNumber.replace("'", "''")
                            + "'";
                    ArrayList<CartItem> itemList = (ArrayList<CartItem>) table
                            .findOrdered(where, null);
                    if (lines.get(i).quantity == 0) {
                        // If default/actual qty is 0, take it as 1
                        lines.get(i).quantity = 1;
                    }
                    // When several cart rows share this part number, only the first row's count is
                    // added to.
                    if (itemList != null && itemList.size() > 0) {
                        oldQuantity = itemList.get(0).count;
                        item.partNumber = lines.get(i).partNumber;
                        // The part number also serves as the product name, in both the update and
                        // the new row.
                        item.productName = lines.get(i).partNumber;
                        item.productDescription = lines.get(i).description;
                        item.count = oldQuantity
                                + lines.get(i).quantity;
                        table.update(item, where, null);
                    } else {
                        item.partNumber = lines.get(i).partNumber;
                        item.productName = lines.get(i).partNumber;
                        item.productDescription = lines.get(i).description;
                        item.count = lines.get(i).quantity;
                        table.save(item);
                    }

                    BelreLorApp.database.setTransactionSuccessful();
                    Toast.makeText(this, getString(R.string.alert_item_added), Toast.LENGTH_SHORT).show();
                } finally {
                    BelreLorApp.database.endTransaction();
                }
            }
        }
    }

    /**
     * Rebuilds every row from the cache, so edits typed into the old rows are lost unless
     * syncItemsFromViews ran first. Rows are numbered from 1 for display, while each delete icon's
     * tag holds the 0-based cache index, e.g. row "3" is tagged "2".
     */
    private void renderItems(boolean editable) {
        LinearLayout rootview = (LinearLayout) findViewById(R.id.layoutItemContainer);
        rootview.removeAllViews();
        List<BomLine> getBOM = SelectionCache.getInstance().getItems();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        int index = 0;
        for (BomLine line : getBOM) {
            index++;
            View itemView = inflater.inflate(R.layout.layout_bom_list_item,
                    null);
            ((TextView) itemView.findViewById(R.id.txtitem)).setText("" + index);
            ((TextView) itemView.findViewById(R.id.txtPartNumber))
                    .setText(line.partNumber);
            ((EditText) itemView.findViewById(R.id.edtPartNumber))
                    .setText(line.partNumber);
            // Descriptions over 60 characters are cut, e.g. a 75-character text shows its first 60
            // followed by "..."; previewParts later copies this shown text rather than the cached
            // one.
            if (line.description.length() > 60) {
                ((TextView) itemView.findViewById(R.id.txtDescription))
                        .setText(line.description.substring(0, 60) + "...");
            } else {
                ((TextView) itemView.findViewById(R.id.txtDescription))
                        .setText(line.description);
            }
            // Zero or negative quantities show as 1 without changing the cache; a later sync reads
            // that 1 back into it.
            if (line.quantity > 0) {
                ((EditText) itemView.findViewById(R.id.txtQty)).setText(""
                        + line.quantity);
            } else {
                ((EditText) itemView.findViewById(R.id.txtQty)).setText("1");
            }
            // Only edit mode lets the quantity field take input, with the field background;
            // read-only rows are transparent and disabled.
            if (editable) {
                ((EditText) itemView.findViewById(R.id.txtQty)).setEnabled(true);
                ((EditText) itemView.findViewById(R.id.txtQty)).setBackgroundResource(R.drawable.field_bg);
            } else {
                ((EditText) itemView.findViewById(R.id.txtQty)).setEnabled(false);
                ((EditText) itemView.findViewById(R.id.txtQty)).setBackgroundResource(android.R.color.transparent);
            }
            LinearLayout layoutURL= ((LinearLayout) itemView
                    .findViewById(R.id.layoutUrl));
            // An empty url hides the link row; BomPartNumberActivity stores exactly that for the
            // lines it adds.
            if(line.url.equals("")){
               layoutURL .setVisibility(View.GONE);


            }else{
                layoutURL.setVisibility(View.VISIBLE);
                ((TextView) itemView
                        .findViewById(R.id.txtUrl)).setText(line.url);

            }


            // Read-only rows hide the delete icon and show the part number as text. In edit mode
            // only lines whose description contains "junctions", case ignored, swap that text for
            // the editable part-number row.
            if (!editable) {
                ((ImageView) itemView.findViewById(R.id.imgDelete))
                        .setVisibility(View.GONE);
                ((TextView) itemView.findViewById(R.id.txtPartNumber)).setVisibility(View.VISIBLE);
            } else {
                if (line.description
                        .toLowerCase().contains(
                                "junctions")) {
                    itemView.findViewById(R.id.lnPartNumber).setVisibility(
                            View.VISIBLE);
                    ((TextView) itemView.findViewById(R.id.txtPartNumber)).setVisibility(View.GONE);
                }

                ((ImageView) itemView.findViewById(R.id.imgDelete))
                        .setVisibility(View.VISIBLE);
                ((ImageView) itemView.findViewById(R.id.imgDelete))
                        .setTag("" + (index - 1));
                ((ImageView) itemView.findViewById(R.id.imgDelete)).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {
                        AlertDialogs.showConfirm(BomPreviewActivity.this, BomPreviewActivity.this.getString(R.string.app_name), getString(R.string.are_you_sure_to_delete), getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // On yes, rows are synced into the cache before the removal so
                                // edits in other rows survive and row indexes still match cache
                                // indexes; then the tagged entry is removed and the rows are
                                // redrawn editable.
                                String id = v.getTag()
                                        .toString();
                                syncItemsFromViews();
                                SelectionCache.getInstance().getItems()
                                        .remove(Integer.parseInt(id));
                                renderItems(true);
                            }
                        }, getString(android.R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                    }
                });


            }
            rootview.addView(itemView);
        }

        // Clear is enabled on every render, including after confirmClear disabled it.
        clearButton.setEnabled(true);
    }

    /**
     * Both buttons must be bound before the first renderItems, which enables clearButton. The
     * first render is read-only.
     */
    private void setupButtons() {
        findViewById(R.id.tvEmail).setOnClickListener(clickListener);
        findViewById(R.id.tvAddToCart).setOnClickListener(clickListener);
        editButton = (Button) findViewById(R.id.btnEditBom);
        clearButton = (Button) findViewById(R.id.btnClear);
        editButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
        renderItems(false);
    }

    /**
     * Built while the activity is constructed on the main thread, so the worker's messages are
     * handled there. Message 0 opens the progress dialog; any other value closes it and sends the
     * mail with the PDF attached.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // A screen left while the PDF is written shows no dialog and starts no mail.
            if (isFinishing()) return true;
            if (msg.what == 0) {
                progressDialog = new ProgressDialog(BomPreviewActivity.this);
                progressDialog.setMessage("Preparing values...");
                progressDialog.show();
            } else {
                // The mail starts only while the dialog from message 0 is still showing, so it is
                // sent at most once for each dialog.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    sendEmail(true);
                }
            }
            return false;
        }
    });

    /**
     * Posts 0 before any work, writes an A4 PDF of previewParts to BillOfMaterial.pdf at the
     * FileHelper path, then posts 1. Message 1 is also posted when storage is unavailable, the
     * file cannot be opened or the document fails, so the progress dialog closes in those cases
     * too.
     */
    private void generatePdf() {
        pdfThread = new Thread(new Runnable() {

            @Override
            public void run() {
                handler.sendEmptyMessage(0);
                Document doc = new Document();
                doc.setPageSize(PageSize.A4);
                if (FileHelper.isStorageAvailable(BomPreviewActivity.this)) {
                    String path = FileHelper.getFilePath(
                            BomPreviewActivity.this, "BillOfMaterial.pdf");

                    try {
                        // The writer is attached before doc.open so rendered content is written to
                        // the file stream.
                        PdfWriter.getInstance(doc, new FileOutputStream(path));
                        doc.open();
                        ReportStyles pdfReport = ReportHolder.getInstance()
                                .getStyles();

                        // previewParts holds the values from the last syncItemsFromViews, which
                        // the email click runs before the dialog opens.
                        pdfReport.render(doc, BomPreviewActivity.this,
                                previewParts);
                        doc.close();
                        handler.sendEmptyMessage(1);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(1);
                    } catch (DocumentException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        doc.close();
                    }
                } else {
                    handler.sendEmptyMessage(1);
                }
            }

        });
        pdfThread.start();
    }

    /**
     * Copies each row's quantity and part number back into the cache. It also builds previewParts,
     * which holds the shown (possibly cut) descriptions. Row i must match cache entry i. An empty
     * quantity field keeps the cached quantity; other text must be an integer, since
     * Integer.parseInt throws on non-numeric text.
     */
    private void syncItemsFromViews() {
        List<BomLine> getBOM = SelectionCache.getInstance().getItems();
        previewParts = new ArrayList<BomLine>();
        LinearLayout rootview = (LinearLayout) findViewById(R.id.layoutItemContainer);
        for (int i = 0; i < rootview.getChildCount(); i++) {
            View child = rootview.getChildAt(i);
            String qtyText = ((EditText) child
                    .findViewById(R.id.txtQty)).getText().toString();
            if (qtyText.length() > 0) {
                getBOM.get(i).quantity = Integer.parseInt(qtyText);
            }
            getBOM.get(i).partNumber = ((EditText) child
                    .findViewById(R.id.edtPartNumber)).getText().toString();

            BomLine line = new BomLine();
            line.number = getBOM.get(i).number;
            line.partNumber = getBOM.get(i).partNumber;
            line.quantity = getBOM.get(i).quantity;
            line.url = getBOM.get(i).url;
            line.description = ((TextView) child
                    .findViewById(R.id.txtDescription)).getText().toString();
            previewParts.add(line);
        }
        // Logs each cached description beside the shown one; this relies on the row count equaling
        // the cache size, as it does for rows built by renderItems.
        for (int i = 0; i < getBOM.size(); i++) {
            AppLog.log("getBOM " + getBOM.get(i).description);
            AppLog.log("TEmp BOM  " + previewParts.get(i).description);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                // Adds to the cart straight from the cache, with no sync of the rows first.
                case R.id.tvAddToCart:
                    addItemsToCart();
                    break;
                case R.id.tvEmail:
                    // Email is offered only for a non-empty cache, and the rows are synced first
                    // so the PDF uses the current values.
                    if (SelectionCache.getInstance().getItems().size() > 0) {
                        syncItemsFromViews();
                        showEmailDialog();
                    }
                    break;
                case R.id.btnAddPartNumber:
                    openAddPartNumber();
                    break;
                case R.id.imgBack:
                    syncItemsFromViews();
                    goBack();
                    break;
                case R.id.btnEditBom:
                    // Syncing after the toggle rebuilds previewParts from the newly drawn rows.
                    toggleEditMode();
                    syncItemsFromViews();
                    break;
                case R.id.btnClear:
                    // Clearing is offered only when the cache holds lines.
                    if (SelectionCache.getInstance().getItems().size() > 0) {
                        confirmClear();
                    }
                    break;
                default:
                    break;
            }

        }

    };

    /**
     * On yes, empties the cached list in place, the same list the other BOM screens read, removes
     * every row and disables Edit and Clear; no just dismisses the dialog.
     */
    protected void confirmClear() {
        AlertDialogs.showConfirm(this, getString(R.string.app_name), getString(R.string.are_you_sure_to_clear), getString(android.R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SelectionCache.getInstance().getItems().clear();
                ((LinearLayout) findViewById(R.id.layoutItemContainer)).removeAllViews();
                editButton.setEnabled(false);
                clearButton.setEnabled(false);
            }
        }, getString(android.R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    public void goBack() {
        finish();
        applyRightSlideTransition();

    }

    /**
     * The chosen address comes back through onOptionSelected, which starts the PDF.
     */
    public void showEmailDialog() {
        emailDialog = new EmailOptionDialog(false);
        emailDialog.show(getSupportFragmentManager(), "Email");
    }

    /**
     * Puts a fixed mailbox in the To list and the chosen address in CC when it is non-empty. Only
     * the PDF branch sets the To list, the body and the attachment, whose path is the one
     * generatePdf writes; otherwise only CC is set. The mail intent is launched with request code
     * 10.
     */
    private void sendEmail(boolean includePdfFile) {
        EmailMessage message = new EmailMessage();
        message.setSubject("Bill of Material Information");
        ArrayList<String> to = new ArrayList<String>();
        ArrayList<String> cc = new ArrayList<String>();
        to.add("info@vendor.example");
        if (recipientEmail != null && recipientEmail.length() > 0) {
            cc.add(recipientEmail);
        }
        if (includePdfFile) {
            ArrayList<String> attachments = new ArrayList<String>();
            String filePath = FileHelper.getFilePath(BomPreviewActivity.this,"BillOfMaterial.pdf");
            attachments.add(filePath);
            message.setAttachments(attachments);
            message.setRecipients(to);
            message.setCc(cc);
            message.setBody("Hi, <br/><br/> Please find the Bill of Material information attached with this mail.");
        } else {
            message.setCc(cc);
        }
        Intent intent = EmailSender.getInstance().buildIntent(message, this);
        launchActivityForResult(intent, 10);
    }

    /**
     * The button's tag tracks the mode and must be set before the first press, since getTag is
     * read unguarded. Tag "1" means read-only: it becomes 0 with "Done" and the rows turn
     * editable. Any other tag means editing: it becomes 1 with "Edit", and edits are synced into
     * the cache before the read-only redraw, which would otherwise drop them.
     */
    protected void toggleEditMode() {
        if (editButton.getTag().toString().equalsIgnoreCase("1")) {
            editButton.setTag(0);
            editButton.setText("Done");
            renderItems(true);
        } else {
            editButton.setTag(1);
            editButton.setText("Edit");
            hideKeyboard();
            syncItemsFromViews();
            renderItems(false);
        }
    }

    /**
     * Request code 1001 is the one onActivityResult checks before redrawing.
     */
    protected void openAddPartNumber() {
        Intent intent = new Intent(this, BomPartNumberActivity.class);
        startActivityForResult(intent, 1001);
    }

    /**
     * The address is stored before the PDF thread starts, because sendEmail reads it when the
     * thread's final message arrives.
     */
    @Override
    public void onOptionSelected(int requestCode, String email) {
        recipientEmail = email;
        generatePdf();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        // A RESULT_OK from the add screen redraws the rows read-only from the cache, which now
        // holds the new line.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            renderItems(false);
        }
    }

    /**
     * The result is set before super.onBackPressed finishes the screen so the caller receives
     * RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bom_list_preview);
        toolbar = findViewById(R.id.toolbar);
        TextView tvTitle =  toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitleTextColor(Color.WHITE);
        setToolbar(toolbar);
        setupActionBarNavigation();
        tvTitle.setText(getString(R.string.cart_email_subject_bill));
        ActionBar ab = getSupportActionBar();
        // requireNonNull throws if getSupportActionBar returns null after the toolbar is set.
        Objects.requireNonNull(ab).setHomeAsUpIndicator(R.drawable.ic_back_new);
        setOrientationFromConfig();
        // The rows are drawn before the part-number message is checked.
        setupButtons();
        showInvalidPartNumberMessage();
    }

    /**
     * BOMActivity passes a part number in PART_NUMBER when its emptyResults flag was false, or an
     * empty string; only a non-empty value shows the invalid-part-number message.
     */
    private void showInvalidPartNumberMessage() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String partNumber = getIntent().getStringExtra("PART_NUMBER");
            if (partNumber.length() > 0) {
                AlertDialogs.showMessage(BomPreviewActivity.this, String.format(
                        getString(R.string.invalid_part_number_message),
                        partNumber));
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bom_preview, menu);
        // This menu item opens the same add screen, with request code 1001, as btnAddPartNumber.
        MenuItem mSearch = menu.findItem(R.id.imgAddPartNumber);
        mSearch.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                openAddPartNumber();
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home up sets RESULT_OK and finishes, as back does.
        if (id == android.R.id.home) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
