/*
 * Holds one wall-mount cabinet part in numeric form, for passing whole between fragments.
 */
package model;

import java.io.Serializable;

/**
 * A wall-mount cabinet part as the older wall-mount screens read it, with numeric height, rack
 * units and depth. Passed whole in fragment arguments, so it is Serializable.
 */
public class Product2 implements Serializable {
    /**
     * A fixed value, so a serialized copy reads back as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public String partNumber;
    public String description;
    public int height;
    public int rmu;
    public int depth;
    public String colour;
    public String doorStyle;
    public String dataSheetLink;
}
