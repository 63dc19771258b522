/*
 * Shows the app's home screen and routes each tap to a product screen, a WebActivity page or an
 * external URL. onCreate applies the orientation, inflates activity_home, asks for location
 * permission, binds the shared click listener and starts the button fade, creates directories and
 * stores the screen size. If BelreLorApp reports read-only mode, it then opens WebActivity on top.
 * As the ImageDownloadTask listener, it receives catalog download results: a result with code 100
 * either opens the PDF already on disk or prepares the catalog and shows it in WebActivity.
 * Pressing back while a download is running cancels it.
 */
package com.belrelor.products.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.DownloadRequest;
import managers.ProductWatcher;
import app.tasks.ImageDownloadTask;
import util.AlertDialogs;
import utils.FileHelper;

/**
 * Implements ImageDownloadTask.ImageTaskListener so a catalog download can report its message text
 * and its result back to this screen.
 */
public class HomeActivity extends BaseActivity  implements ImageDownloadTask.ImageTaskListener{
    /**
     * Catalog download in progress, if any; canHandleBack checks its status and sets it back to
     * null after cancelling it.
     */
    private ImageDownloadTask downloadTask;
    /**
     * Copied from BelreLorApp in onCreate; when true, WebActivity in mode 3 is started as soon as
     * the home screen is created.
     */
    private boolean readOnly=false;
    /**
     * One animation instance is shared by the six product buttons, so they all fade in together.
     */
    private AlphaAnimation fadeAnimation;

    @Override
    protected boolean canHandleBack() {
        // Only a task in the RUNNING state is cancelled; a pending or finished task is left alone.
        // Both paths return false.
        if(downloadTask!=null && downloadTask.getStatus()== AsyncTask.Status.RUNNING){
            downloadTask.cancel(true);
            // After the cancel, the catalog named CPI_CATALOG.pdf is prepared through FileHelper,
            // which is the same step copyCatalogAndOpenWeb runs after a successful download.
            FileHelper.prepareCatalog(HomeActivity.this,"CPI_CATALOG.pdf");
            downloadTask=null;
            return false;
        }
        return false;
    }

