/*
 * Holds one pathway interior's size and usable area, with the cable counts the calculator computes
 * for it.
 */
package model;

/**
 * One CL_ProductDetails row: an interior of a cable pathway product, with the cable counts the
 * calculator works out for it.
 */
public class ProductDetail {
    public int detailId;
    public int productId;
    public String detailType;
    public String width;
    public String depth;
    public double usableArea;

    /**
     * The counts are 0, Java's default, until the calculator sets them.
     */
    public long recommendedCat5e;
    public long maximumCat5e;
    public long recommendedCat6;
    public long maximumCat6;
    public long recommendedCat6a;
    public long maximumCat6a;
}
