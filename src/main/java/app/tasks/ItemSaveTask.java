package app.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import app.soap.RequestExecutor;
import app.soap.SoapRequest;

import app.dialog.ProgressHelper;

/**
 * Asynchronous task that runs a request in the background and reports to a listener.
 * 
 */
public class ItemSaveTask extends AsyncTask<SoapRequest, Integer, SoapRequest> {

	// The app's own context
	private Context context;
	/**
	 * Interface to notify its listeners of the result or cancellation
	 */
	private SaveTaskListener listener = null;
	/**
	 * Passed back unchanged to every listener callback, so the caller can tell concurrent tasks
	 * apart.
	 */
	private int requestId;
	private RequestExecutor executor = null;
	private ProgressDialog progressDialog = null;

	public interface SaveTaskListener {
		/**
		 * result of the request
		 * 
		 * @param resultObj the request that was run
		 * @param requestId provide the unique id of the request initialized
		 */
		public void onTaskCompleted(int requestId, SoapRequest resultObj);

		/**
		 * the request failed before it could report a result
		 * 
		 * @param requestId provide the unique id of the failed request.
		 */
		public void onTaskFailed(int requestId);

		/**
		 * the request was cancelled
		 * 
		 * @param requestId requestId provide the unique id of the cancelled
		 *            request.
		 */
		public void onTaskCancelled(int requestId);

		/**
		 * To set message according to request_id
		 * 
		 * @param requestId requestId provide the unique id of the request.
		 */
		public String getMessage(final int requestId);
	}

	/**
	 * Constructor for AsyncTask
	 * 
	 * @param mContext context used for the progress message
	 * @param im executor that runs the request
	 * @param requestId id passed back to the listener
	 * @param l {@link SaveTaskListener}
	 */
	public ItemSaveTask(Context mContext, RequestExecutor im, int requestId, SaveTaskListener l) {
		context = mContext;
		executor = im;
		this.requestId = requestId;
		listener = l;
	}

	/**
	 * runs the request through the executor
	 */
	protected SoapRequest doInBackground(SoapRequest... soapRequest) {
		// Without an executor the request is handed back unrun. The same object is returned, so
		// whatever the executor sets on it reaches onTaskCompleted.
		if (executor != null) {
			executor.execute(soapRequest[0]);
		}
		return soapRequest[0];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(SoapRequest request) {
		if (listener != null) {
			listener.onTaskCompleted(requestId, request);
		}
		super.onPostExecute(request);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.AsyncTask#onProgressUpdate(Progress[])
	 */
	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.AsyncTask#onCancelled()
	 */
	@Override
	protected void onCancelled() {
		// Once the task is cancelled, AsyncTask calls this on the main thread instead of
		// onPostExecute. A listener therefore gets exactly one of the two callbacks.
		super.onCancelled();
		if (listener != null) {
			listener.onTaskCancelled(requestId);
		}

	}
	

	@Override
	protected void onPreExecute() {
		if (this.listener != null) {
			String msg = listener.getMessage(requestId);
			// The dialog is skipped when one is already showing, so a second task does not open
			// another. Null or blank messages show none.
			if (!ProgressHelper.isProgressShowing() && msg != null && msg.trim().length() > 0) {
				ProgressHelper.showProgress(context, msg);
			}
		}

		super.onPreExecute();
	}

}
