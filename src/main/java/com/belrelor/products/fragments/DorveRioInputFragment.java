/*
 * Form for three cable categories, keyed 1, 2 and 3 to the 5e, 6 and 6a fields, each with outer
 * diameter, maximum fill and recommended fill. onCreateView inflates the layout, wires the
 * estimate button and calls bindViews, which sets up the header by the app's debug flag and
 * prefills from the category table. On estimate, validateInputs stops at the first bad field. Only
 * when every field passes and the listener taken in onAttach is set, three CableFillSpec objects
 * are built with the percentages turned into fractions and sent to that listener. Back and help
 * call into the host DorveRioActivity.
 */
package com.belrelor.products.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;
import com.belrelor.products.ui.DorveRioActivity;

import java.util.ArrayList;

import app.data.DialogBuilder;

import app.database2.DaoProvider;

import model.CableFillSpec;

import model.Category;

import util.AlertDialogs;

import util.NumberParser;

public class DorveRioInputFragment extends Fragment {

    private EditText editOd5e;
    private EditText editOd6;
    private EditText editOd6a;

    private EditText editMax5e;
    private EditText editMax6a;
    private EditText editMax6;

    private EditText editRec5e;
    private EditText editRec6a;
    private EditText editRec6;
    /**
     * Created in bindViews and again for each estimate, which puts its three specs here; this
     * same list goes to the listener.
     */
    ArrayList<CableFillSpec> categoryItems;

    /**
     * Set in onAttach from the host activity; while null, estimates are not sent.
     */
    private OnDorveRioInputListener listener = null;

    public interface OnDorveRioInputListener {
        void onEstimate(ArrayList<CableFillSpec> categories);
    }

