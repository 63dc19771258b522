/*
 * Carries one power product's attributes and its removal markers from a service reply into the
 * table.
 */
package model;

/** One power product: a CL_EConnect row, as GetPowerProductsListLatestUpdates sends it. */
public class PartRecord {
    public String partNumber;
    public String description;
    public String longDescription;
    public String functionality;
    public String inputVoltage;
    public String inputAmps;
    public String inputPlug;
    public String outlet;
    public String formFactor;
    /** Link to the product's datasheet. */
    public String links;
    public String imageUrl;
    public String color;
    public String cabinetCompatibility;
    public String kwCapacity;
    public String details;
    /**
     * Both removal markers start at Java's defaults (false and 0) until the reply's values are
     * copied in.
     */
    public boolean deleted;
    /** The service's TransStatus; 3 removes the part from the table. */
    public int status;
}
