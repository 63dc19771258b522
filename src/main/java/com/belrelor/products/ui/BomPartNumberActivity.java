/*
 * Collects one part number, description and quantity in a full-window form and appends them as a
 * BomLine to the shared SelectionCache list. Add rejects an empty part-number field and any part
 * number already cached, case ignored, each with a message, and otherwise stores the line, sets
 * RESULT_OK and finishes. The close icon finishes without setting a result, so a caller that waits
 * for RESULT_OK, as BomPreviewActivity does for request 1001, does not redraw.
 */
package com.belrelor.products.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.belrelor.products.R;

import app.data.SelectionCache;
import model.BomLine;
import util.AlertDialogs;
import util.NumberParser;

import java.util.ArrayList;

public class BomPartNumberActivity extends BaseActivity {

    private EditText partNumberInput = null;
    private EditText descriptionInput = null;
    private EditText quantityInput = null;

    /**
     * Stretches the window to the full screen on a white background, then focuses the part-number
     * field with the keyboard open.
     */
    private void initViews() {
        getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(R.color.white);
        partNumberInput = (EditText) findViewById(R.id.editTextPartNumber);
        descriptionInput = (EditText) findViewById(R.id.edtTextDescription);
        quantityInput = (EditText) findViewById(R.id.edtTextQuantity);
        showKeyBoard(partNumberInput);
        findViewById(R.id.btnAddPartNumber).setOnClickListener(clickListener);
        findViewById(R.id.imgClose).setOnClickListener(clickListener);
    }

    /**
     * Back finishes with the right-slide transition and sets no result.
     */
    @Override
    protected boolean canHandleBack() {
        finish();
        slideRightTransition();
        return true;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imgClose:
                    finish();
                    break;
                case R.id.btnAddPartNumber:
                    // An empty field stops here with a message, and nothing is added to the cache.
                    if (partNumberInput.getText().toString().length() <= 0) {
                        AlertDialogs.showMessage(BomPartNumberActivity.this, getString(R.string.part_number_required_));
                        return;
                    }
                    BomLine line = new BomLine();
                    line.partNumber = partNumberInput.getText().toString().trim();
                    line.description = descriptionInput.getText().toString().trim();
                    String text = quantityInput.getText().toString().trim();
                    line.quantity = NumberParser.parseInt(text);
                    // An empty url makes BomPreviewActivity hide the link row for this line.
                    line.url = "";
                    ArrayList<BomLine> arrayList = SelectionCache.getInstance().getItems();
                    boolean doExistPartNumber = false;
                    // Duplicates are checked case-insensitively, so a cache holding "ab-1" rejects
                    // "AB-1". A null or empty cache is replaced by a new list, which setItems then
                    // stores; otherwise the line goes into the cached list itself.
                    if (arrayList != null && arrayList.size() > 0) {
                        for (BomLine l : arrayList)
                            if (l.partNumber.equalsIgnoreCase(line.partNumber)) {
                                doExistPartNumber = true;
                                break;
                            }
                    } else {
                        arrayList = new ArrayList<BomLine>();
                    }
                    if (doExistPartNumber) {
                        AlertDialogs.showMessage(BomPartNumberActivity.this, getString(R.string.partnumber_already_exist));
                        return;
                    }
                    arrayList.add(line);
                    SelectionCache.getInstance().setItems(arrayList);

                    // RESULT_OK is what makes BomPreviewActivity redraw its rows from the cache.
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void handleActivityResult(int requestCode, int resultCode,
                                        Intent data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in place when the window and layout
        // are created.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bom_partnumber_block);
        initViews();
    }

}
