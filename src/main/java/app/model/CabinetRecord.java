/*
 * Plain data holder for one cabinet family. The ...Desc fields carry the help text for each
 * selector attribute, and imageUrl the family picture. CabinetCatalog.familyOf looks a series up
 * by cabinetName and reads cabinetFamilyId from the first matching row.
 */
package app.model;

/**
 * One cabinet family's row of the CabinetDescription table: its name, image and the info text
 * shown beside each attribute.
 */
public class CabinetRecord {
    public String cabinetName;
    public String description;
    public String heightDesc;
    public String imageUrl;
    public String widthDesc;
    public String railStyleDesc;
    public String frontDoorDesc;
    public String rearDoorDesc;
    public String colorDesc;
    public String topPanelDesc;
    public String sidePanelDesc;
    public String frameStyleDesc;
    public String depthDesc;
    public String latchesDesc;
    public String doorsDesc;
    public String cableEntryDesc;
    public String cabinetStyleDesc;
    public String styleDesc;
    public String frameOnlyDesc;
    public String shippingDesc;
    public String cabinetFamilyId;
    public String bottomPanel;
    public String thermalManagement;
    /** Set from the service's IsDeleted; a deleted family is removed from the table. */
    public boolean deleted;
}
