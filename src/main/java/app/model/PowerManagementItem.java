/*
 * Holds strings only. The ...Desc fields are the help texts of the power attributes. Each
 * functionality type (basic, metered, montiored, monitoredPro, switched, switchedPro) has a
 * matching ImageUrl and Desc pair. Nothing here checks or derives values.
 */
package app.model;

/**
 * The PowerManagementDetails row: the info text for each power attribute and the image and text
 * of each functionality type.
 */
public class PowerManagementItem {
    public String inputPlugDesc;
    public String formFactorDesc;
    public String outletCombinationDesc;
    public String functionalityDesc;
    public String inputVoltageDesc;
    public String maxInputAmpsDesc;
    public String basicImageUrl;
    public String meteredImageUrl;
    public String montioredImageUrl;
    public String monitoredProImageUrl;
    public String switchedImageUrl;
    public String switchedProImageUrl;
    public String basicDesc;
    public String meteredDesc;
    public String montioredDesc;
    public String monitoredProDesc;
    public String switchedDesc;
    public String switchedProDesc;
    public String cabinetCompDesc;
    public String colorDesc;
}
