/*
 * A value and label pair. The no-argument constructor leaves all three fields null, and the
 * two-argument one leaves type null.
 */
package model;

/**
 * One choice of a selector list: the value a query or part number uses and the label the screen
 * shows.
 */
public class CabinetOption {
    public String value;
    public String label;
    /** Kind of option; options read from the cabinet products table are all "A". */
    public String type;

    public CabinetOption() {
    }

    public CabinetOption(String value, String label) {
        this.value = value;
        this.label = label;
    }
}
