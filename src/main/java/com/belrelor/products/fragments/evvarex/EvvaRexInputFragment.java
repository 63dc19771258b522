/*
 * Lets the user pick one of three cabinet families and shows that family's input fragment. The
 * spinner position is the key into FamilyRegistry, so the order of the options in populateFamilies
 * must match the registry's order. The host is reached through SelectionListener, which is set in
 * onAttach. In debug mode the header is hidden and each selection that follows a touch is also
 * reported through onSelectionChanged. Otherwise the header's back and help buttons call into
 * EvvaRexActivity.
 */
package com.belrelor.products.fragments.evvarex;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.evvarex.SelectionListener;
import app.evvarex.EvvaRexFragment;

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;
import com.belrelor.products.ui.EvvaRexActivity;

import java.util.ArrayList;
import java.util.List;

import registry.FamilyRegistry;

import spinnerwidget.ItemSpinnerAdapter;

import model.Product2;

import model.CabinetOption;

/**
 * Hosts a family spinner. Each selection swaps the matching family fragment into
 * evvarex_container, and the select button hands that fragment's product to the host.
 */
public class EvvaRexInputFragment extends EvvaRexFragment{
	
	/**
	 * Replaced on every spinner selection. It is the fragment that the select button asks for a
	 * product.
	 */
	private EvvaRexFragment selectedFragment = null;
	private FragmentTransaction fragmentTransaction;
	private FragmentManager fragmentManager;
	private Spinner familySpinner = null;

	/**
	 * Their option values "0", "1" and "2" follow spinner positions 0 to 2.
	 */
	private static String cubeItLabel = "Cube-iT";
	private static String thinLineLabel = "ThinLine II";
	private static String standardLabel = "Standard";
	/**
	 * Stays null if the activity is not a SelectionListener, because the ClassCastException is
	 * only printed. Each use checks for null.
	 */
	private SelectionListener hostListener = null;
	/**
	 * While true, onItemSelected skips reporting to the host. The spinner's touch listener clears
	 * it, and only setUserTouching sets it.
	 */
	private boolean userTouching = false;

	public EvvaRexInputFragment() {
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			hostListener = (SelectionListener) activity;
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_evvarex_input, null);
		initViews(view);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Each call in this file passes isNew false, so the container's current family fragment is
	 * replaced. The tag is the position, so position 2 gives tag "2".
	 */
	private void showFragment(Fragment fragment, boolean isNew, String tag) {
		fragmentTransaction = fragmentManager.beginTransaction();
		if(isNew)
			fragmentTransaction.add(R.id.evvarex_container, fragment, tag);
		else
			fragmentTransaction.replace(R.id.evvarex_container, fragment, tag);
		fragmentTransaction.commit();
	}

	/**
	 * The selection listener is set before populateFamilies sets the adapter, so the spinner's
	 * first selection, position 0, reaches it and loads the first family.
	 */
	private void initViews(View view) {
		
		captureFragmentManager(view);

		familySpinner = (Spinner)view.findViewById(R.id.spinnerFamily);
		familySpinner.setOnItemSelectedListener(itemSelectedListener);

		view.findViewById(R.id.btnSelecteEvvaRex).setOnClickListener(clickListener);
		populateFamilies();
		familySpinner.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the spinner still handle the touch itself.
				setUserTouching(false);
				return false;
			}

			});
		
		if(BelreLorApp.getInstance().isDebugEnabled())
			view.findViewById(R.id.lnHeader).setVisibility(View.GONE);
		else{
			view.findViewById(R.id.imgBack).setOnClickListener(clickListener);
			((TextView)view.findViewById(R.id.txtTitle)).setText(R.string.wm_cabinets);			
			view.findViewById(R.id.imgHelp).setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.findViewById(R.id.imgHelp).getLayoutParams();
			// Sets the help icon's right margin to zero, only in the non-debug header.
			layoutParams.rightMargin = 0;
			view.findViewById(R.id.imgHelp).setLayoutParams(layoutParams);
			view.findViewById(R.id.imgHelp).setOnClickListener(clickListener);
		}
	}

	/**
	 * Uses the child manager, so family fragments are nested inside this fragment and follow its
	 * lifecycle.
	 */
	private void captureFragmentManager(View view)
	{
		fragmentManager = getChildFragmentManager();
	}
	
	private void populateFamilies()
	{
		List<CabinetOption> families = new ArrayList<>();
		CabinetOption cabinetOption = new CabinetOption();
		cabinetOption.value = "0";
		cabinetOption.label = cubeItLabel;
		families.add(cabinetOption);


		CabinetOption cabinetOption1 = new CabinetOption();
		cabinetOption1.value = "1";
		cabinetOption1.label = thinLineLabel;
		families.add(cabinetOption1);

		CabinetOption cabinetOption2 = new CabinetOption();
		cabinetOption2.value = "2";
		cabinetOption2.label = standardLabel;
		families.add(cabinetOption2);

		ItemSpinnerAdapter spinnerAdapter = new ItemSpinnerAdapter(getActivity(), families,familySpinner);
		familySpinner.setAdapter(spinnerAdapter);


	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			int id = v.getId();
			switch (id) {

				case R.id.btnSelecteEvvaRex:
					if(null != hostListener){
						// Hands the host whatever the current family fragment builds, which may be
						// null.
						Product2 product = selectedFragment.findProduct();
						hostListener.onProductFound(product);
					}
					break;

				case R.id.imgBack:
					((EvvaRexActivity)getActivity()).goBack();
					break;
				case R.id.imgHelp:
					((EvvaRexActivity)getActivity()).showHelpDialog(4);
					break;
				default:
					break;
			}


		}
	};

	private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

		// The position goes straight to FamilyRegistry, and the result is cast to EvvaRexFragment.
		private void selectFamily(AdapterView<?> parent, int position){
			selectedFragment = (EvvaRexFragment) FamilyRegistry.getInstance().getFamily(position);
			showFragment(selectedFragment, false, String.valueOf(position));
		}
		
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			// Clears the highlight on the first spinner row before each selection is handled.
			resetRowHighlight(parent);
			if(!userTouching){
				// Reported only in debug mode and only when a host listener exists.
				if(BelreLorApp.getInstance().isDebugEnabled() && null != hostListener){
					hostListener.onSelectionChanged(getSpinnerValue(familySpinner, position));
				}
			}
			selectFamily(parent, position);
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * This container has no product of its own. Products come from selectedFragment.
	 */
	@Override
	public Product2 findProduct() {
		return null;
	}

	/**
	 * Uses the parent's first child as a row of text then image. It clears the background to color
	 * 0, hides the image, and sets the text's right padding to 16 while keeping the other sides.
	 * Nothing happens if there is no child yet.
	 */
	@Override
	public void resetRowHighlight(AdapterView<?> parent) {
		LinearLayout ll = (LinearLayout) parent.getChildAt(0) ;
		if(null != ll) {
			ll.setBackgroundColor(0);
			ImageView imageView = ((ImageView)ll.getChildAt(1));
			imageView.setVisibility(View.GONE);
			TextView valueView = ((TextView)ll.getChildAt(0));
			valueView.setPadding(valueView.getPaddingLeft(), valueView
					.getPaddingTop(), 16,
					valueView.getPaddingBottom());
		}
	}

	public void setUserTouching(boolean userTouching) {
		this.userTouching = userTouching;
	}
}