    /**
     * Runs only on Marshmallow or later, where runtime permissions exist. Only fine location can
     * end up in the request list, so the system dialog asks for at most that one permission, under
     * request code 201.
     */
    private void requestStartupPermissions() {
        //Android M Permission check
        if (AlertDialogs.isMarshmallowOrAbove()) {

            List<String> mPermissionsList = new ArrayList<String>();
            ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS);
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                mPermissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (!mPermissionsList.isEmpty()) {
                // Passing a presized array to toArray keeps the String[] type that
                // requestPermissions needs.
                ActivityCompat.requestPermissions(this, mPermissionsList.toArray(new String[mPermissionsList.size()]), 201);
            }
        } else {
            Log.v("", "ANDROID OS : BELOW MARSHMALLOW");

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 201:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;

        }
    }

    /**
     * Every view is given the same buttonClickListener, which tells them apart by reference. It
     * must run after setContentView because it looks up views in activity_home, and the fade-in
     * starts once it has finished.
     */
    private void bindClickListeners() {
        findViewById(R.id.btnEvvaRex).setOnClickListener(buttonClickListener);
        findViewById(R.id.btnCabinet).setOnClickListener(buttonClickListener);
        findViewById(R.id.btnBom).setOnClickListener(buttonClickListener);
        findViewById(R.id.btnDorveRio).setOnClickListener(buttonClickListener);
        findViewById(R.id.btnEConnect).setOnClickListener(buttonClickListener);
        findViewById(R.id.imgAbout).setOnClickListener(buttonClickListener);
        findViewById(R.id.imgContact).setOnClickListener(buttonClickListener);
        findViewById(R.id.imgCatalog).setOnClickListener(buttonClickListener);
        findViewById(R.id.textViewWebSite).setOnClickListener(buttonClickListener);
        findViewById(R.id.btnNearbyDistributors).setOnClickListener(buttonClickListener);
        startButtonAnimations();
    }

    /**
     * Each product screen below starts its activity and then calls slideLeftTransition from
     * BaseActivity right after startActivity.
     */
    private void openBomActivity(){
        Intent nextScreen = new Intent(this, BOMActivity.class);
        startActivity(nextScreen);
        slideLeftTransition();
    }

    private void openCabinetActivity(){
        Intent cabinetActivity=new Intent(this,CabinetActivity.class);
        startActivity(cabinetActivity);
        slideLeftTransition();
    }

    private void openDorveRioActivity(){
        Intent nextScreen = new Intent(this,DorveRioActivity.class);
        startActivity(nextScreen);
        slideLeftTransition();
    }

    private void openEConnectActivity(){
        Intent nextScreen = new Intent(this, EConnectActivity.class);
        startActivity(nextScreen);
        slideLeftTransition();
    }

    private void openNearbyDistributors(){
        Intent nearbyDistributorsActivity=new Intent(this,NearbyDistributorsActivity.class);
        startActivity(nearbyDistributorsActivity);
        slideLeftTransition();
    }

    private void openEvvaRexActivity(){
        Intent nextScreen=new Intent(this,EvvaRexActivity.class);
        startActivity(nextScreen);
        slideLeftTransition();
    }



    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Opens the stored catalog through a file Uri in any app that handles application/pdf; if the
     * file is missing, nothing happens. FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back
     * stack once the user leaves it.
     */
    private void openCatalogPdf(){

        if(FileHelper.fileExists(FileHelper.getFilePath(this,"CPI_CATALOG.pdf"))) {
             File file = new File(FileHelper.getFilePath(this, "CPI_CATALOG.pdf"));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file),"application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
        }
    }

    /**
     * Runs prepareCatalog before launching WebActivity with WebViewDisplay 2, so the web screen is
     * opened only after the file step has been called.
     */
    private void copyCatalogAndOpenWeb(){
        FileHelper.prepareCatalog(HomeActivity.this,"CPI_CATALOG.pdf");
        Intent intent = new Intent(HomeActivity.this,WebActivity.class);
        intent.putExtra("WebViewDisplay",2);
        startActivity(intent);
        slideLeftTransition();
    }

    @Override
    public String getMessage(int i) {
        return getString(R.string.download_catalog);
    }

    @Override
    public void onResult(int requestCode, DownloadRequest request) {
        // Only request code 100 is handled. A failed download falls back to whatever copy of the
        // PDF is already on disk, and a successful one goes through copyCatalogAndOpenWeb.
        if(requestCode== 100){
            if(request.failed){
               openCatalogPdf();
            }
            else{
               copyCatalogAndOpenWeb();
            }
        }
    }

    /**
     * Compares the clicked view with each id by reference, from top to bottom, calling
     * findViewById again for each check; the first match decides, and a view that matches nothing
     * is ignored.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if (view == findViewById(R.id.btnEvvaRex))
            {
                openEvvaRexActivity();
            }
            else if (view == findViewById(R.id.btnBom))
            {
               openBomActivity();
            }
            else if(view==findViewById(R.id.btnCabinet)){
                openCabinetActivity();
            }
            else if(view==findViewById(R.id.btnDorveRio)){
                openDorveRioActivity();
            }
            else if(view==findViewById(R.id.btnEConnect)){
                openEConnectActivity();
            }
            else if(view==findViewById(R.id.imgAbout)){
                openAboutPage();
            }
            else if(view==findViewById(R.id.imgContact)){
                openContactPage();
            }
            else if(view==findViewById(R.id.imgCatalog)){
               // The catalog and website entries leave the app: openUrl passes the string resource
               // to whatever handles ACTION_VIEW for it.
               openUrl(getResources().getString(R.string.belrelor_catalog_url));
            }
            else if(view==findViewById(R.id.textViewWebSite)){
               openUrl(getResources().getString(R.string.belrelor_web_url));
            }
            else if(view==findViewById(R.id.btnNearbyDistributors)){
                openNearbyDistributors();
            }
        }
    };

    /**
     * WebActivity reads WebViewDisplay to choose its content: 0 here, 1 for contact, 2 after the
     * catalog copy and 3 for read-only mode.
     */
    protected void openAboutPage(){
        Intent intent = new Intent(HomeActivity.this,WebActivity.class);
        intent.putExtra("WebViewDisplay",0);
        startActivity(intent);
        slideLeftTransition();
    }

    protected void openContactPage(){
        Intent intent = new Intent(HomeActivity.this,WebActivity.class);
        intent.putExtra("WebViewDisplay",1);
        startActivity(intent);
        slideLeftTransition();
    }

    /**
     * The URL is parsed with Uri.parse and opened through ACTION_VIEW without a transition;
     * startActivity throws ActivityNotFoundException if no app can handle it.
     */
    protected void openUrl(String url){
        Intent intent =  new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyOrientation();
        setContentView(R.layout.activity_home);
        requestStartupPermissions();
        bindClickListeners();
        FileHelper.createDirectories(this);
        setScreenMetrics();
        // In read-only mode, WebActivity is started on top right away, and the home screen stays
        // below it in the task.
        readOnly=BelreLorApp.getInstance().isReadOnly();
        if(readOnly){
            Intent intent=new Intent(this,WebActivity.class);
            intent.putExtra("WebViewDisplay",3);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
       super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters this activity from ProductWatcher and detaches the button animations before
        // the base class tears down.
        ProductWatcher.getInstance().deleteObserver(this);
        clearButtonAnimations();
        super.onDestroy();
    }

    /**
     * Alpha goes from 0 to 1 over 1500 ms, and setFillAfter keeps each button fully opaque after
     * the animation ends. Only the six product buttons fade; the icons and the website link appear
     * at once.
     */
    private void startButtonAnimations(){
       fadeAnimation=new AlphaAnimation(0.0f,1.0f);
       fadeAnimation.setDuration(1500);
       fadeAnimation.setFillAfter(true);
       findViewById(R.id.btnEvvaRex).startAnimation(fadeAnimation);
       findViewById(R.id.btnCabinet).startAnimation(fadeAnimation);
       findViewById(R.id.btnBom).startAnimation(fadeAnimation);
       findViewById(R.id.btnDorveRio).startAnimation(fadeAnimation);
       findViewById(R.id.btnEConnect).startAnimation(fadeAnimation);
       findViewById(R.id.btnNearbyDistributors).startAnimation(fadeAnimation);
    }

    /**
     * Detaches the animation from the same six buttons that startButtonAnimations animated.
     */
    private void clearButtonAnimations(){
        findViewById(R.id.btnEvvaRex).setAnimation(null);
        findViewById(R.id.btnCabinet).setAnimation(null);
        findViewById(R.id.btnBom).setAnimation(null);
        findViewById(R.id.btnDorveRio).setAnimation(null);
        findViewById(R.id.btnEConnect).setAnimation(null);
        findViewById(R.id.btnNearbyDistributors).setAnimation(null);
    }

    /**
     * Stores the full display size in pixels in two static fields of BelreLorApp: the width in
     * pendingTasks and the height in failedTasks, for example 1080 and 1920 on a 1080x1920 screen.
     */
    private void setScreenMetrics(){
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        BelreLorApp.pendingTasks=metrics.widthPixels;
        BelreLorApp.failedTasks=metrics.heightPixels;
    }
}
