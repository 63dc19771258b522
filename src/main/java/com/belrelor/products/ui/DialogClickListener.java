/*
 * Implements a dialog button listener whose click handler does nothing.
 */
package com.belrelor.products.ui;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
