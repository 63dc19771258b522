/*
 * Supplies the fixed list of pathway choices, in the order the pathway forms are indexed.
 */
package model;

import java.util.ArrayList;

/**
 * The pathways BOMActivity offers, in the order of formfactory.FormFactory's forms.
 */
public class PathwayRegistry {

    /** A new list on every call: the cable runway, then the cable tray. */
    public static ArrayList<CabinetOption> getPathways() {
        ArrayList<CabinetOption> pathways = new ArrayList<>();
        // Each entry's value string equals its list position, so value and spinner index match.
        pathways.add(new CabinetOption("0", "Cable Runway"));
        pathways.add(new CabinetOption("1", "Cable Tray"));
        return pathways;
    }
}
