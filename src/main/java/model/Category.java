/*
 * Holds one cable category row, its diameter and deleted flag, as read from the service.
 */
package model;

/** One CL_Category row: a cable category (1 = 5e, 2 = 6, 3 = 6a) and its outer diameter. */
public class Category {
    public int categoryId;
    public String categoryName;
    public double od;
    /** Set from the service's IsDeleted; a deleted category is removed from the table. */
    public boolean deleted;
}
