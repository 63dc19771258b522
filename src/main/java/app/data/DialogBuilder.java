package app.data;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belrelor.products.R;

/**
 * Builder class for creating and customizing AlertDialogs.
 * Provides a fluent API for setting title, message, buttons, and cancellation behavior.
 *
 */
public class DialogBuilder {
	
	/**
	 * No default: show() calls length() on both, so a null title or message throws there.
	 */
	private String title;
	private String message;

	/**
	 * Empty text means show() adds no button for this side, even if a listener is set.
	 */
	private String positiveText = "";
	private DialogInterface.OnClickListener positiveListener = null;

	private String negativeText = "";
	private DialogInterface.OnClickListener negativeListener = null;

	/**
	 * Defaults to non-cancelable, so back press does not dismiss unless this is enabled.
	 */
	private boolean cancelable = false;
	
	/**
	 * Creates a new DialogBuilder with the specified title and message
	 * @param title Dialog title
	 * @param message Dialog message body
	 */
	public DialogBuilder(String title, String message){
		this.title = title;
		this.message = message;
	}
	
	/**
	 * Sets whether the dialog can be canceled
	 * @param cancelable True to allow cancellation
	 * @return This DialogBuilder for method chaining
	 */
	public DialogBuilder setCancelable(boolean cancelable){
		this.cancelable = cancelable;
		return this;
	}
	
	/**
	 * Configures the negative button
	 * @param text Button text
	 * @param listener Click listener for the negative button
	 * @return This DialogBuilder for method chaining
	 */
	public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener){
		this.negativeText = text;
		this.negativeListener = listener;
		return this;
	}
	
	/**
	 * Configures the positive button
	 * @param text Button text
	 * @param listener Click listener for the positive button
	 * @return This DialogBuilder for method chaining
	 */
	public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener){
		this.positiveText = text;
		this.positiveListener = listener;
		return this;
	}
	
	/**
	 * Shows the configured dialog
	 *
	 * @param context Context for creating and showing the dialog
	 * @return The created AlertDialog
	 */
	public AlertDialog show(Context context){
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		
		if(title.length() > 0){
			dialogBuilder.setTitle(title);
		}
		
		// The message goes into a custom layout instead of setMessage; an empty message leaves the
		// dialog with no content view.
		if(message.length() > 0){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View dialogView = inflater.inflate(R.layout.alert, null);
			TextView txtMessage = (TextView) dialogView.findViewById(R.id.txtMessage);
			txtMessage.setText(message);
			dialogBuilder.setView(dialogView);
		}

		// A button is added only when both its text is non-empty and its listener is non-null.
		if(positiveText.length() > 0 && positiveListener != null){
			dialogBuilder.setPositiveButton(positiveText, positiveListener);
		}
		
		if(negativeText.length() > 0 && negativeListener != null){
			dialogBuilder.setNegativeButton(negativeText, negativeListener);
		}
		
		dialogBuilder.setCancelable(cancelable);
		
		// Each call creates and shows a new dialog, so one builder can show several.
		AlertDialog alertDialog = dialogBuilder.create();
		alertDialog.show();
		
		return alertDialog;
	}
}
