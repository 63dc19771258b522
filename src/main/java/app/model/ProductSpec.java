/*
 * Plain string holder, one instance per family; each field is the help text or image link for one
 * attribute.
 */
package app.model;

/**
 * The info texts of one wall-mount family (Cube-iT, Standard or ThinLine): a row of its
 * ...Description table, as GetEvvaRex...Desc sends it.
 */
public class ProductSpec {
    public String description;
    public String heightDesc;
    public String rmuDesc;
    public String imageUrl;
    public String depthDesc;
    public String doorStyleDesc;
    public String colorDesc;
}
