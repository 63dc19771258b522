/*
 * Shows help text rendered from HTML in a dialog with a close button. The text is given to the
 * constructor, stored in the arguments and read back in onCreate. It is then set on the text view
 * once onCreateView has inflated it, and links in it are clickable. onActivityCreated sizes the
 * window from BelreLorApp counters, narrower and wrap-content tall when debug is enabled, and sets
 * the orientation by the same flag.
 */
package dialogs;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;

public class HelpDialog extends DialogFragment implements View.OnClickListener
{
	private TextView contentView;
	private String helpContent;

	public HelpDialog()
	{
	}

	/**
	 * The help text is set here, kept in the arguments for a recreated fragment, and rendered as
	 * HTML when the view is created.
	 */
	public HelpDialog(String content)
	{
		this.helpContent = content;
		Bundle args = new Bundle();
		args.putString("content", content);
		setArguments(args);
	}

	private void showHtmlContent()
	{
		contentView.setText(Html.fromHtml(helpContent));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		int height = 0;
		int width = 0;

		if (BelreLorApp.getInstance().isDebugEnabled())
		{
			// With pendingTasks 1080 the debug width is 540, and the height follows the content.
			width = BelreLorApp.pendingTasks / 2;
			height = WindowManager.LayoutParams.WRAP_CONTENT;
		}
		else
		{
			width = BelreLorApp.pendingTasks;
			// Integer division, so failedTasks 900 gives 900 - 300 = 600.
			height = BelreLorApp.failedTasks - BelreLorApp.failedTasks / 3;
		}
		applyWindowLayout(0, 0, width, height);

		Log.e("Width,Height", ":" + BelreLorApp.pendingTasks + ", " + (BelreLorApp.failedTasks - BelreLorApp.failedTasks / 3));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Restores the text after recreation, when only the empty constructor has run.
		helpContent = getArguments().getString("content");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.dialog_help, null);

		contentView = (TextView) v.findViewById(R.id.txtHelpContent);
		// Lets links in the rendered HTML respond to taps.
		contentView.setMovementMethod(LinkMovementMethod.getInstance());

		// binding event listeners
		v.findViewById(R.id.btnClose).setOnClickListener(this);

		// The title is removed before the view is returned, since window features must be
		// requested before the content is set. showHtmlContent depends on contentView being
		// assigned above.
		configureDialog();
		showHtmlContent();
		return v;
	}

	@Override
	public void onClick(View v)
	{
		dismiss();
	}

	protected void configureDialog()
	{
		// Basic configuration
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().setCancelable(true);
		getDialog().setCanceledOnTouchOutside(true);
	}

	protected void applyWindowLayout(int x, int y, int width, int height)
	{
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

		params.x = x;
		params.y = y;
		params.width = width;
		params.height = height;

		params.screenOrientation = (BelreLorApp.getInstance().isDebugEnabled()) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

		getDialog().getWindow().setAttributes(params);
	}
}
