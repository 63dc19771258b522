/*
 * Gives a quantity per tray size as the first string and the size as the second, in
 * SizeIndexOptions order; only 6x6 has n/a. optionsFor(37) returns the list behind the
 * placeholder, so size index k is at position k+1. Example: 4x18, index 13, is at position 14 with
 * quantity 6.
 */
package app.catalog2;

import java.util.ArrayList;

import model.CabinetOption;

public class SizeQuantityOptions {

    /**
     * Size dependent quantity.
     */
    public static ArrayList<CabinetOption> options() {
        // Built new on each call. The quantities here are the strings 2, 4, 6 or 7, and parsing
        // the n/a entry as an integer would throw.
        ArrayList<CabinetOption> options = new ArrayList<>();

        options.add(new CabinetOption("2", "2x4"));
        options.add(new CabinetOption("2", "2x6"));
        options.add(new CabinetOption("2", "2x8"));
        options.add(new CabinetOption("2", "2x12"));
        options.add(new CabinetOption("2", "2x16"));
        options.add(new CabinetOption("4", "2x18"));
        options.add(new CabinetOption("4", "2x20"));
        options.add(new CabinetOption("4", "2x24"));
        options.add(new CabinetOption("2", "4x4"));
        options.add(new CabinetOption("2", "4x6"));
        options.add(new CabinetOption("2", "4x8"));
        options.add(new CabinetOption("4", "4x12"));
        options.add(new CabinetOption("4", "4x16"));
        options.add(new CabinetOption("6", "4x18"));
        options.add(new CabinetOption("6", "4x20"));
        options.add(new CabinetOption("6", "4x24"));
        options.add(new CabinetOption("n/a", "6x6"));
        options.add(new CabinetOption("4", "6x8"));
        options.add(new CabinetOption("4", "6x12"));
        options.add(new CabinetOption("6", "6x16"));
        options.add(new CabinetOption("6", "6x18"));
        options.add(new CabinetOption("7", "6x20"));
        options.add(new CabinetOption("7", "6x24"));

        return options;
    }

}
