/*
 * Plain record of one wall-mount part, shared by three tables. displayHeight and displayDepth keep
 * formatted text next to the raw height and depth strings, and nothing here converts one into the
 * other.
 */
package app.model;

/**
 * A wall-mount cabinet part: one row of EvvaRexCubeIT, EvvaRexThinLine or EvvaRexCabinetStandard,
 * as the latest-updates requests parse it.
 */
public class Product {
    public String partNumber;
    public String description;
    public String height;
    /** Height as shown, e.g. 12" (304 mm). */
    public String displayHeight;
    public String rmu;
    public String width;
    public String depth;
    /** Depth as shown, e.g. 12" (304 mm). */
    public String displayDepth;
    public String dataSheetLink;
    public String doorStyle;
    public String colour;
    public boolean deleted;
    /** The service's TransStatus; 3 removes the part from its table. */
    public int status;
}
