/*
 * Only supplies the fragment to the host; a missing "link_url" extra reaches newInstance as null.
 */
package com.belrelor.products.ui.nui.activity;

import androidx.fragment.app.Fragment;

import app.calculator.WebViewFragment;

/**
 * Shows the document of the launching intent's "link_url" in a WebViewFragment. It returns
 * result 1133 when the user navigates home.
 */
public class WebViewActivity extends FragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        return WebViewFragment.newInstance(getIntent().getStringExtra("link_url"));
    }
}
