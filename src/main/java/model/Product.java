/*
 * Carries one pathway product with its detail rows, so a product and its interiors travel as one
 * object.
 */
package model;

import java.util.ArrayList;

/**
 * A cable pathway product of the cable fill calculator: one CL_Product row, with the detail rows
 * that GetProducts sends nested inside it.
 */
public class Product {
    public int productId;
    public int groupId;
    public String partNumber;
    public String description;
    public int rating;
    public String imagePath;
    public int productType;
    public String details;
    public String familyName;
    /** Set from the service's IsDeleted; a deleted product is removed with its details. */
    public boolean deleted;
    /**
     * Starts empty rather than null, so details can be added without a null check.
     */
    public ArrayList<ProductDetail> productDetails = new ArrayList<ProductDetail>();
}
