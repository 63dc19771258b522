/*
 * Shows a help message with clickable links in a dialog that has no title and has a close button.
 * The message travels through the fragment arguments: the one-argument constructor stores it,
 * onCreate reads it back, and onCreateView sets it on the TextView. onActivityCreated sizes the
 * window width from values held by BelreLorApp and picks the orientation from its debug flag.
 */
package app.calculator;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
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

public class HelpDialogFragment extends DialogFragment implements View.OnClickListener {

    private String content;
    private TextView contentView;

    /**
     * The framework calls this constructor when it recreates the fragment. The message then comes
     * only from the saved arguments.
     */
    public HelpDialogFragment() {
    }

    public HelpDialogFragment(String message) {
        content = message;
        Bundle args = new Bundle();
        args.putString("content", message);
        setArguments(args);
    }

    private void populateContent() {
        contentView.setText(content);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The width comes from BelreLorApp.pendingTasks and is halved in debug mode.
        int width = BelreLorApp.getInstance().isDebugEnabled() ? BelreLorApp.pendingTasks / 2 : BelreLorApp.pendingTasks;
        // For example, failedTasks 900 gives 900 - 300 = 600. This value goes only to the log,
        // because the height passed below is WRAP_CONTENT.
        int height = BelreLorApp.failedTasks - (BelreLorApp.failedTasks / 3);

        setWindowLayout(0, 0, width,
                WindowManager.LayoutParams.WRAP_CONTENT);
        Log.e("Width,Height", ":" + BelreLorApp.pendingTasks + ", " + height
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments containing "content". The empty constructor sets none, so a caller
        // using it must supply them.
        content = getArguments().getString("content");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_help_tag, null);
        contentView = view.findViewById(R.id.txtHelpContent);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        view.findViewById(R.id.btnClose).setOnClickListener(this);

        // The dialog is set up before the text is set. onCreate has already read content from
        // the arguments, which survive a recreated fragment.
        setupDialog();
        populateContent();
        return view;
    }

    @Override
    public void onClick(View v) {
        super.onDestroy();
        dismiss();
    }

    /**
     * Lets the back key and taps outside close the dialog. The title feature has to be requested
     * before the dialog gets its content, which is why this runs in onCreateView.
     */
    protected void setupDialog() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * Overwrites position, size and requested orientation on the dialog window's current
     * attributes: landscape when debug is enabled, portrait otherwise. The dialog must already
     * exist, so this is called from onActivityCreated.
     */
    protected void setWindowLayout(final int x, final int y, final int width,
                                   final int height) {
        final WindowManager.LayoutParams attributes = getDialog().getWindow()
                .getAttributes();
        attributes.x = x;
        attributes.y = y;
        attributes.width = width;
        attributes.height = height;
        attributes.screenOrientation = BelreLorApp.getInstance().isDebugEnabled() ?
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        getDialog().getWindow().setAttributes(attributes);
    }

}