    private void bindViews(View v) {

        editOd5e = (EditText) v.findViewById(R.id.editTextCategory5eOD);
        editOd6 = (EditText) v.findViewById(R.id.editTextCategory6OD);
        editOd6a = (EditText) v.findViewById(R.id.editTextCategory6aOD);
        editMax5e = (EditText) v.findViewById(R.id.editTextCategory5eMaximum);
        editMax6a = (EditText) v.findViewById(R.id.editTextCategory6aMax);
        editMax6 = (EditText) v.findViewById(R.id.editTextCategory6Max);
        editRec5e = (EditText) v.findViewById(R.id.editTextCategory5eRecommend);
        editRec6a = (EditText) v.findViewById(R.id.editTextCategory6aRecommend);
        editRec6 = (EditText) v.findViewById(R.id.editTextCategory6Recommend);

        // Only the three diameter fields get the focus listener, and it does nothing.
        editOd5e.setOnFocusChangeListener(focusChangeListener);
        editOd6.setOnFocusChangeListener(focusChangeListener);
        editOd6a.setOnFocusChangeListener(focusChangeListener);

        // Without debug: hide mail and search, set the title, wire back and show help. With debug
        // the whole header row is hidden instead.
        if (!BelreLorApp.getInstance().isDebugEnabled()) {

            v.findViewById(R.id.imgMail).setVisibility(View.GONE);
            v.findViewById(R.id.btnShowSearch).setVisibility(View.GONE);

            TextView txtHeader = (TextView) v.findViewById(R.id.txtTitle);
            txtHeader.setText(getString(R.string.estimated_cable_fill_caption));

            // Back requires the host to be a DorveRioActivity; any other host throws
            // ClassCastException here.
            v.findViewById(R.id.imgBack).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    ((DorveRioActivity) getActivity()).goBack();
                }
            });

            setHelpMargin(v, 0);

            v.findViewById(R.id.imgHelp).setVisibility(View.VISIBLE);
            // Help shares the estimate listener, which tells the two apart by view id.
            v.findViewById(R.id.imgHelp).setOnClickListener(estimateClickListener);

        } else {

            v.findViewById(R.id.lnHeader).setVisibility(View.GONE);
        }

        categoryItems = new ArrayList<CableFillSpec>();
        fillCategoryDefaults();
    }

    private void fillCategoryDefaults() {

        // The result is cast to ArrayList<Category>; null or empty leaves every field as the
        // layout inflated it.
        ArrayList<Category> items = (ArrayList<Category>) DaoProvider.getInstance().getCategoryTable()
                .findFirst("CategoryId");

        if (items != null && items.size() > 0) {

            for (Category category : items) {

                // Ids 1, 2 and 3 fill the 5e, 6 and 6a fields; any other id is skipped, and a
                // repeated id overwrites the earlier text. Max and recommended always start at 100
                // and 50.
                switch (category.categoryId) {
                    case 1:
                        editOd5e.setText(AlertDialogs.formatValue(String.valueOf(category.od)));
                        editMax5e.setText("100");
                        editRec5e.setText("50");

                        break;

                    case 2:
                        editOd6.setText(AlertDialogs.formatValue(String.valueOf(category.od)));
                        editMax6.setText("100");
                        editRec6.setText("50");

                        break;

                    case 3:
                        editOd6a.setText(AlertDialogs.formatValue(String.valueOf(category.od)));
                        editMax6a.setText("100");
                        editRec6a.setText("50");

                        break;

                    default:
                        break;
                }

            }
        }
    }

    private void setHelpMargin(View v, int margin) {

        // The cast requires imgHelp's parent to be a LinearLayout.
        LinearLayout.LayoutParams lnHelpParams = (LinearLayout.LayoutParams) v.findViewById(R.id.imgHelp)
                .getLayoutParams();
        lnHelpParams.rightMargin = margin;
        v.findViewById(R.id.imgHelp).setLayoutParams(lnHelpParams);

    }

    private OnClickListener estimateClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnEstimate:
                    if (validateInputs()) {

                        // Inputs that pass validation still produce nothing while no listener is
                        // attached.
                        if (listener != null) {

                            // Each estimate starts a list of its own three specs.
                            categoryItems = new ArrayList<CableFillSpec>();
                            CableFillSpec spec5e = new CableFillSpec();
                            double outerDiameter = NumberParser
                                    .round(NumberParser.parseDouble(editOd5e.getText().toString()));
                            spec5e.category = 1;
                            spec5e.outerDiameter = outerDiameter;
                            // Percent becomes a fraction: "100" gives 1.0 and "50" gives 0.5.
                            spec5e.maxFill = NumberParser.parseDouble(editMax5e.getText().toString()) / 100.0;
                            spec5e.recommendedFill = NumberParser.parseDouble(editRec5e.getText().toString()) / 100.0;

                            categoryItems.add(spec5e);

                            CableFillSpec spec6 = new CableFillSpec();
                            outerDiameter = NumberParser.round(NumberParser.parseDouble(editOd6.getText().toString()));
                            spec6.category = 2;
                            spec6.outerDiameter = outerDiameter;
                            spec6.maxFill = NumberParser.parseDouble(editMax6.getText().toString()) / 100.0;
                            spec6.recommendedFill = NumberParser.parseDouble(editRec6.getText().toString()) / 100.0;

                            categoryItems.add(spec6);

                            CableFillSpec spec6a = new CableFillSpec();
                            outerDiameter = NumberParser.round(NumberParser.parseDouble(editOd6a.getText().toString()));
                            spec6a.category = 3;
                            spec6a.outerDiameter = outerDiameter;
                            spec6a.maxFill = NumberParser.parseDouble(editMax6a.getText().toString()) / 100.0;
                            spec6a.recommendedFill = NumberParser.parseDouble(editRec6a.getText().toString()) / 100.0;

                            categoryItems.add(spec6a);

                            listener.onEstimate(categoryItems);
                        }
                    }

                    break;

                // After showing help this case falls into default, which only breaks.
                case R.id.imgHelp:
                    ((DorveRioActivity) getActivity()).showHelpDialog(0);

                default:
                    break;
            }
        }
    };

    /**
     * Checks run 5e, then 6, then 6a; per category: diameter empty, recommended empty, max empty,
     * recommended over 100, max over 100. Text is trimmed, so blanks count as empty. Only the
     * upper bound is checked, so "100" passes and "101" fails.
     */
    private boolean validateInputs() {
        int messageResId = 0;
        View fieldToFocus = null;

        if (editOd5e.getText().toString().trim().length() <= 0) {

            messageResId = R.string.validation_od_5e;
            showError(getString(messageResId));
            fieldToFocus = editOd5e;

        } else if (editRec5e.getText().toString().trim().length() <= 0) {

            messageResId = R.string.validation_rec_fill_5e;
            showError(getString(messageResId));
            fieldToFocus = editRec5e;

        } else if (editMax5e.getText().toString().trim().length() <= 0) {

            messageResId = R.string.validation_max_fill_5e;
            showError(getString(messageResId));
            fieldToFocus = editMax5e;

        } else if (NumberParser.parseInt(editRec5e.getText().toString().trim()) > 100) {

            messageResId = R.string.validation_rec_fill_max_5e;
            showError(getString(messageResId));
            fieldToFocus = editRec5e;

        } else if (NumberParser.parseInt(editMax5e.getText().toString().trim()) > 100) {

            messageResId = R.string.validation_max_fill_max_5e;
            showError(getString(messageResId));
            fieldToFocus = editMax5e;

        } else if (editOd6.getText().toString().trim().length() <= 0) {

            messageResId = R.string.validation_od_6;
            showError(getString(messageResId));
            fieldToFocus = editOd6;

        } else if (editRec6.getText().toString().trim().length() <= 0) {

            messageResId = R.string.validation_rec_fill_6;
            showError(getString(messageResId));
            fieldToFocus = editRec6;

        } else if (editMax6.getText().toString().trim().length() <= 0) {

            messageResId = R.string.validation_max_fill_6;
            showError(getString(messageResId));
            fieldToFocus = editMax6;

        } else if (NumberParser.parseInt(editRec6.getText().toString().trim()) > 100) {

            messageResId = R.string.validation_rec_fill_max_6;
            showError(getString(messageResId));
            fieldToFocus = editRec6;

        } else if (NumberParser.parseInt(editMax6.getText().toString().trim()) > 100) {

            messageResId = R.string.validation_max_fill_max_6;
            showError(getString(messageResId));
            fieldToFocus = editMax6;

        } else if (editOd6a.getText().toString().trim().length() <= 0) {

            messageResId = R.string.validation_od_6a;
            showError(getString(messageResId));
            fieldToFocus = editOd6a;

        } else if (editRec6a.getText().toString().trim().length() <= 0) {

            messageResId = R.string.validation_rec_fill_6a;
            showError(getString(messageResId));
            fieldToFocus = editRec6a;

        } else if (editMax6a.getText().toString().trim().length() <= 0) {

            messageResId = R.string.validation_max_fill_6a;
            showError(getString(messageResId));
            fieldToFocus = editMax6a;

        } else if (NumberParser.parseInt(editRec6a.getText().toString().trim()) > 100) {

            messageResId = R.string.validation_rec_fill_max_6a;
            showError(getString(messageResId));
            fieldToFocus = editRec6a;

        } else if (NumberParser.parseInt(editMax6a.getText().toString().trim()) > 100) {

            messageResId = R.string.validation_max_fill_max_6a;
            showError(getString(messageResId));
            fieldToFocus = editMax6a;

        } else {
            return true;
        }

        // Each failing branch has set fieldToFocus, so it is never null here.
        fieldToFocus.requestFocus();
        return false;
    }

    private OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // No action on focus change
        }
    };

    /**
     * The host activity must implement OnDorveRioInputListener. Otherwise attaching fails with a
     * ClassCastException naming the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (OnDorveRioInputListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnDorveRioInputListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no container layout params are applied to the root.
        View v = inflater.inflate(R.layout.fragment_dorverio_input, null);

        // Wired before bindViews, which also routes the help icon to the same listener.
        v.findViewById(R.id.btnEstimate).setOnClickListener(estimateClickListener);
        bindViews(v);
        return v;
    }

    protected void showError(String message) {
        // The dialog cannot be cancelled; only OK closes it.
        new DialogBuilder(getString(R.string.app_name), message).setPositiveButton(getString(android.R.string.ok),
                (dialog, which) -> dialog.dismiss()).setCancelable(false).show(getActivity());
    }
}
