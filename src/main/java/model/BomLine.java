/*
 * Plain record where number is the line's place in the list; partNumber still starts null, unlike
 * description and url.
 */
package model;

/**
 * One line of the bill of materials: its number in the list, part number, description, quantity
 * and the datasheet link shown under it. The preview reads description and url as they are, so
 * both start empty rather than null.
 */
public class BomLine {
    public int number;
    public String partNumber;
    public String description = "";
    public int quantity;
    public String url = "";
}
