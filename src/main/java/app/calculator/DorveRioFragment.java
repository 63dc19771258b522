/*
 * Collects outer diameter, maximum fill and recommended fill for three cable categories (ids 1, 2
 * and 3, held in the 5e, 6 and 6a fields), prefilled from the category table. On Estimate,
 * validateInputs checks the nine fields and stops at the first problem, showing a modal dialog and
 * moving focus there. If all pass, the values become three CableFillSpec records, with percentages
 * turned into fractions, handed to the host activity through OnDorveRioInputListener. The host
 * must implement that interface: onAttach enforces it and onCreateView casts again. The options
 * menu carries the same cart action and badge as the cabinet selector.
 */
package app.calculator;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belrelor.products.R;
import com.belrelor.products.ui.DorveRioActivity;
import com.belrelor.products.ui.nui.activity.HomeNewActivity;

import app.data.DialogBuilder;
import app.database2.DaoProvider;
import model.Category;
import model.CableFillSpec;
import util.AlertDialogs;
import util.NumberParser;

import java.util.ArrayList;

public class DorveRioFragment extends BaseFragment {

    /**
     * Implemented by the host activity; it receives the specs in category order 1, 2, 3 only after
     * validation passes.
     */
    public interface OnDorveRioInputListener {

        public void onInputsReady(ArrayList<CableFillSpec> entries);
    }

    /**
     * Set in onAttach and again in onCreateView; while it is null the Estimate button does
     * nothing.
     */
    private OnDorveRioInputListener inputListener = null;
    private TextView titleView;
    private android.widget.ImageView helpButton;
    ArrayList<CableFillSpec> entries;
    private EditText outerDiameter5e;
    private EditText maxFill5e;
    private EditText recommendFill5e;

    private EditText outerDiameter6;
    private EditText maxFill6;
    private EditText recommendFill6;

    private EditText outerDiameter6a;
    private EditText maxFill6a;
    private EditText recommendFill6a;

