/*
 * Groups a product with its group name and a list of interiors. details starts as an empty list,
 * and setDetails replaces it with the caller's list itself, which may be null.
 */
package model;

import java.util.ArrayList;

/**
 * One row of the cable fill results: a product, the name of its group and the interiors shown
 * side by side.
 */
public class CableChild {
    public Product product;
    public String groupName;
    private ArrayList<ProductDetail> details = new ArrayList<ProductDetail>();

    public ArrayList<ProductDetail> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<ProductDetail> details) {
        this.details = details;
    }
}
