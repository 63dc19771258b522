/*
 * Shows one catalogue item passed in through fragment arguments and lets the user add it to the
 * cart, email it, or open its data sheet. onCreateView binds the views and click listeners, copies
 * the arguments into fields, fills the text views through showByFragmentCode, and loads the image
 * with Glide. The click handlers later read those same fields: add-to-cart writes cart-table rows
 * inside a database transaction, email writes a one-row HTML table to a file and launches an email
 * intent, and download opens a web view. The options menu supplies the cart badge that
 * insertCartItem refreshes, and its cart button closes the activity with RESULT_OK when the cart
 * is not empty.
 */
package app.calculator;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.database.TableDao;
import app.database2.DaoProvider;
import email.EmailMessage;
import email.EmailSender;
import logging.AppLog;
import app.model.CabinetRecord;
import app.model.CartItem;
import utils.FileHelper;
import com.bumptech.glide.Glide;
import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;
import com.belrelor.products.ui.nui.activity.WebViewActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ItemDetailFragment extends BaseFragment {
    private TextView nameView;
    private TextView modelView;
    private TextView descriptionView;
    private TextView downloadView;
    private TextView emailView;
    private TextView addToCartView;
    /**
     * Assigned only in onCreateOptionsMenu, so insertCartItem relies on the menu having been
     * created before add-to-cart is tapped.
     */
    private TextView cartCountView;

    private ImageView imageView;

    /**
     * Holds a comma-separated list when multiPartNumber is true, and addToCart temporarily swaps
     * in each piece.
     */
    private String partNumber;
    private String dataSheetUrl;
    private String imageUrl = "";
    private String itemDescription = "";

    /**
     * Selects both how the views are filled (0, 1 or 2) and what the download button does; other
     * values leave the text views untouched.
     */
    private int fragmentCode;

    private boolean multiPartNumber = false;

    /**
     * Adds one unit of the current partNumber to the cart, incrementing an existing row's count or
     * saving a new row with count 1.
     */
    private void insertCartItem() {
        TableDao dao = DaoProvider.getInstance().getCartTable();
        BelreLorApp.database.beginTransaction();

        try {
            CartItem item = new CartItem();
            // sqlEscapeString wraps the value in single quotes and doubles inner quotes, so a part
            // number like AB'1 becomes 'AB''1' in the clause.
            String whereClause = " PartNumber = " + DatabaseUtils.sqlEscapeString(partNumber);
            ArrayList<CartItem> items = (ArrayList<CartItem>) dao.findOrdered(whereClause, null);

            // Only the first match's count is used; the row is rebuilt from the current views, so
            // stored name and description are overwritten too. Example: stored count 2 becomes 3.
            if (items != null && items.size() > 0) {
                item.count = items.get(0).count;
                item.partNumber = partNumber;
                // For code 0 the name view holds the cabinet family name looked up by image URL;
                // other codes store the part number as the name.
                item.productName = fragmentCode == 0 ? nameView.getText().toString() : partNumber;
                item.productDescription = descriptionView.getText().toString();
                item.count = item.count + 1;

                dao.update(item, whereClause, null);
            } else {
                item.partNumber = partNumber;
                item.productName = fragmentCode == 0 ? nameView.getText().toString() : partNumber;
                item.productDescription = descriptionView.getText().toString();
                item.count = 1;

                dao.save(item);
            }

            // Marking success before the UI update means endTransaction in the finally block
            // commits the write; an exception before this line makes it roll back instead.
            BelreLorApp.database.setTransactionSuccessful();
            cartCountView.setText(getCartCount());

            Toast.makeText(getContext(), getString(R.string.alert_item_added), Toast.LENGTH_SHORT).show();
        } finally {
            BelreLorApp.database.endTransaction();
        }
    }

    /**
     * In multi-part mode each piece is inserted in its own transaction, so an exception midway
     * keeps the pieces already added.
     */
    private void addToCart() {
        if (multiPartNumber) {
            String fullPartNumber = partNumber;
            String[] pnArray = partNumber.split(",");
            for (String pn : pnArray) {
                // This sets the partNumber field to each piece in turn, and the full value is put
                // back after the loop. For example, "A,B" adds A, then B, and leaves "A,B".
                // Pieces are used exactly as split, including any spaces around them.
                partNumber = pn;
                insertCartItem();
            }
            partNumber = fullPartNumber;
        } else {
            insertCartItem();
        }
    }

    /**
     * Stores the code and the part number first, because the add-to-cart and download handlers
     * read these fields later.
     */
    private void showByFragmentCode(int fragmentCode, String title){
        this.fragmentCode = fragmentCode;
        this.partNumber = title;
        switch (fragmentCode) {
            case 0: showItemWithImage(title);
                    break;

            case 1: showSingleItem(title);
                    break;

            case 2: showPlainItem(title);
                    break;
        }
    }


    private void showItemWithImage(String title) {
        nameView.setVisibility(View.VISIBLE);
        modelView.setText(title);
        descriptionView.setText(itemDescription);
        // The name view shows the name of the first cabinet family whose ImageUrl equals
        // imageUrl, or an empty string when nothing matches.
        nameView.setText(queryImageUrl());
    }

    /**
     * Looks up cabinet families by exact ImageUrl, using the imageUrl field that onCreateView set
     * before calling showByFragmentCode.
     */
    private String queryImageUrl() {
        String whereClause = "ImageUrl" + " =" + DatabaseUtils.sqlEscapeString(imageUrl);
        ArrayList<CabinetRecord> cabinetList = (ArrayList<CabinetRecord>) DaoProvider.getInstance().getCabinetDescriptionTable()
                .findOrdered(whereClause, "");
        return cabinetList != null && cabinetList.size() > 0 ? cabinetList.get(0).cabinetName : "";
    }

    private void showSingleItem(String title) {
        nameView.setVisibility(View.VISIBLE);
        nameView.setText(title);
        modelView.setText(title);
        descriptionView.setText(itemDescription);
    }


    private void showPlainItem(String title) {
        nameView.setVisibility(View.VISIBLE);
        nameView.setText(title);
        modelView.setText(title);
        descriptionView.setText(itemDescription);
    }

    /**
     * Must run before showByFragmentCode, which writes into the views found here.
     */
    private void bindViews(View view){
        modelView = view.findViewById(R.id.tvItemModel);
        nameView = view.findViewById(R.id.tvItemName);
        descriptionView = view.findViewById(R.id.tvItemDescription);
        downloadView = view.findViewById(R.id.tvDownload);
        emailView = view.findViewById(R.id.tvEmail);
        addToCartView = view.findViewById(R.id.tvAddToCart);
        imageView = view.findViewById(R.id.imgItem);

        addToCartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToCart();
            }
        });

        emailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendDefaultEmail();
            }
        });

        downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                Intent intent;
                // Codes 0 and 1 open the web view even when dataSheetUrl is empty or null; only
                // code 2 checks for an empty link first.
                switch (fragmentCode) {
                    case 0: intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("link_url", dataSheetUrl);
                            startActivity(intent);
                            break;

                    case 1: intent = new Intent(getActivity(),WebViewActivity.class);
                            intent.putExtra("link_url",dataSheetUrl);
                            startActivity(intent);
                            break;

                    // A missing link_url argument leaves dataSheetUrl null, and the equals call
                    // needs a non-null value here.
                    case 2: if(dataSheetUrl.equals("")) {
                                Toast.makeText(getContext(), getString(R.string.alert_pdf_link_not_found), Toast.LENGTH_SHORT).show();
                            } else {
                                intent = new Intent(getActivity(),WebViewActivity.class);
                                intent.putExtra("link_url",dataSheetUrl);
                                startActivity(intent);
                            }
                            break;

                    default: Toast.makeText(getContext(), getString(R.string.tv_label_default), Toast.LENGTH_SHORT).show();
                            break;
                }
            }
        });
    }

    /**
     * Sends the cc address and subject with a body and one attachment, the HTML file built from
     * the current item; 10 is the request code passed to startForResult.
     */
    private void sendEmail(String cc, String subject) {
        EmailMessage email = new EmailMessage();
        email.setSubject(subject);

        ArrayList<String> toAddressList = new ArrayList<>();
        ArrayList<String> ccList = new ArrayList<>();
        ccList.add(cc);
        email.setCc(ccList);
        ArrayList<String> attachmentPaths = new ArrayList<>();
        // buildHtmlTable writes the file before the intent is built, so the attachment path exists
        // when the email app opens it.
        attachmentPaths.add(buildHtmlTable());
        email.setAttachments(attachmentPaths);
        email.setBody("Hi, <br/> Please find the item list attached with this mail.");
        startForResult(EmailSender.getInstance().buildIntent(email,getContext()), 10);
    }

    /**
     * Builds an HTML page with a header row and a single data row for the current item, then saves
     * it and returns the file path.
     */
    private String buildHtmlTable() {
        StringBuilder htmlBuilder = new StringBuilder();
        htmlBuilder.append("<html>")
                .append("<head>")
                .append("<style>")
                .append("table, th, td { border: 1px solid black;")
                .append("border-collapse: collapse;}")
                .append(" th, td { padding: 15px;}")
                .append("</style>")
                .append("</head>")
                .append("<body>")
                .append("<h2>Cart Item</h2>")
                .append("<p></p>")
                .append("<table style=\"width:100%;\">")
                .append("<tr>")
                .append("<th>Part Number</th>")
                .append("<th>Description</th>")
                .append("<th>Data Sheet URL</th>")
                .append("</tr>");

            // partNumber, itemDescription and dataSheetUrl are inserted as they are, so a
            // multi-part item shows its whole comma-separated list in one cell.
            htmlBuilder.append("<tr>")
                    .append("<td>"+ partNumber +"</td>")
                    .append("<td>"+ itemDescription +"</td>")
                    .append("<td><a href="+ dataSheetUrl +">DataSheetURL</a></td>")
                    .append("</tr>");
        Log.e("Table", htmlBuilder.toString() + "");
        return saveHtmlToFile(htmlBuilder.toString());
    }

    /**
     * Each call overwrites the same file name in the folder that FileHelper picks, so only the
     * latest item's table is kept.
     */
    private String saveHtmlToFile(String content) {
        String filePath = FileHelper.getFilePath(getContext(), "myitem.html");
        File file = new File(filePath);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(content.getBytes());
            fos.close();
            Log.e("File path", "File Save : " + file.getPath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned even when writing failed and only a stack trace was printed.
        return file.getPath();
    }

    private void sendDefaultEmail() {
        sendEmail(getString(R.string.email_address_cc), getString(R.string.cart_email_subject_bill));
    }

    /**
     * decapitalize
     * <p>
     * Returns the input string, having converted the first character to
     * lower case.  For example,<br><code>{@code
     * tools.decapitalize("FooBah") => "fooBah";
     * tools.decapitalize("J") => "j";
     * tools.decapitalize("") => "";
     * }</code></p>
     *
     * @param str The input string (or null).
     * @return {String} The decapitalized string or null.
     */
    public static String decapitalize (String str) {
        if (str != null && str.length() > 0) {
            str = str.substring(0, 1).toLowerCase() + str.substring(1);
        }
        return str;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getActivity().getMenuInflater().inflate(R.menu.menu_dashboard_cart, menu);

        // The cart item uses a custom action view, so clicks are handled on that view rather than
        // through onOptionsItemSelected.
        MenuItem cartItem = menu.findItem(R.id.action_cart);
        View view = cartItem.getActionView();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCartCount returns a string, so an empty cart is detected by comparing with
                // "0".
                if (!getCartCount().equals("0")) {
                    Intent intent=new Intent();
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    Toast.makeText(getContext(), getString(R.string.alert_cart_empty), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The badge text view sits inside the action view and is kept in a field so insertCartItem
        // can refresh it after each add.
        cartCountView = view.findViewById(R.id.txtCartCount);
        cartCountView.setText(getCartCount());
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating with a null parent means the layout's root layout parameters are not applied
        // against the container.
        View view = inflater.inflate(R.layout.fragment_item_detail,null);
        bindViews(view);
        if(getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without "fragment code" are
            // treated as code 0, the image-and-cabinet-name display.
            if (getArguments().getInt("fragment code") >= 0) {
                dataSheetUrl = getArguments().getString("link_url");
                // A missing key yields an empty string, matching the field's default.
                imageUrl = getArguments().getString("image_url", "");
                itemDescription = getArguments().getString("item_description");
                multiPartNumber = getArguments().getBoolean("multi_part_number", false);
                // All other fields must be set before this call, because showItemWithImage reads
                // imageUrl and every display reads itemDescription.
                showByFragmentCode(getArguments().getInt("fragment code"), getArguments().getString("part number"));
            }
        }
        // Runs whether or not arguments were given; with no arguments imageUrl stays at its empty
        // default and no image is loaded.
        if(!imageUrl.equals("")) {
            AppLog.log("Image Url :: " + imageUrl);
            // Only the first character is lower-cased, for example "Image.png" becomes "image.png"
            // and the rest keeps its case.
            String imgUrlLower = decapitalize(imageUrl);
            AppLog.log("imgUrlLower Url :: " + imgUrlLower);
            Glide
                    .with(this)
                    .load(imgUrlLower)
                    .into(imageView);
        }
        // Enables onCreateOptionsMenu, which creates the cart badge that insertCartItem later
        // updates.
        setHasOptionsMenu(true);
        return view;
    }

}
