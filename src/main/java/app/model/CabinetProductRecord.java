/*
 * Plain data row with one string field per product attribute, matched to the update JSON's keys by
 * name. The json field is transient, so Gson neither reads nor writes it and it never reaches the
 * parsed product list.
 */
package app.model;

/**
 * One cabinet part: a row of the CL_CabinetProducts table, and one entry of the products array in
 * the GetCabinetsLatestUpdates JSON, whose keys are these field names.
 */
public class CabinetProductRecord {
    public String cabinetFamilyId;
    public String partNumber;
    public String height;
    public String width;
    public String depth;
    public String doors;
    public String topPanelStyle;
    public String sidePanelStyle;
    public String bottomPanel;
    public String thermalManagement;
    public String color;
    public String shipping;
    public String documentUrl;
    public String imageUrl;
    public String style;
    public String cabinetStyle;
    public String railStyle;
    public String frontDoor;
    public String rearDoor;
    public String latches;
    public String frameStyle;
    public String cableEntry;
    public String details;
    /** 1 deletes the part from the table. */
    public int status;

    /** The GetCabinetsLatestUpdatesResult text: the JSON that holds the updated parts. */
    public transient String json;
}
