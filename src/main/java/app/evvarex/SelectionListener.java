/*
 * Callback for passing on a changed selection value and the product that was found.
 */
package app.evvarex;

import model.Product2;

public interface SelectionListener {
    void onSelectionChanged(String val);
    void onProductFound(Product2 p);
}
