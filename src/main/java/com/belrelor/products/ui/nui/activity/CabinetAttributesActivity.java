/*
 * Shows the attribute-entry screen for one cabinet type. onCreate reads the cabinet name, numeric
 * code and family id string from the launching intent and sets up the toolbar. showCabinetFragment
 * then maps the code to a CabinetAttributesFragment class, stores the code in
 * CabinetState.productCode and places the fragment in the holder layout. Pressing home returns
 * result code 1133 with an empty intent.
 */
package com.belrelor.products.ui.nui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.cabinet.CabinetState;
import app.calculator.BaseFragment;
import cabinet.attributes.CabinetAttributesFragment;
import cabinet.attributes.CabinetAttributesFragment2;
import cabinet.attributes.CabinetAttributesFragment3;
import cabinet.attributes.CabinetAttributesFragment4;
import cabinet.attributes.CabinetAttributesFragment5;
import cabinet.attributes.CabinetAttributesFragment6;
import cabinet.attributes.CabinetAttributesFragment7;
import cabinet.attributes.CabinetAttributesFragment8;
import com.belrelor.products.R;

import java.util.Objects;

public class CabinetAttributesActivity extends BasicActivity {

    /**
     * These defaults last only when getIntent is null. Otherwise a missing string extra leaves
     * null, and a missing cabinet_code leaves -1.
     */
    private String cabinetName = "";
    private int cabinetCode = -1;
    private String cabinetFamilyId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_common_with_toolbar);
        if (this.getIntent() != null) {
            this.cabinetName = this.getIntent().getStringExtra("cabinet_name");
            this.cabinetCode = this.getIntent().getIntExtra("cabinet_code", -1);
            this.cabinetFamilyId = this.getIntent().getStringExtra("cabinet_family_id");
        }
        this.setOrientationFromConfig();
        Log.v("TAG", "cabinetFamilyId:" + cabinetFamilyId);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setToolbar(toolbar);
        setupActionBarNavigation();
        setActionBarTitle(getString(R.string.app_name), true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_new);
        // The numeric cabinetCode picks the fragment, not the family id string.
        showCabinetFragment(cabinetCode);
    }

    /**
     * The parameter named cabinetFamilyId holds the numeric code, while this.cabinetFamilyId
     * inside the cases is the string field.
     */
    private void showCabinetFragment(int cabinetFamilyId) {
        // The code is stored globally before the switch, including codes that fall through to the
        // default.
        CabinetState.productCode = cabinetFamilyId;
        BaseFragment attributeFragment;
        switch (cabinetFamilyId) {
            case 0:
                attributeFragment = new CabinetAttributesFragment3();
                ((CabinetAttributesFragment3) attributeFragment).setCabinetFamilyId(this.cabinetFamilyId);
                break;

            case 1:
                attributeFragment = new CabinetAttributesFragment6();
                ((CabinetAttributesFragment6) attributeFragment).setCabinetFamilyId(this.cabinetFamilyId);
                break;

            case 2:
                attributeFragment = new CabinetAttributesFragment4();
                ((CabinetAttributesFragment4) attributeFragment).setCabinetFamilyId(this.cabinetFamilyId);
                break;

            case 3:
                attributeFragment = new CabinetAttributesFragment7();
                ((CabinetAttributesFragment7) attributeFragment).setCabinetFamilyId(this.cabinetFamilyId);
                break;

            // Codes 4, 5 and 6 all use CabinetAttributesFragment5. They differ only in the code
            // stored in CabinetState and passed in the arguments.
            case 4:
                attributeFragment = new CabinetAttributesFragment5();
                ((CabinetAttributesFragment5) attributeFragment).setCabinetFamilyId(this.cabinetFamilyId);
                break;

            case 5:
                attributeFragment = new CabinetAttributesFragment5();
                ((CabinetAttributesFragment5) attributeFragment).setCabinetFamilyId(this.cabinetFamilyId);
                break;

            case 6:
                attributeFragment = new CabinetAttributesFragment5();
                ((CabinetAttributesFragment5) attributeFragment).setCabinetFamilyId(this.cabinetFamilyId);
                break;

            case 7:
                attributeFragment = new CabinetAttributesFragment();
                ((CabinetAttributesFragment) attributeFragment).setCabinetFamilyId(this.cabinetFamilyId);
                break;
            case 8:
                attributeFragment = new CabinetAttributesFragment2();
                ((CabinetAttributesFragment2) attributeFragment).setCabinetFamilyId(this.cabinetFamilyId);
                break;
            // Codes 9, 10 and 11 have no case, so they fall to the default.
            case 12:
                attributeFragment = new CabinetAttributesFragment8();
                ((CabinetAttributesFragment8) attributeFragment).setCabinetFamilyId(this.cabinetFamilyId);
                break;

            // The default covers -1, meaning no cabinet_code extra, and any unlisted code. It uses
            // CabinetAttributesFragment3 like code 0 but never sets the family id.
            default:
                attributeFragment = new CabinetAttributesFragment3();
        }

        // For example, cabinet_code 2 with name "Base" gives CabinetAttributesFragment4 with the
        // family id set, arguments cabinet_name "Base" and cabinet_code 2, and
        // CabinetState.productCode 2.
        Bundle bundle = new Bundle();
        bundle.putString("cabinet_name", this.cabinetName);
        bundle.putInt("cabinet_code", this.cabinetCode);
        attributeFragment.setArguments(bundle);
        // Replacing drops a fragment restored after recreation, which lacks the family id.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_fragment_holder, attributeFragment, "CabinetAttributesFragment").commit();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent();
            // 1133 is the result code delivered to a caller that started this activity for a
            // result. The intent carries no extras.
            this.setResult(1133, intent);
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }


    }
}