    private View.OnClickListener calculateClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnEstimate:
                    // Nothing is read or sent unless every field passes validation and a listener
                    // is attached.
                    if (validateInputs() && inputListener != null) {
                        // Each estimate starts a list of its own three specs.
                        entries = new ArrayList<CableFillSpec>();

                        double maxFillPercentage;
                        double recommendedFillPercentage;
                        double outerDiameter;
                        CableFillSpec dorveRioItem1 = new CableFillSpec();
                        outerDiameter = NumberParser.parseDouble(outerDiameter5e.getText().toString());
                        // Only the diameter goes through NumberParser.round; the fill percentages
                        // are stored as parsed.
                        outerDiameter = NumberParser.round(outerDiameter);
                        maxFillPercentage = NumberParser.parseDouble(maxFill5e.getText().toString());
                        recommendedFillPercentage = NumberParser.parseDouble(recommendFill5e.getText().toString());
                        dorveRioItem1.category = 1;
                        dorveRioItem1.outerDiameter = outerDiameter;
                        // Percent input becomes a fraction: the defaults 100 and 50 give 1.0 and
                        // 0.5.
                        dorveRioItem1.maxFill = maxFillPercentage / 100.0;
                        dorveRioItem1.recommendedFill = recommendedFillPercentage / 100.0;
                        entries.add(dorveRioItem1);

                        CableFillSpec dorveRioItem2 = new CableFillSpec();
                        outerDiameter = NumberParser.parseDouble(outerDiameter6.getText().toString());
                        outerDiameter = NumberParser.round(outerDiameter);
                        maxFillPercentage = NumberParser.parseDouble(maxFill6.getText().toString());
                        recommendedFillPercentage = NumberParser.parseDouble(recommendFill6.getText().toString());
                        dorveRioItem2.category = 2;
                        dorveRioItem2.outerDiameter = outerDiameter;
                        dorveRioItem2.maxFill = maxFillPercentage / 100.0;
                        dorveRioItem2.recommendedFill = recommendedFillPercentage / 100.0;
                        entries.add(dorveRioItem2);

                        CableFillSpec dorveRioItem3 = new CableFillSpec();
                        outerDiameter = NumberParser.parseDouble(outerDiameter6a.getText().toString());
                        outerDiameter = NumberParser.round(outerDiameter);
                        maxFillPercentage = NumberParser.parseDouble(maxFill6a.getText().toString());
                        recommendedFillPercentage = NumberParser.parseDouble(recommendFill6a.getText().toString());
                        dorveRioItem3.category = 3;
                        dorveRioItem3.outerDiameter = outerDiameter;
                        dorveRioItem3.maxFill = maxFillPercentage / 100.0;
                        dorveRioItem3.recommendedFill = recommendedFillPercentage / 100.0;
                        entries.add(dorveRioItem3);

                        inputListener.onInputsReady(entries);
                    }
                    break;
                // This branch asks DorveRioActivity for help page 0, whereas the header icon set
                // up in bindViews calls HomeNewActivity's showHelpDialog.
                case R.id.imgHelp:
                    ((DorveRioActivity) getActivity()).showHelpDialog(0);
                    break;
            }
        }

    };

    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            if (v == outerDiameter5e || v == outerDiameter6 || v == outerDiameter6a) {

            }

        }
    };

    private void bindViews(View v) {
        outerDiameter5e = (EditText) v.findViewById(R.id.editTextCategory5eOD);
        outerDiameter6 = (EditText) v.findViewById(R.id.editTextCategory6OD);
        outerDiameter6a = (EditText) v.findViewById(R.id.editTextCategory6aOD);
        maxFill5e = (EditText) v.findViewById(R.id.editTextCategory5eMaximum);
        maxFill6a = (EditText) v.findViewById(R.id.editTextCategory6aMax);
        maxFill6 = (EditText) v.findViewById(R.id.editTextCategory6Max);
        recommendFill5e = (EditText) v.findViewById(R.id.editTextCategory5eRecommend);
        recommendFill6a = (EditText) v.findViewById(R.id.editTextCategory6aRecommend);
        recommendFill6 = (EditText) v.findViewById(R.id.editTextCategory6Recommend);

        outerDiameter5e.setOnFocusChangeListener(focusListener);
        outerDiameter6.setOnFocusChangeListener(focusListener);
        outerDiameter6a.setOnFocusChangeListener(focusListener);

        titleView=(TextView) v.findViewById(R.id.txtTitleCalculator);
        helpButton=(android.widget.ImageView)v.findViewById(R.id.imgHelpCalculator);

        titleView.setText(getString(R.string.title_estimated_cable_fill));
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeNewActivity) getActivity()).showHelpDialog(0);
            }
        });
        // Starts empty so the field is not null before the first estimate.
        entries = new ArrayList<CableFillSpec>();
        // Must run after the fields above are bound, since populateCategories writes into them.
        populateCategories();
    }

    private void populateCategories() {
        // Category ids 1, 2 and 3 pick the 5e, 6 and 6a field groups; rows with any other id are
        // skipped by the continue.
        final ArrayList<Category> categories = (ArrayList<Category>) DaoProvider.getInstance().getCategoryTable().findFirst("CategoryId");

        if (categories != null && categories.size() > 0) {
            EditText odControl, maxControl, recoControl;
            for (Category category : categories) {
                switch (category.categoryId) {
                    case 1:
                        odControl = outerDiameter5e;
                        maxControl = maxFill5e;
                        recoControl = recommendFill5e;
                        break;
                    case 2:
                        odControl = outerDiameter6;
                        maxControl = maxFill6;
                        recoControl = recommendFill6;
                        break;
                    case 3:
                        odControl = outerDiameter6a;
                        maxControl = maxFill6a;
                        recoControl = recommendFill6a;
                        break;
                    default:
                        continue;
                }
                // Diameter text comes from the row's od value through AlertDialogs.formatValue,
                // and both fill fields are reset to 100 and 50 each time the view is built.
                String val = String.valueOf(category.od);
                odControl.setText(AlertDialogs.formatValue(val));
                maxControl.setText("100");
                recoControl.setText("50");
            }
        }
    }

    /**
     * Walks the categories in order 5e, 6, 6a, and within each checks: diameter present,
     * recommended fill present, maximum fill present, recommended fill at most 100, maximum fill
     * at most 100. Only the first failure is reported, with its own message and focus on that
     * field; for example an empty 5e diameter gives validation_od_5e even when later fields are
     * also wrong. A value of exactly 100 passes.
     */
    private boolean validateInputs() {
        View focusView = null;

        if (outerDiameter5e.getText().toString().trim().length() <= 0) {
            showError(getString(R.string.validation_od_5e));
            focusView = outerDiameter5e;
        } else if (recommendFill5e.getText().toString().trim().length() > 0) {
            if (maxFill5e.getText().toString().trim().length() <= 0) {
                showError(getString(R.string.validation_max_fill_5e));
                focusView = maxFill5e;
            } else if (NumberParser.parseDouble(recommendFill5e.getText().toString().trim()) > 100) {
                showError(getString(R.string.validation_rec_fill_max_5e));
                focusView = recommendFill5e;
            } else if (NumberParser.parseDouble(maxFill5e.getText().toString().trim()) > 100) {
                showError(getString(R.string.validation_max_fill_max_5e));
                focusView = maxFill5e;
            } else if (outerDiameter6.getText().toString().trim().length() <= 0) {
                showError(getString(R.string.validation_od_6));
                focusView = outerDiameter6;
            } else if (recommendFill6.getText().toString().trim().length() > 0) {
                if (maxFill6.getText().toString().trim().length() <= 0) {
                    showError(getString(R.string.validation_max_fill_6));
                    focusView = maxFill6;
                } else if (NumberParser.parseDouble(recommendFill6.getText().toString().trim()) > 100) {
                    showError(getString(R.string.validation_rec_fill_max_6));
                    focusView = recommendFill6;
                } else if (NumberParser.parseDouble(maxFill6.getText().toString().trim()) > 100) {
                    showError(getString(R.string.validation_max_fill_max_6));
                    focusView = maxFill6;
                } else if (outerDiameter6a.getText().toString().trim().length() <= 0) {
                    showError(getString(R.string.validation_od_6a));
                    focusView = outerDiameter6a;
                } else if (recommendFill6a.getText().toString().trim().length() > 0) {
                    if (maxFill6a.getText().toString().trim().length() <= 0) {
                        showError(getString(R.string.validation_max_fill_6a));
                        focusView = maxFill6a;
                    } else if (NumberParser.parseDouble(recommendFill6a.getText().toString().trim()) > 100) {
                        showError(getString(R.string.validation_rec_fill_max_6a));
                        focusView = recommendFill6a;
                    } else if (NumberParser.parseDouble(maxFill6a.getText().toString().trim()) > 100) {
                        showError(getString(R.string.validation_max_fill_max_6a));
                        focusView = maxFill6a;
                    } else {
                        // Reached only when all nine fields are filled and every fill value is at
                        // most 100.
                        return true;
                    }
                } else {
                    showError(getString(R.string.validation_rec_fill_6a));
                    focusView = recommendFill6a;
                }
            } else {
                showError(getString(R.string.validation_rec_fill_6));
                focusView = recommendFill6;
            }
        } else {
            showError(getString(R.string.validation_rec_fill_5e));
            focusView = recommendFill5e;
        }

        // Every failing branch sets focusView, so it is not null here.
        focusView.requestFocus();
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Rejects at attach time a host that does not implement the listener, naming the
            // activity in the message.
            inputListener = (OnDorveRioInputListener) activity;
        } catch (ClassCastException cce) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnDorveRioInputListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        getActivity().getMenuInflater().inflate(R.menu.menu_dashboard_cart, menu);
        View cartItem=menu.findItem(R.id.action_cart).getActionView();
        cartItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As in the cabinet selector, only an exact "0" shows the empty-cart toast; the
                // badge here is a local view, refreshed only when the menu is rebuilt.
                if(!getCartCount().equals("0")){
                    ((HomeNewActivity) getActivity()).showCartFragment();
                }else Toast.makeText(getContext(),getString(R.string.alert_cart_empty),Toast.LENGTH_SHORT).show();
            }
        });
        TextView cartCount=cartItem.findViewById(R.id.txtCartCount);
        cartCount.setText(getCartCount());
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceBundle) {
        final View v = inflater.inflate(R.layout.fragment_dorverio_calculator, null);
        final View btnEstimate = v.findViewById(R.id.btnEstimate);
        // Attaching the listener before bindViews is fine because the fields are read only on
        // click, after bindViews has bound them.
        btnEstimate.setOnClickListener(calculateClickListener);
        bindViews(v);
        // Repeats the cast from onAttach, so the listener is reassigned on each view creation.
        inputListener = (OnDorveRioInputListener) getActivity();
        setHasOptionsMenu(true);
        return v;
    }

    /**
     * Shows a non-cancelable dialog titled with the app name; only its OK button closes it, so
     * each validation error must be acknowledged.
     */
    protected void showError(String errorMessage) {
        new DialogBuilder(getString(R.string.app_name), errorMessage)
                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).show(getActivity());
    }
}
