/*
 * Shows the items stored in the cart table as a list, and lets the user check out, send the cart
 * to support, or email it. onClick turns each tap into a request code. startEmailFlow maps that
 * code to a recipient, subject and body for sendCartEmail, which writes the cart as an HTML file
 * with buildCartHtml and launches a mail intent from EmailSender. If contact details are
 * incomplete, checkout first opens ContactInfoActivity. Once that returns OK, the details are
 * stored and this fragment is replaced with NearbyNewDistributorsFragment. bindViews must run
 * first, because it loads the contact fields that the later steps read.
 */
package app.calculator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;
import com.belrelor.products.ui.nui.activity.ContactInfoActivity;

import app.database2.DaoProvider;
import app.cart.CartItemAdapter;
import app.model.CartItem;
import email.EmailMessage;
import email.EmailSender;
import utils.FileHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public class CartFragment extends BaseFragment implements View.OnClickListener {

    /**
     * List given to the adapter. It is null when the cart table returned no rows.
     */
    private ArrayList<CartItem> cartItems;

    /**
     * Copies of the stored preference values. isContactInfoComplete fills them, and
     * buildAddressLine and the checkout mail read them later.
     */
    private String name, address, city, state, zipCode, phone, distributorEmail;

    private TextView checkoutText, sendToSupportText, emailText;
    private Button checkoutButton;

    private RecyclerView cartList;
    private CartItemAdapter cartAdapter;
    SharedPreferences preferences;
    /**
     * Set once in bindViews. It decides whether checkout needs the contact form and whether the
     * cart HTML gets an address box.
     */
    private Boolean hasContactInfo = false;

    /**
     * Reloads all seven preference values into the fields as a side effect, and returns false at
     * the first of the six address and phone values that is empty. A missing key reads as ""
     * through the default, so it counts as empty. distributorEmail is loaded but not checked, so a
     * blank email still counts as complete.
     */
    private Boolean isContactInfoComplete() {
        preferences = BelreLorApp.getInstance().getApplicationContext().getSharedPreferences("MyPref", 0);
        name = preferences.getString("Name", "");
        address = preferences.getString("Address", "");
        city = preferences.getString("City", "");
        state = preferences.getString("State", "");
        zipCode = preferences.getString("Zip_code", "");
        phone = preferences.getString("Phone", "");
        distributorEmail = preferences.getString("distributor_email", "");

        if (name.equals("")) {
            return false;
        } else if (address.equals("")) {
            return false;
        } else if (city.equals("")) {
            return false;
        } else if (state.equals("")) {
            return false;
        } else if (zipCode.equals("")) {
            return false;
        } else if (phone.equals("")) {
            return false;
        }

        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 105, the contact form launched from onClick, is handled here. A cancelled
        // form leaves the fragment as it is.
        if (requestCode == 105) {
            if (resultCode == Activity.RESULT_OK) {
                // Relies on the preferences field, which bindViews set through
                // isContactInfoComplete before any click could open the form.
                saveContactInfo(data);
                Fragment nearbyFragment = new NearbyNewDistributorsFragment();
                Bundle arg = new Bundle();
                // Tells NearbyNewDistributorsFragment it was opened from the cart.
                arg.putBoolean("is_from_cart", true);
                nearbyFragment.setArguments(arg);
                // requireNonNull throws if the fragment is no longer attached to an activity.
                Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.layout_fragment_holder, nearbyFragment)
                        .commit();
            }
        }

    }


    /**
     * Reads rows with findOrdered using two empty arguments and turns an empty result into null.
     * Callers therefore test for null rather than size, and the adapter may receive null.
     */
    private ArrayList<CartItem> loadCartItems() {
        ArrayList<CartItem> cartItemList = (ArrayList<CartItem>) DaoProvider.getInstance().getCartTable().findOrdered("", "");

        if (cartItemList == null || cartItemList.size() <= 0) {
            cartItemList = null;
        }

        Log.e("CartItemList : ", "" + cartItemList);
        return cartItemList;
    }


    /**
     * Builds a complete HTML page: a bordered table with a header row and one row per cart item,
     * then the address box when the contact info is complete. It writes the page to disk and
     * returns the file path, not the HTML text.
     */
    private String buildCartHtml() {

        StringBuilder cartContext = new StringBuilder();

        cartContext.append("<html><head><style>table, th, td { border: 1px solid black;border-collapse: collapse;} th, td { padding: 15px;}</style></head><body><h2>Cart Item</h2><p></p><table style=\"width:100%;\"><tr><th>Part Number</th><th>Product Name</th><th>Product Description</th><th>Count</th></tr>");

        ArrayList<CartItem> cartItemList = loadCartItems();

        // The null test sits in the loop condition, so an empty cart yields a table with only the
        // header row.
        for (int i = 0; cartItemList != null && i < cartItemList.size(); i++) {

            // Only the product name passes through encodeProductName. Part number, description and
            // count are inserted as they are.
            cartContext.append("<tr><td>" + cartItemList.get(i).partNumber + "</td><td>" + encodeProductName(cartItemList.get(i).productName) + "</td><td>" + cartItemList.get(i).productDescription + "</td><td>" + cartItemList.get(i).count + "</td></tr>");
        }

        cartContext.append("</table>");

        if (hasContactInfo) {
            cartContext.append("<div style = \"border: 1px solid black;border-collapse: collapse;padding: 15px;text-align :center\" >");
            cartContext.append(buildAddressLine()).append("</div>");
        }

        cartContext.append("</body></html>");

        Log.e("Table", "" + cartContext.toString());


        return saveCartHtml(cartContext.toString());

    }

    /**
     * Joins the non-empty values in a fixed order with ", " and puts "Phone: " and the number
     * last. For example, Ann, 1 Main St, Rome, NY, 13440 and phone 555 give "Ann, 1 Main St, Rome,
     * NY, 13440, Phone: 555". Without a phone, the text ends in ", ".
     */
    private String buildAddressLine() {

        String addr = "";
        if (!name.equals("")) {
            addr += name + ", ";
        }

        if (!address.equals("")) {
            addr += address + ", ";
        }
        if (!city.equals("")) {
            addr += city + ", ";
        }
        if (!state.equals("")) {
            addr += state + ", ";
        }
        if (!zipCode.equals("")) {
            addr += zipCode + ", ";
        }
        if (!phone.equals("")) {
            addr += "Phone: " + phone;
        }
        return addr;
    }

    /**
     * Only an exact match of this one product name has its typographic inch mark replaced with the
     * &quot; entity. Any other name is returned unchanged.
     */
    private String encodeProductName(String name) {
        String mName = name;
        if (name.equals("48”" + " (1220 mm) M-Series MegaFrame® Cabinet")) {
            mName = "48&quot;" + " (1220 mm) M-Series MegaFrame® Cabinet";
        }
        return mName;
    }

    private void bindViews(View v) {

        cartList = v.findViewById(R.id.rvCartList);
        checkoutText = v.findViewById(R.id.tvCheckout);
        sendToSupportText = v.findViewById(R.id.tvSendToSupport);
        emailText = v.findViewById(R.id.tvEmail);
        checkoutButton = v.findViewById(R.id.buttonCheckout);

        hasContactInfo = isContactInfoComplete();
    }

    /**
     * Overwrites "mycart.html" at the path from FileHelper, using the platform default charset for
     * the bytes. On an I/O error the stack trace is printed and the same path is still returned.
     */
    private String saveCartHtml(String context) {

        String fullCartPath = (FileHelper.getFilePath(getContext(), "mycart.html"));
        File fullCartFile = new File(fullCartPath);

        try {
            FileOutputStream fileWriter = new FileOutputStream(fullCartFile);
            fileWriter.write(context.getBytes());
            fileWriter.close();
            Log.e("File path", "File Save : " + fullCartFile.getPath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fullCartFile.getPath();
    }

    /**
     * Copies the six values from the contact form result under the same keys that
     * isContactInfoComplete reads. commit writes them synchronously.
     */
    private void saveContactInfo(Intent data) {

        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("Name", data.getStringExtra("Name"));
        editor.putString("Address", data.getStringExtra("Address"));
        editor.putString("City", data.getStringExtra("City"));
        editor.putString("State", data.getStringExtra("State"));
        editor.putString("Zip_code", data.getStringExtra("Zip_code"));
        editor.putString("Phone", data.getStringExtra("Phone"));
        editor.commit();
    }

    /**
     * When isForSales is false, the given address becomes the only recipient and the cc list holds
     * one empty string. When it is true, no recipient is set and the address goes into cc only.
     * The attachment list holds the path of a freshly written HTML file, and the intent starts
     * under request code 10.
     */
    private void sendCartEmail(String emailId, String subject, String message, Boolean isForSales) {

        EmailMessage messageObject = new EmailMessage();
        messageObject.setSubject(subject);
        ArrayList<String> emailIds = new ArrayList<>();
        if (!isForSales) {
            ArrayList<String> senderEmailIds = new ArrayList<>();
            senderEmailIds.add(emailId);
            messageObject.setRecipients(senderEmailIds);
            emailId = "";
        }
        emailIds.add(emailId);
        messageObject.setCc(emailIds);
        ArrayList<String> bodyText = new ArrayList<>();
        bodyText.add(buildCartHtml());
        messageObject.setAttachments(bodyText);
        messageObject.setBody(message);
        Intent intent = EmailSender.getInstance().buildIntent(messageObject, getContext());
        startForResult(intent
                , 10);

    }

    /**
     * Maps the code from onClick to the mail details. 44 sends to the stored distributor email and
     * 55 to the support address resource, both as recipient. 66 sends to the cc address resource
     * in sales mode, with the billing subject and an inline HTML greeting. Any other code matches
     * no case, so nothing is sent.
     */
    @SuppressLint("IntentReset")
    private void startEmailFlow(int requestCode) {


        String emailId = getString(R.string.email_address_tech_support);
        String cc = getString(R.string.email_address_cc);
        Uri attachmentUri = Uri.parse("file://" + buildCartHtml());
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        buildCartHtml();

        switch (requestCode) {
            case 44:
                emailId = distributorEmail;
                String subject = getString(R.string.cart_email_subject);
                String message = getString(R.string.mail_content);
                sendCartEmail(emailId, subject, message, false);
                break;
            case 55:
                subject = getString(R.string.cart_email_subject);
                message = getString(R.string.mail_content);
                sendCartEmail(emailId, subject, message, false);
                break;
            case 66:
                emailId = cc;
                subject = getString(R.string.cart_email_subject_bill);
                message = "Hi, <br/> Please find the cart items attached with this mail.";
                sendCartEmail(emailId, subject, message, true);
                break;

        }
    }

    /**
     * Clears the selected state on all three options so that onClick can mark only the one tapped.
     */
    private void clearSelection() {
        checkoutText.setSelected(false);
        sendToSupportText.setSelected(false);
        emailText.setSelected(false);
    }

    /**
     * An empty cart reaches CartItemAdapter as null. setHasFixedSize tells RecyclerView that
     * content changes do not resize the list.
     */
    private void setupRecyclerView() {

        cartItems = loadCartItems();
        cartAdapter = new CartItemAdapter(getContext(), cartItems);
        cartList.setHasFixedSize(true);
        cartList.setLayoutManager(new LinearLayoutManager(getActivity()));
        cartList.setAdapter(cartAdapter);
    }

    private void setClickListeners() {

        checkoutText.setOnClickListener(this);
        sendToSupportText.setOnClickListener(this);
        emailText.setOnClickListener(this);
        checkoutButton.setOnClickListener(this);
    }


    /**
     * bindViews must come first, because setupRecyclerView and setClickListeners use the views and
     * the contact state it sets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, null);
        bindViews(view);
        setupRecyclerView();
        setClickListeners();
        return view;
    }


    /**
     * The checkout button and checkout text share one path. It mails only when contact info is
     * complete; otherwise it opens the contact form under 105 and returns, and the result arrives
     * in onActivityResult. Ids not listed return early, so startEmailFlow never receives 0.
     */
    @Override
    public void onClick(View v) {

        int requestCode = 0;
        clearSelection();

        switch (v.getId()) {
            case R.id.buttonCheckout:
            case R.id.tvCheckout:
                checkoutText.setSelected(true);
                if (hasContactInfo) {
                    requestCode = 44;
                } else {
                    startActivityForResult(new Intent(getActivity(), ContactInfoActivity.class), 105);
                    return;
                }
                break;
            case R.id.tvSendToSupport:
                sendToSupportText.setSelected(true);
                requestCode = 55;
                break;
            case R.id.tvEmail:
                emailText.setSelected(true);
                requestCode = 66;
                break;
            default:
                return;
        }
        startEmailFlow(requestCode);
    }
}
