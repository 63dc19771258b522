/*
 * Shows a form for name, address, city, state, zip code and phone, and returns the values to the
 * caller of the hosting activity. OK puts each field's text into the result intent under the keys
 * that CartFragment's saveContactInfo reads, then finishes with RESULT_OK. Cancel finishes with
 * RESULT_CANCELED and no extras.
 */
package app.calculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.belrelor.products.R;

public class ContactInfoFragment extends BaseFragment {

    private Button okButton, cancelButton;
    private EditText nameEdit, addressEdit, cityEdit, stateEdit, zipCodeEdit, phoneEdit;


    /**
     * The listeners are attached while the view is built, so they are ready when onCreateView
     * returns. Both call getActivity() and need the fragment to still be attached.
     */
    private void bindViews(View v) {

        nameEdit = v.findViewById(R.id.edtName);
        addressEdit = v.findViewById(R.id.edtAddress);
        cityEdit = v.findViewById(R.id.edtCity);
        stateEdit = v.findViewById(R.id.edtState);
        zipCodeEdit = v.findViewById(R.id.edtZipCode);
        phoneEdit = v.findViewById(R.id.edtPhone);
        okButton = v.findViewById(R.id.btnOk);
        cancelButton = v.findViewById(R.id.btnCancel);

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                getActivity().setResult(Activity.RESULT_CANCELED, returnIntent);
                getActivity().finish();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                // An empty field is sent as an empty string, so OK can return blanks.
                // isContactInfoComplete later treats those blanks as incomplete.
                returnIntent.putExtra("Name", nameEdit.getText().toString());
                returnIntent.putExtra("Address", addressEdit.getText().toString());
                returnIntent.putExtra("City", cityEdit.getText().toString());
                returnIntent.putExtra("State", stateEdit.getText().toString());
                returnIntent.putExtra("Zip_code", zipCodeEdit.getText().toString());
                returnIntent.putExtra("Phone", phoneEdit.getText().toString());
                getActivity().setResult(Activity.RESULT_OK, returnIntent);
                getActivity().finish();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_info, null);

        bindViews(view);

        return view;
    }
}
