/*
 * Shows the result for one cabinet part number: the part number text and a cut sheet rendered in a
 * WebView through the Google Docs embedded viewer, with an optional product image read from local
 * storage. newInstance stores the part number under "part_number", and initViews reads it back
 * after inflating the layout. Outside debug mode initViews passes it straight to setPartNumber,
 * which fills cabinetInfo from the host and starts loadViewer. In debug mode the screen starts on
 * showDefaultDescription until setPartNumber is called. The host must be a CabinetActivity,
 * because several methods cast getActivity() to it.
 */
package com.belrelor.products.fragments.cabinet;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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

import app.cabinet.CabinetInfo;
import app.tasks.ImageDownloadTask;

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;
import com.belrelor.products.ui.CabinetActivity;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import model.DownloadRequest;

import utils.FileHelper;

public class CabinetResultFragment extends Fragment implements ImageDownloadTask.ImageTaskListener{

	private TextView partNumberView = null;
	private TextView detailsView = null;
	private ImageView productImage = null;
	private String partNumber = "";
	private Bitmap bitmap = null;
	private ProgressBar progressBar = null;
	private ProgressBar webProgressBar = null;
	private WebView webView;
	private TextView defaultDescriptionView = null;
	/**
	 * Looked up only in debug mode, so this and defaultDescriptionView stay null otherwise and the
	 * null checks in showDefaultDescription and setPartNumber skip them.
	 */
	private View resultContainer = null; 

	private ImageDownloadTask imageTask;
	
	/**
	 * Each call to initViews replaces this with a fresh CabinetInfo, and setPartNumber fills in
	 * its part number, title and url.
	 */
	public CabinetInfo cabinetInfo;
	
	public static CabinetResultFragment newInstance(String partNumber) {
		CabinetResultFragment fragment = new CabinetResultFragment();
		Bundle args = new Bundle();
		args.putString("part_number", partNumber);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * onPageFinished hides the spinner that loadViewer made visible.
	 */
	private WebViewClient webViewClient = new WebViewClient() {
		
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
		    webProgressBar.setVisibility(View.GONE);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Stay in the document viewer instead of following the Google sign-in page
			if(url.contains("www.google.com/accounts/ServiceLogin")){
				view.goBack();
				// Returning true marks the URL as handled, so the WebView does not load it.
				return true;
			}
			
			// Any other URL is left for the WebView to load itself.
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
		View view = inflater.inflate(R.layout.fragment_cabinet_result, null);
		initViews(view);
		return view;
	}

	@Override
	public void onDestroy() {
		if (imageTask != null) {
			imageTask.cancel(true);
		}

		super.onDestroy();
	}
	
	/**
	 * Views are found before showDefaultDescription and configureWebView run, and partNumber is
	 * read before setPartNumber, because those calls use both.
	 */
	private void initViews(View view)
	{
		cabinetInfo = new CabinetInfo();
		detailsView = (TextView) view.findViewById(R.id.textViewDetails);
		productImage = (ImageView) view.findViewById(R.id.imgViewProduct);
		partNumberView = (TextView) view.findViewById(R.id.textViewPartNumber);
		progressBar = (ProgressBar) view.findViewById(R.id.ProgressBar);	
		webProgressBar = (ProgressBar) view.findViewById(R.id.ProgressBarWebView);	
		
		webView = (WebView) view.findViewById(R.id.webViewCabinet);
	
		if(BelreLorApp.getInstance().isDebugEnabled())
		{
			defaultDescriptionView = (TextView) view.findViewById(R.id.textViewDefaultDescription);			
			resultContainer = view.findViewById(R.id.lnResultContainer);
			showDefaultDescription();
		}
				
		configureWebView();
		
		// Without arguments partNumber keeps its initial empty string.
		if(getArguments() != null)
		partNumber = getArguments().getString("part_number");	
		
		if(!BelreLorApp.getInstance().isDebugEnabled())
			setPartNumber(partNumber);
	}
	
	/**
	 * The host's cut sheet URL is appended to the viewer address unchanged. The spinner stays
	 * visible until onPageFinished.
	 */
	private void loadViewer(){
	
		webProgressBar.setVisibility(View.VISIBLE);
		webView.setVisibility(View.VISIBLE);
		String urlToLoad = "https://docs.google.com/gview?embedded=true&url=" + ((CabinetActivity)getActivity()).getCutSheetUrl();
		
		webView.loadUrl(urlToLoad);
		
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
	
	/**
	 * On a failed decode loadImage has already set image_missing, so only a decoded bitmap
	 * replaces the image.
	 */
	private void showImage(){
		
		loadImage();
		progressBar.setVisibility(View.GONE);	
		if(bitmap != null){
			productImage.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onDestroyView() {

		// Recycling frees the pixel memory when the view goes away. Clearing the field makes a
		// later loadImage decode the file again.
		if (bitmap != null) {
			bitmap.recycle();
		}

		bitmap = null;
		super.onDestroyView();
	}

	@Override
	public String getMessage(int badResponseType) {
		return "";
	}

	/**
	 * Only responseType 10 is handled. The spinner is hidden whether or not the download failed,
	 * and the image is shown only when failed is false.
	 */
	@Override
	public void onResult(int responseType, DownloadRequest downloadRequest) {

		if (responseType == 10) {
			if (downloadRequest.failed == false) {

				showImage();
			}

			progressBar.setVisibility(View.GONE);
		}

	}
	
	public void showDefaultDescription(){
		
		webView.setVisibility(View.GONE);
		partNumberView.setText("");
		detailsView.setText("");
		webProgressBar.setVisibility(View.GONE);
		
		if(resultContainer != null)
			resultContainer.setVisibility(View.GONE);
		
		if (defaultDescriptionView != null) {
			
			defaultDescriptionView.setVisibility(View.VISIBLE);
			String desc = ((CabinetActivity)getActivity()).getDescription();
			defaultDescriptionView.setText(desc);
		}
	}
	
	/**
	 * Builds the file name from the part number, so "ABC" becomes "ABC.png". A decoded bitmap is
	 * written back to the same path as a PNG at quality 100. If decoding gives null, image_missing
	 * is shown. An IOException, such as a missing file, is printed, and bitmap stays null.
	 */
	public void loadImage(){
		
		bitmap = null;

		try{
			String filePath = FileHelper.getFilePath(getActivity(), partNumber+".png");
			
			bitmap = BitmapFactory.decodeStream(new FileInputStream(filePath));
			if (bitmap != null) {
			      FileOutputStream out = new FileOutputStream(filePath);
			      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			      out.close();
			} else {

				productImage.setImageResource(R.drawable.image_missing);
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}


		
	/**
	 * Needs initViews to have run, because webView is used through loadViewer, and needs an
	 * attached CabinetActivity for the title and URL.
	 */
	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
		if(partNumberView!= null){
			partNumberView.setText(this.partNumber);

		}
		this.cabinetInfo.partNumber = this.partNumber;
		this.cabinetInfo.title = ((CabinetActivity)getActivity()).getSelectedSeries();
		this.cabinetInfo.url = ((CabinetActivity)getActivity()).getCutSheetUrl();
		if(defaultDescriptionView != null)
			defaultDescriptionView.setVisibility(View.GONE);
		if(resultContainer != null)
			resultContainer.setVisibility(View.VISIBLE);
		loadViewer();
	}


}
