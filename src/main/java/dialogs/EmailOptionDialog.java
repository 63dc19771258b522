/*
 * Shows a dialog of email choices and reports the one picked to the host activity, which must
 * implement ResultListener and is captured in onAttach. onCreateView reads the show_bom flag from
 * the arguments, reveals the BOM button when it is set, and sends all four buttons to one click
 * handler, which passes an option code to the listener and then dismisses the dialog.
 * onActivityCreated then sizes the window from BelreLorApp counters and sets its orientation by
 * the debug flag.
 */
package dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;
import listeners.ResultListener;

public class EmailOptionDialog extends DialogFragment
{
	/**
	 * Only made visible when true; when false the button keeps whatever visibility the layout
	 * gives it. A value given to the constructor is kept in the arguments.
	 */
	private boolean showBomButton = true;

	// Listeners
	private ResultListener optionsListener = null;

	// Event Handlers
	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Distribute reports code 0, tech reports 1 with a fixed address string, and BOM
			// reports 2. Cancel reports nothing but still dismisses, while an unknown id returns
			// early so the dialog stays open.
			switch (v.getId())
			{
			case R.id.btnBom:
				if (optionsListener != null)
				{
					optionsListener.onOptionSelected(2, "");
				}
				break;
			case R.id.btnDistribute:
				if (optionsListener != null)
				{
					optionsListener.onOptionSelected(0, "");
				}
				break;
			case R.id.btnTech:
				if (optionsListener != null)
				{
					optionsListener.onOptionSelected(1, "support@vendor.example");
				}
				break;
			case R.id.btnCancel:
				break;
			default:
				return;
			}

			// Close the dialog
			EmailOptionDialog.this.getDialog().dismiss();
		}
	};

	public EmailOptionDialog()
	{
	}

	@SuppressLint("ValidFragment")
	public EmailOptionDialog(boolean showBOM)
	{
		this.showBomButton = showBOM;
		Bundle args = new Bundle();
		args.putBoolean("show_bom", showBOM);
		// A recreated fragment is built through the empty constructor, so onCreateView reads the
		// flag back from these arguments rather than trusting the field.
		setArguments(args);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Height is failedTasks less a third of it by integer division, so 900 gives 900 - 300 =
		// 600 and 100 gives 67.
		applyWindowLayout(0, 0, BelreLorApp.pendingTasks, BelreLorApp.failedTasks - (BelreLorApp.failedTasks / 3));
	}

	@Override
	public void onAttach(Activity activity)
	{
		// The host activity receives the option clicks
		try
		{
			optionsListener = (ResultListener) activity;
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException(activity.toString() + " must implement OptionsClickListener");
		}
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Configure the dialog
		configureDialog();

		View v = inflater.inflate(R.layout.fragment_email_option, null);
		if (getArguments() != null)
		{
			showBomButton = getArguments().getBoolean("show_bom");
		}
		if (showBomButton)
		{
			v.findViewById(R.id.btnBom).setVisibility(View.VISIBLE);
		}
		v.findViewById(R.id.btnDistribute).setOnClickListener(clickListener);
		v.findViewById(R.id.btnTech).setOnClickListener(clickListener);
		v.findViewById(R.id.btnCancel).setOnClickListener(clickListener);
		v.findViewById(R.id.btnBom).setOnClickListener(clickListener);
		return v;
	}

	/**
	 * Must run before onCreateView returns its view, because a window feature can only be
	 * requested before the dialog's content is set.
	 */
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

		// Landscape when debug is enabled and portrait otherwise; the edited attributes only take
		// effect once written back to the window below.
		params.screenOrientation = (BelreLorApp.getInstance().isDebugEnabled()) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

		getDialog().getWindow().setAttributes(params);
	}
}
