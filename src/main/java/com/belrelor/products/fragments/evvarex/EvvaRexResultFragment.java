/*
 * Shows one EvvaRex product: its part number and its data sheet link, rendered in a WebView
 * through the Google Docs embedded viewer. newInstance stores the whole Product2 as a Serializable
 * under "part_number", and initViews reads it back. Outside debug mode initViews calls showPart at
 * once and wires the header's back, mail and help buttons to EvvaRexActivity. In debug mode a
 * fixed description is shown instead, and showPart is left to outside callers.
 */
package com.belrelor.products.fragments.evvarex;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.tasks.ImageDownloadTask;

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;
import com.belrelor.products.ui.EvvaRexActivity;

import logging.AppLog;

import model.DownloadRequest;
import model.Product2;

public class EvvaRexResultFragment extends Fragment implements ImageDownloadTask.ImageTaskListener{


	private TextView partNumberView = null;
	private ProgressBar progressBar = null;
	private WebView webView = null;
	private TextView defaultDescriptionView = null;
	private ImageDownloadTask imageTask;
	private Bitmap bitmap;
	/**
	 * Set from the arguments and replaced by showPart. getPartUrl reads dataSheetLink from it, so
	 * it must be set before loadViewer runs.
	 */
	public Product2 part = null;
	private View resultContainer = null; 
	/**
	 * onCreateView sets this before initViews runs, because initViews looks up the mail button
	 * through it.
	 */
	private View rootView = null;

	public EvvaRexResultFragment() {
	}
	
	/**
	 * The key says part number, but it holds the whole Product2.
	 */
	public static EvvaRexResultFragment newInstance(Product2 part) {
		EvvaRexResultFragment fragment =  new EvvaRexResultFragment();
		Bundle args = new Bundle();
		args.putSerializable("part_number", part);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * onPageFinished hides the spinner that loadViewer made visible.
	 */
	private WebViewClient webViewClient = new WebViewClient() {
		
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		}
		
		public void onPageFinished(WebView view, String url) {
			progressBar.setVisibility(View.GONE);
		}
		
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Stay in the document viewer instead of following the Google sign-in page
			if(url.contains("www.google.com/accounts/ServiceLogin")){
				view.goBack();
				// Returning true marks the URL as handled, so the WebView does not load it.
				return true;
			}
			
			return false;
		}
	};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView  = inflater.inflate(R.layout.fragment_evvarex_result, null);
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onDestroy() {
		if (imageTask != null) {
			imageTask.cancel(true);
		}

		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		if (bitmap != null) {
			bitmap.recycle();
		}

		bitmap = null;
		super.onDestroyView();
	}
	
	/**
	 * configureWebView runs before showPart, so the client and settings are in place before the
	 * first load.
	 */
	private void initViews(View view)
	{
		partNumberView = (TextView) view.findViewById(R.id.textViewPartNumber);	
		webView = (WebView) view.findViewById(R.id.webViewEvvaRex);
		progressBar = (ProgressBar) view.findViewById(R.id.ProgressBarWebView);	
		
		configureWebView();
		
		if(getArguments() != null)
			part = (Product2)getArguments().getSerializable("part_number");	
		
		if(BelreLorApp.getInstance().isDebugEnabled()){
			defaultDescriptionView = (TextView) view.findViewById(R.id.textViewDefaultDescription);
			defaultDescriptionView.setVisibility(View.VISIBLE);
			resultContainer = view.findViewById(R.id.lnResultContainer);

			// In debug mode the result starts hidden behind the description text from
			// wm_cubeit_description.
			showDefaultDescription(getString(R.string.wm_cubeit_description));
		}else{
			view.findViewById(R.id.imgBack).setOnClickListener(clickListener);
			((TextView)view.findViewById(R.id.txtTitle)).setText(R.string.wm_cabinets);
			rootView.findViewById(R.id.imgMail).setOnClickListener(clickListener);
			rootView.findViewById(R.id.imgMail).setVisibility(View.VISIBLE);
			((ImageView)rootView.findViewById(R.id.imgMail)).setImageResource(R.drawable.selector_message);
			rootView.findViewById(R.id.imgMail).setEnabled(true);
			showPart(part);
			view.findViewById(R.id.imgHelp).setVisibility(View.VISIBLE);
			view.findViewById(R.id.imgHelp).setOnClickListener(clickListener);
		}
	}
	
	/**
	 * Logs the raw data sheet link, then appends it unchanged to the viewer address. The spinner
	 * stays visible until onPageFinished.
	 */
	private void loadViewer()
	{	
		progressBar.setVisibility(View.VISIBLE);
		webView.setVisibility(View.VISIBLE);
		String evvaRexUrl = getPartUrl();
		AppLog.log("Path : "+evvaRexUrl);
		evvaRexUrl = "https://docs.google.com/gview?embedded=true&url=" + evvaRexUrl;
		webView.loadUrl(evvaRexUrl);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void configureWebView()
	{
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportMultipleWindows(true);
		// The embedded viewer page relies on JavaScript, and the page may open new windows.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSupportZoom(true);
		webView.setWebViewClient(webViewClient);
	}
	
	@Override
	public String getMessage(int badResponseType) {
		return "";
	}

	@Override
	public void onResult(int responseType, DownloadRequest downloadRequest) {

	}

	public String getPartUrl(){
		return part.dataSheetLink;
	}
	
	/**
	 * Hides the viewer and clears the part number, but leaves the progress bar as it is. The text
	 * is aligned to the top left.
	 */
	public void showDefaultDescription(String desc){
		webView.setVisibility(View.GONE);
		partNumberView.setText("");
		if(resultContainer != null)
			resultContainer.setVisibility(View.GONE);
		if (defaultDescriptionView != null) {
			defaultDescriptionView.setVisibility(View.VISIBLE);
			defaultDescriptionView.setText(desc);
			defaultDescriptionView.setGravity(Gravity.TOP|Gravity.LEFT);
		}
	}
	
	/**
	 * Needs initViews to have run, because partNumberView and webView are used here and in
	 * loadViewer. In debug mode it swaps the description for the result container.
	 */
	public void showPart(Product2 part){
		this.part = part;
		if(partNumberView!= null){
			partNumberView.setText(this.part.partNumber);
		}
		if(defaultDescriptionView != null)
			defaultDescriptionView.setVisibility(View.GONE);
		if(resultContainer != null)
			resultContainer.setVisibility(View.VISIBLE);
		loadViewer();
	}
	
	/**
	 * Handles the header buttons: back and help go to EvvaRexActivity, and mail opens its email
	 * dialog. The buttons are wired only outside debug mode.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener(){
		public void onClick(View v){
			int id = v.getId();

			switch (id) {
				case R.id.imgBack:
					((EvvaRexActivity)getActivity()).goBack();
					break;
				case R.id.imgMail:
					((EvvaRexActivity)getActivity()).showEmailDialog();
					break;
				case R.id.imgHelp:
					((EvvaRexActivity)getActivity()).showHelpDialog(4);
					break;
				default:
					break;
			}
		}
	};
}
