/*
 * Hosts ContactInfoFragment in the common layout, without any toolbar or orientation setup.
 */
package com.belrelor.products.ui.nui.activity;

import android.os.Bundle;

import app.calculator.ContactInfoFragment;
import com.belrelor.products.R;

public class ContactInfoActivity extends BasicActivity {
    private void showContactInfoFragment() {

        ContactInfoFragment contactInfoFragment = new ContactInfoFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.layout_fragment_holder, contactInfoFragment, "ContactInfoFragment").commit();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_common);
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (bundle == null) {
            showContactInfoFragment();
        }
    }
}
