/*
 * Holds only a static list of item ids. Their order matters, because buildCutSheetUrl takes the
 * first id found inside a number, so an earlier id wins when a number contains two.
 */
package catalog;

/**
 * Item numbers that have a cut sheet of their own, named &lt;item&gt;_cut.pdf on the maker's site.
 * FormActivityBase.buildCutSheetUrl first maps item numbers that share another item's cut sheet
 * onto that item, then returns the sheet of the first id here contained in the number.
 */
public final class CutSheets {

    /**
     * The runway families whose cut sheets the pathway form links, then the items that
     * buildCutSheetUrl maps other numbers onto.
     */
    public static final String[] ITEM_NUMBERS = {
            "10250", "11252", "11275",
            "10487", "11408", "10692", "10723", "11299", "11301", "11302"
    };

    private CutSheets() {
    }
}
