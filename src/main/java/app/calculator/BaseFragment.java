/*
 * Shared base for the calculator fragments, giving subclasses helpers to wipe the "MyPref"
 * preferences, report the cart's row count as text, start activities for a result, apply a slide
 * transition and pick screen orientation from the app's debug flag.
 */
package app.calculator;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;

import app.database2.DaoProvider;

import java.util.ArrayList;

public abstract class BaseFragment extends Fragment {


    private androidx.appcompat.app.AlertDialog dialog;


    /**
     * Dismisses a dialog that is still showing when the view is torn down, so it does not outlive
     * the fragment's view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    public void clearPreferences(){
        final SharedPreferences preferences = BelreLorApp.getInstance().getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // commit() writes synchronously, so the cleared preferences are stored before this method
        // returns.
        editor.commit();
    }

    public String getCartCount() {
        // Counts every row returned by findOrdered with empty arguments; callers compare the text
        // with "0" to tell an empty cart.
        return String.valueOf(((ArrayList<?>) DaoProvider.getInstance().getCartTable().findOrdered("", "")).size());
    }

    public void startForResult(Intent i, int code) {
        startActivityForResult(i, code);
    }

    public void overrideSlideTransition() {
        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    public void toggleOrientation() {
        if (BelreLorApp.getInstance().isDebugEnabled())
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

}
