/*
 * Plain mutable record; every field is public and has no defaults or checks.
 */
package app.model;

/** One row of the Cart table: a part number, its name and description, and how many. */
public class CartItem {
    public String partNumber;
    public String productName;
    public String productDescription;
    public int count;
}
