/*
 * Lets group lists be sorted alphabetically regardless of letter case.
 */
package model;

import java.util.Comparator;

/** Orders product groups by name, ignoring case. */
public class ProductGroupComparator implements Comparator<ProductGroup> {
    @Override
    public int compare(ProductGroup first, ProductGroup second) {
        // Neither groupName may be null, since compareToIgnoreCase throws on a null on either
        // side.
        return first.groupName.compareToIgnoreCase(second.groupName);
    }
}
