/*
 * Shows one product's part number, description and image, looked up from the product table by an
 * id passed in the launching intent. onCreate runs the query, then populateProduct fills the text
 * views and picks the image source. A cached file keyed by the part number is shown directly.
 * Otherwise, when the network is up, an ImageDownloadTask with request code 1001 fetches the
 * image, and onResult shows it once the download succeeds. loadImageFromFile decodes the file into
 * the shared productImage field, which onDestroy recycles, and every method reads only element 0
 * of the query result.
 */
package com.belrelor.products.ui;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;

import app.tasks.ImageDownloadTask;
import app.database2.DaoProvider;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import model.DownloadRequest;
import model.Product;
import util.AlertDialogs;
import utils.FileHelper;
import utils.HttpEntityReader;

/**
 * Displays product image
 * Display Part number description and other details
 */
public class DorveRioDetailsActivity extends BaseActivity implements ImageDownloadTask.ImageTaskListener
{
    /**
     * Holds the bitmap decoded by loadImageFromFile. It is null before the first load, after a
     * failed decode and after onDestroy recycles it.
     */
    private Bitmap          productImage = null;
    /**
     * Result of the ProductId query in onCreate; it stays null when the intent carried no positive
     * id.
     */
    private ArrayList<Product> products = null;
    /**
     * Set when a download starts; onTaskCancelled clears it for request 1001.
     */
    private ImageDownloadTask downloadTask = null;
    
    /**
     * Checks if product image already exists
     */
    private boolean hasCachedImage() {
        // The cache file is named after the part number, as startImageDownload stores it.
        String path = FileHelper.getFilePath(this, products.get(0).partNumber);
        return FileHelper.fileExists(path);
    }
    
    private void setupViews() {
        // Stretches the window to fill the screen in both dimensions.
        getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
        findViewById(R.id.imgBack).setOnClickListener(clickListener);
    }
    
    private void populateProduct() {

        if(products != null) {
            ((TextView)findViewById(R.id.textViewPartNumber)).setText(products.get(0).partNumber);
            // The details view keeps its layout text and colour unless the product has a non-empty
            // description.
            if(products.get(0).description != null && (products.get(0).description.length() > 0)) {
                ((TextView)findViewById(R.id.textViewDetails)).setText(products.get(0).description);
                ((TextView)findViewById(R.id.textViewDetails)).setTextColor(Color.BLACK);
                
            }
            // Image handling runs only for a non-empty imagePath, and a cached file wins over the
            // network. For example, a product whose file is already on disk is shown without any
            // network check.
            if(products.get(0).imagePath != null && (products.get(0).imagePath.length() > 0)) {
                if(hasCachedImage()) {
                    showProductImage();
                }
                else {
                    if(HttpEntityReader.isNetworkAvailable(this)) {
                        startImageDownload();
                    }
                    else {
                        AlertDialogs.showMessage(this, getString(R.string.no_network_available_download_image));
                    }
                }
            }
        }
    }
    
    /**
     * Displays the product image by loading
     * from file
     */
    private void showProductImage() {
        // Re-reads the file on every call; a missing or undecodable file leaves productImage null,
        // and the missing-image drawable is shown instead.
        loadImageFromFile();
        if (productImage != null) {
            ((ImageView)findViewById(R.id.imgViewProduct)).setImageBitmap(productImage);
        }
        else {
            ((ImageView)findViewById(R.id.imgViewProduct)).setImageBitmap(null);
            ((ImageView)findViewById(R.id.imgViewProduct)).setImageResource(R.drawable.image_missing);
        }
    }
    
    private void startImageDownload() {
        // Request code 1001 ties this task to the branches in getMessage, onResult and
        // onTaskCancelled; the activity serves as both context and listener.
        downloadTask = new ImageDownloadTask(this, 1001, this);
        DownloadRequest request = new DownloadRequest();
        request.url = products.get(0).imagePath;
        request.type = 1;
        // Type 1 fetches the product image by part number.
        request.partNumber = products.get(0).partNumber;
        // The file name is the part number, which is the same name hasCachedImage and
        // loadImageFromFile pass to FileHelper.getFilePath.
        request.fileName = products.get(0).partNumber;
        downloadTask.execute(request);
    }
    
    
    private View.OnClickListener clickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imgBack:
                // imgClose shares the back branch, but setupViews attaches this listener only to
                // imgBack.
                case R.id.imgClose:
                    canHandleBack();
                    break;
                    
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BelreLorApp.getInstance().isDebugEnabled();
        // The theme is set before super.onCreate and setContentView so that the inflated layout
        // uses it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dorverio_calculator_details);
        setupViews();
        // A missing extra defaults to 0, and any id of 0 or less skips the query, so the layout
        // keeps its default contents.
        int productId = getIntent().getIntExtra("CableProductId", 0);
        if(productId > 0) {
            // The int id is concatenated straight into the selection; for example, id 42 gives
            // "ProductId=42".
            String selection = "ProductId=" + productId;
            products = (ArrayList<Product>) DaoProvider.getInstance().getProductTable().findWithArgs(selection, null, null);
            populateProduct();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(productImage != null) {
            // Releases the bitmap's pixel memory as soon as the screen is destroyed.
            productImage.recycle();
            productImage = null;
        }
    }
    
    @Override
    public void onTaskCancelled(int requestCode) {
        if(requestCode == 1001) {
            downloadTask = null;
        }
        
    }
    
    /**
     * Loads the product image and rewrites the cached file as PNG
     */
    public void loadImageFromFile() {
        // Cleared first so that a failed read leaves null, which showProductImage turns into the
        // missing-image drawable.
        productImage = null;
        try {
            String fileName = products.get(0).partNumber;
            String path = FileHelper.getFilePath(this, fileName);
            FileInputStream stream = new FileInputStream(path);
            productImage = BitmapFactory.decodeStream(stream);
            
            if (productImage != null) {
                // After a successful decode, the file is rewritten in place as PNG. If only this
                // write fails, the already decoded bitmap is still kept and shown.
                FileOutputStream os = new FileOutputStream(path);
                productImage.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.close();
            }
        }
        catch (IOException e) {
            // Also catches FileNotFoundException when no cached file exists.
            e.printStackTrace();
        }
    }
    

    @Override
    protected boolean canHandleBack() {
        finish();
        slideRightTransition();
        return true;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        
    }

    @Override
    public String getMessage(int requestCode) {
        // Supplies text only for the download request; any other code gets null.
        if(requestCode == 1001) {
            return "Dowloading image...";
        }
        return null;
    }

    @Override
    public void onResult(int requestCode, DownloadRequest request) {
        if(requestCode == 1001) {
            // On success the image is reloaded from the cached file rather than taken from the
            // request.
            if(!request.failed) {
                showProductImage();
            }
            else {
                AlertDialogs.showMessage(this, getString(R.string.image_download_failed));
            }
        }
    }

}
