/*
 * Holds one product group's id, name and deleted flag.
 */
package model;

/** One CL_ProductGroup row: a group of cable pathway products. */
public class ProductGroup {
    public int groupId;
    public String groupName;
    /** Set from the service's IsDeleted; a deleted group is removed from the table. */
    public boolean deleted;
}
