/*
 * Downloads one file for a DownloadRequest on a background thread and writes it to a local path
 * taken from FileHelper. The request type picks the source: a service URL built from the part
 * number, a URL stored on the matching part record, or a fixed document URL. Failures set
 * request.failed instead of throwing. The same request object then goes to the listener on the UI
 * thread, and after that any progress dialog is dismissed.
 */
package app.tasks;

import app.soap.SoapRequestBase;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import app.database2.DaoProvider;
import app.dialog.ProgressHelper;

import model.DownloadRequest;
import model.PartRecord;

import utils.FileHelper;

public class ImageDownloadTask extends AsyncTask<DownloadRequest, Integer, DownloadRequest> {

	private DownloadRequest request;
	private Context context;
	private ImageTaskListener listener;
	/**
	 * Passed back unchanged to the listener so it can tell which download finished.
	 */
	private int requestId;

	public interface ImageTaskListener {
		/**
		 * @return progress message to show for the request, empty for none
		 */
		public String getMessage(int requestId);

		/**
		 * Called with the finished request.
		 */
		public void onResult(int requestId, DownloadRequest request);
	}

	public ImageDownloadTask(Context context, int requestId, ImageTaskListener listener) {
		this.requestId = requestId;
		this.listener = listener;
		this.context = context;
	}

	@Override
	protected DownloadRequest doInBackground(DownloadRequest... params) {
		// Only the first parameter is used; the field holds it for the whole download.
		request = params[0];
		
		// remote source and local destination of the download
		URL url = null;
		String sdCardPath = "";

		switch (request.type) {
		case 1:
			try {
				url = new URL(SoapRequestBase.serviceUrl("https://admin.catalog.example/ProductImage.aspx?partNumber=" + request.partNumber));
				Log.e("partnumberfromfile", ""+url);
				sdCardPath = FileHelper.getFilePath(context, request.fileName);
				Log.e("imagepath", ""+sdCardPath);
			} catch (MalformedURLException e) {
				request.failed = true;
				e.printStackTrace();
			}
			break;

		case 3:
			try {
				url = new URL(SoapRequestBase.serviceUrl("https://admin.catalog.example/cabinetimage.aspx?partNumber=" + request.partNumber));
				sdCardPath = FileHelper.getFilePath(context, request.fileName);
			} catch (MalformedURLException e) {
				request.failed = true;
				e.printStackTrace();
			}
			break;		
		case 4:
			try {
				// Single quotes are doubled to keep the part number inside the SQL literal, so
				// AB'1 becomes PartNumber ='AB''1'.
				String WHERE = " PartNumber ='" + String.valueOf(request.partNumber).replace("'", "''") + "'";
				ArrayList<PartRecord> all = (ArrayList<PartRecord>) DaoProvider.getInstance().getEConnectTable().findOrdered(WHERE, "");
				// Only the first matching record is used; no match marks the request failed, so no
				// download is tried.
				if (all != null && all.size() > 0) {
					PartRecord record = all.get(0);
					url = new URL(record.links);
					sdCardPath = FileHelper.getFilePath(context, request.fileName);
				} else {
					request.failed = true;
				}
			} catch (MalformedURLException e) {
				request.failed = true;
				e.printStackTrace();
			}
			break;
		
		case 5:
			try {
				url = new URL(SoapRequestBase.serviceUrl("https://admin.catalog.example/General/PRODUCT_CATALOG.pdf"));
				sdCardPath = FileHelper.getFilePath(context, request.fileName);
			} catch (MalformedURLException e) {
				request.failed = true;
				e.printStackTrace();
			} catch (Exception e) {
				request.failed = true;
			}
			break;
		}
		
		// A request already marked failed skips the network step and is returned as it is.
		if (!request.failed) {
			InputStream is = null;
			OutputStream os = null;
			try {
		    URLConnection connection = (HttpURLConnection)url.openConnection();  
		    connection.setConnectTimeout(100000);
		    connection.connect();

				is = new BufferedInputStream(connection.getInputStream());
				os = new FileOutputStream(sdCardPath);

				byte data[] = new byte[1024];
				int count;
				
				// A read may fill less than the 1024-byte buffer, so only count bytes are written;
				// a 2500-byte file is written as 1024, 1024 and 452 bytes.
				while ((count = is.read(data)) != -1) {
					os.write(data, 0, count);
				}
				os.flush();
				os.close();
				is.close();

			} catch (IOException e) {
				e.printStackTrace();
				// Any failure during the connection or the copy marks the request failed; the
				// listener receives the request either way.
				request.failed = true;
			} catch (Exception e) {
				e.printStackTrace();
				request.failed = true;
			}
		}
		return request;

	}

	@Override
	protected void onPostExecute(DownloadRequest result) {
		if (listener != null) {
			listener.onResult(requestId, result);
		}
		ProgressHelper.dismissProgress();
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			String msg = listener.getMessage(requestId);
			// An empty message shows no dialog; request id 100 gets a cancelable one.
			if (msg.length() > 0) {
				if (requestId == 100) {
					ProgressHelper.showProgressCancelable(context, msg, true);
				} else {
					ProgressHelper.showProgress(context, msg);
				}
			}
		}

		super.onPreExecute();
	}

}
