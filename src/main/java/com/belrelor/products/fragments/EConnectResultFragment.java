/*
 * Shows the result for one part number on the eConnect screen. It looks the part up in a local
 * database table, then shows its description, a product image and a PDF datasheet rendered in a
 * WebView through an online document viewer. onCreateView inflates rootView and calls setupViews,
 * which reads the arguments stored by newInstance. When the app debug flag is off, setupViews goes
 * straight to showPartNumber; when it is on, it shows a default description instead. The image is
 * read from a cached PNG named after the part number, or downloaded by ImageDownloadTask, whose
 * onResult callback reloads it from that same file.
 */
package com.belrelor.products.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;
import com.belrelor.products.ui.EConnectActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.database2.DaoProvider;
import app.tasks.ImageDownloadTask;

import logging.AppLog;

import model.DownloadRequest;
import model.PartRecord;

import utils.FileHelper;
import utils.HttpEntityReader;

/**
 * Acts as its own image download listener, so the task reports back to this fragment.
 */
public class EConnectResultFragment extends Fragment implements
		ImageDownloadTask.ImageTaskListener {

	/**
	 * Decoded product image, filled by cacheProductImage and recycled in onDestroyView.
	 */
	private Bitmap productBitmap;
	/**
	 * Kept so onDestroy can cancel a download that is still running.
	 */
	private ImageDownloadTask downloadTask;

	private TextView detailsView = null;
	private ImageView productImageView = null;
	private TextView partNumberView = null;
	private ProgressBar progressBar = null;
	private ProgressBar webProgressBar = null;
	private WebView webView = null;

	/**
	 * Builds both the cached image file name and the database where clause; set from the arguments
	 * and again by showPartNumber.
	 */
	public String partNumber = null;
	private TextView defaultDescriptionView = null;
	/**
	 * Set by showPartNumber from findProduct, null when no row matches; getDatasheetUrl prefers
	 * its links.
	 */
	public PartRecord product = null;

	/**
	 * This view and defaultDescriptionView are only looked up when the debug flag is on and stay
	 * null otherwise, which is why later methods null-check them.
	 */
	private View resultContainer = null;
	/**
	 * Picks the fixed datasheet in getDatasheetUrl when no product link is available.
	 */
	private String functionality = null;

	/**
	 * Assigned in onCreateView before setupViews runs, so the non-debug branch can find header
	 * views before getView() would return them.
	 */
	private View rootView = null;

	/**
	 * Shared by the back, help and mail buttons; casting the host means this fragment only works
	 * inside EConnectActivity.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.imgBack:
				((EConnectActivity) getActivity()).goBack();
				break;

			case R.id.imgHelp:
				((EConnectActivity) getActivity())
						.showHelpDialog(2);
				break;
			case R.id.imgMail:

				((EConnectActivity) getActivity()).showEmailDialog();

				break;

			default:
				break;
			}

		}
	};

	/**
	 * Hides the web spinner once a page finishes and stops the viewer from following a sign-in
	 * redirect.
	 */
	private WebViewClient webViewClient = new WebViewClient() {

		public void onPageStarted(WebView view, String url, Bitmap favicon) {

		}

		public void onPageFinished(WebView view, String url) {

			webProgressBar.setVisibility(View.GONE);

		}

		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// the Google sign-in page is not followed, go back instead
			if (url.contains("www.google.com/accounts/ServiceLogin")) {

				view.goBack();

				// Returning true tells the WebView the URL was handled here, so it is not loaded;
				// false lets it load normally.
				return true;
			}

			return false;
		}
	};

	private void downloadProductImage() {

		// onResult only reacts when totalDownloads equals 10, the same literal passed here.
		downloadTask = new ImageDownloadTask(getActivity(), 10, this);

		DownloadRequest downloadRequest = new DownloadRequest();
		// The name must match the one used by hasCachedImage and cacheProductImage, or the
		// downloaded file is never found.
		downloadRequest.fileName = partNumber + ".png";
		downloadRequest.type = 4;
		downloadRequest.partNumber = partNumber;

		downloadTask.execute(downloadRequest);

	}

	/**
	 * Values go into the arguments bundle so they survive fragment recreation; the keys must match
	 * those read in setupViews.
	 */
	public static EConnectResultFragment newInstance(String partNumber, String functionality) {

		EConnectResultFragment eConnectResultFragment = new EConnectResultFragment();
		Bundle bundle = new Bundle();
		bundle.putString("part_number", partNumber);
		bundle.putString("selectedFunctionality", functionality);
		eConnectResultFragment.setArguments(bundle);

		return eConnectResultFragment;

	}

	private void setupViews(View view) {

		detailsView = (TextView) view.findViewById(R.id.textViewDetails);
		productImageView = (ImageView) view.findViewById(R.id.imgViewProduct);
		partNumberView = (TextView) view.findViewById(R.id.textViewPartNumber);
		progressBar = (ProgressBar) view.findViewById(R.id.ProgressBar);
		webProgressBar = (ProgressBar) view
				.findViewById(R.id.ProgressBarWebView);
		webView = (WebView) view.findViewById(R.id.webViewEConnect);

		// Runs before showPartNumber so the client and JavaScript settings are in place before any
		// URL loads.
		configureWebView();

		// Arguments are read before either branch, because showPartNumber needs partNumber already
		// set.
		if (getArguments() != null) {

			partNumber = getArguments().getString("part_number");
			functionality = getArguments().getString(
					"selectedFunctionality");

		}

		if (BelreLorApp.getInstance().isDebugEnabled()) {
			defaultDescriptionView = (TextView) view
					.findViewById(R.id.textViewDefaultDescription);
			resultContainer = view.findViewById(R.id.lnResultContainer);
			showDescription("Basic",
					getString(R.string.econnect_description_default));
		}
		else{
			
			view.findViewById(R.id.imgBack).setOnClickListener(clickListener);
			((TextView)view.findViewById(R.id.txtTitle)).setText(R.string.eConnect);
			rootView.findViewById(R.id.imgMail).setOnClickListener(
					clickListener);
			rootView.findViewById(R.id.imgMail).setVisibility(View.VISIBLE);
			((ImageView)rootView.findViewById(R.id.imgMail)).setImageResource(
					R.drawable.selector_message);
			rootView.findViewById(R.id.imgMail).setEnabled(true);
			showPartNumber(partNumber);
			
			//handling help on result screen 
			view.findViewById(R.id.imgHelp).setVisibility(View.VISIBLE);
			view.findViewById(R.id.imgHelp).setOnClickListener(clickListener);
			
		}

	}

	/**
	 * Uses decoding as the validity test: a truncated or corrupt file decodes to null, is deleted
	 * and yields false, so updateImage downloads it again.
	 */
	private boolean hasCachedImage() {

		String imagePath = FileHelper.getFilePath(getActivity(),
				partNumber + ".png");
		Bitmap localBitmap = BitmapFactory.decodeFile(imagePath);

		if (localBitmap == null) {

			File imageFile = new File(imagePath);

			if (imageFile.exists()) {

				imageFile.delete();

			}

			return false;

		} else {

			return FileHelper.isValidFile(imagePath);

		}

	}

	private void showNoItemFound() {

		partNumberView.setText(getResources().getString(
				R.string.no_item_found));

		if (BelreLorApp.getInstance().isDebugEnabled()) {

			getView().findViewById(R.id.lneConnectResult)
					.setVisibility(View.GONE);
			getView().findViewById(R.id.textViewPartnumberlabel)
					.setVisibility(View.GONE);
		} else {

			rootView.findViewById(R.id.scrolViewResult).setVisibility(
					View.GONE);
			rootView.findViewById(R.id.textViewPartnumberlabel)
					.setVisibility(View.GONE);
			partNumberView.setTextSize(16);
		}
	}

	/**
	 * With no product found, getDatasheetUrl falls back to the functionality-based datasheet; the
	 * result is prefixed so the online viewer renders the PDF.
	 */
	private void loadLocalDatasheet() {

		webProgressBar.setVisibility(View.VISIBLE);

		webView.setVisibility(View.VISIBLE);

		String urlDatahseet = getDatasheetUrl();
		AppLog.log("Path : " + urlDatahseet);

		urlDatahseet = "https://docs.google.com/gview?embedded=true&url=" + urlDatahseet;

		webView.loadUrl(urlDatahseet);

	}

	private void loadRemoteDatasheet(String url) {

		webProgressBar.setVisibility(View.VISIBLE);

		webView.setVisibility(View.VISIBLE);

		url = "https://docs.google.com/gview?embedded=true&url=" + url;

		webView.loadUrl(url);

	}

	/**
	 * The placeholder is set first, so it stays when the file is missing, the network is down or
	 * decoding fails; exceptions are printed and swallowed.
	 */
	private void updateImage() {

		try {

			productImageView
					.setImageResource(R.drawable.image_missing);

			if (hasCachedImage()) {

				showCachedImage();

			} else {

				if (HttpEntityReader.isNetworkAvailable(getActivity())) {

					progressBar.setVisibility(View.VISIBLE);
					downloadProductImage();

				} else {

					progressBar.setVisibility(View.GONE);

				}

			}

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	@SuppressLint("SetJavaScriptEnabled")
	private void configureWebView() {

		WebSettings webSettings = webView.getSettings();

		webSettings.setSupportMultipleWindows(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSupportZoom(true);

		webView.setWebViewClient(webViewClient);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_econnect_result,
				null);

		setupViews(rootView);

		return rootView;

	}

	/**
	 * Cancels a running download so it does not report back after the fragment is gone.
	 */
	@Override
	public void onDestroy() {

		if (downloadTask != null)
			downloadTask.cancel(true);

		super.onDestroy();

	}

	@Override
	public void onDestroyView() {

		// Recycling frees the pixel memory; clearing the field stops later code from drawing a
		// recycled bitmap.
		if (productBitmap != null)
			productBitmap.recycle();

		productBitmap = null;

		super.onDestroyView();

	}

	@Override
	public String getMessage(int messageId) {

		return "";
	}

	/**
	 * On a failed download the placeholder from updateImage stays, but the spinner is still
	 * hidden.
	 */
	@Override
	public void onResult(int totalDownloads, DownloadRequest result) {

		if (totalDownloads == 10) {

			if (!result.failed)
				showCachedImage();

			progressBar.setVisibility(View.GONE);

		}

	}

	private void showCachedImage() {

		// Reloads productBitmap from the cached file before it is displayed.
		cacheProductImage();

		progressBar.setVisibility(View.GONE);

		if (productBitmap != null)

			productImageView.setImageBitmap(productBitmap);

	}

	/**
	 * Doubling quotes keeps the value one literal, e.g. O'Neil becomes 'O''Neil'. Takes the first
	 * row of the result and returns null for an empty part number or no rows.
	 */
	public PartRecord findProduct() {

		PartRecord part = null;

		if (partNumber != null && partNumber.length() > 0) {

			// quotes are doubled so the part number stays a single SQL literal
			String where = " PartNumber ='" + partNumber.replace("'", "''") + "'";
			ArrayList<PartRecord> courseList = (ArrayList<PartRecord>) DaoProvider
					.getInstance().getEConnectTable().findOrdered(where, "");

			if (courseList != null && courseList.size() > 0)
				part = courseList.get(0);

		}

		return part;
	}

	/**
	 * A non-null product link wins. Otherwise functionality is matched ignoring case, so "switched
	 * pro" selects the Switched PRO sheet; any other value returns only the folder URL.
	 */
	public String getDatasheetUrl() {

		if (product != null) {

			if (product.links != null)

				return product.links;
		}

		if (functionality.equalsIgnoreCase("Basic"))

			return "https://appadmin.products.example/econnectcutsheets/"
					+ "eCONNECT_PDU_BASIC_DATASHEET.pdf";

		else if (functionality
				.equalsIgnoreCase("Monitored"))

			return "https://appadmin.products.example/econnectcutsheets/"
					+ "eCONNECT_PDU_MONITORED_DATASHEET.pdf";

		else if (functionality
				.equalsIgnoreCase("Monitored PRO"))

			return "https://appadmin.products.example/econnectcutsheets/"
					+ "eCONNECT_PDU_MONITORED-PRO_DATASHEET.pdf";

		else if (functionality
				.equalsIgnoreCase("Switched"))

			return "https://appadmin.products.example/econnectcutsheets/"
					+ "eCONNECT_PDU_SWITCHED_DATASHEET.pdf";

		else if (functionality
				.equalsIgnoreCase("Switched PRO"))

			return "https://appadmin.products.example/econnectcutsheets/"
					+ "eCONNECT_PDU_SWITCHED-PRO_DATASHEET.pdf";

		return "https://appadmin.products.example/econnectcutsheets/";

	}

	/**
	 * Clears any earlier result; functionality is only stored when the description view exists,
	 * that is in debug mode.
	 */
	public void showDescription(String functionality,
			String fragmentDescription) {

		webView.setVisibility(View.GONE);
		partNumberView.setText("");
		detailsView.setText("");

		if (resultContainer != null)

			resultContainer.setVisibility(View.GONE);

		if (defaultDescriptionView != null) {

			defaultDescriptionView.setVisibility(View.VISIBLE);
			defaultDescriptionView.setText(fragmentDescription);
			defaultDescriptionView.setGravity(Gravity.TOP | Gravity.LEFT);
			this.functionality = functionality;

		}
	}

	/**
	 * Decodes the cached file, then writes it back in place as a PNG at quality 100. A missing
	 * file raises FileNotFoundException, an IOException, so it is caught here.
	 */
	public void cacheProductImage() {

		productBitmap = null;

		FileOutputStream output;

		try {

			String imagePath = FileHelper.getFilePath(getActivity(),
					partNumber + ".png");

			productBitmap = BitmapFactory
					.decodeStream(new FileInputStream(imagePath));

			if (productBitmap != null) {

				output = new FileOutputStream(imagePath);

				productBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
				output.close();

			} else {

				productImageView
						.setImageResource(R.drawable.image_missing);

			}

		} catch (IOException e) {

			e.printStackTrace();

		}

	}

	/**
	 * Returns true when a product row was found. Both found branches load the datasheet from
	 * product.links; the not-found branch loads the fallback datasheet with product already null.
	 */
	public boolean showPartNumber(String number) {

		partNumber = number;

		if (partNumberView != null) {

			partNumberView.setText(number);

		}

		if (defaultDescriptionView != null) {

			defaultDescriptionView.setVisibility(View.GONE);

		}

		if (resultContainer != null)
			resultContainer.setVisibility(View.VISIBLE);

		product = findProduct();

		if (BelreLorApp.getInstance().isDebugEnabled()) {

			if (product == null) {

				showNoItemFound();

				loadLocalDatasheet();

				return false;

			} else {

				// In debug mode the result block is hidden but the label shown, so only the
				// details, image and datasheet remain.
				getView().findViewById(R.id.lneConnectResult).setVisibility(
						View.GONE);
				getView().findViewById(R.id.textViewPartnumberlabel)
						.setVisibility(View.VISIBLE);
				webView.setVisibility(View.VISIBLE);
				detailsView.setText(product.description);

				loadRemoteDatasheet(product.links);

				updateImage();

				return true;

			}

		} else {

			if (product == null) {

				showNoItemFound();

				loadLocalDatasheet();

				return false;

			} else {

				webView.setVisibility(View.VISIBLE);
				// Outside debug mode the description text is left empty even when a product is
				// found.
				detailsView.setText("");
				loadRemoteDatasheet(product.links);
			}

			updateImage();

			return true;

		}

	}

}
