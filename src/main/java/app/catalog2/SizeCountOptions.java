/*
 * Gives a count per tray size as the first string, with the size as the second, in the same
 * 23-entry order as SizeIndexOptions. 6x6 and 6x8 carry n/a instead of a number. optionsFor(38)
 * returns the list with the placeholder in front, so size index k sits at position k+1.
 */
package app.catalog2;

import java.util.ArrayList;

import model.CabinetOption;

public class SizeCountOptions {

    /**
     * Size dependent count.
     */
    public static ArrayList<CabinetOption> options() {
        // A new list on each call lets callers insert the placeholder without changing later
        // results. Counts are strings, and parsing either "n/a" entry as an integer would throw.
        ArrayList<CabinetOption> options = new ArrayList<>();

        options.add(new CabinetOption("2", "2x4"));
        options.add(new CabinetOption("4", "2x6"));
        options.add(new CabinetOption("4", "2x8"));
        options.add(new CabinetOption("4", "2x12"));
        options.add(new CabinetOption("4", "2x16"));
        options.add(new CabinetOption("4", "2x18"));
        options.add(new CabinetOption("5", "2x20"));
        options.add(new CabinetOption("5", "2x24"));
        options.add(new CabinetOption("4", "4x4"));
        options.add(new CabinetOption("5", "4x6"));
        options.add(new CabinetOption("6", "4x8"));
        options.add(new CabinetOption("6", "4x12"));
        options.add(new CabinetOption("7", "4x16"));
        options.add(new CabinetOption("7", "4x18"));
        options.add(new CabinetOption("7", "4x20"));
        options.add(new CabinetOption("8", "4x24"));
        options.add(new CabinetOption("n/a", "6x6"));
        options.add(new CabinetOption("n/a", "6x8"));
        options.add(new CabinetOption("6", "6x12"));
        options.add(new CabinetOption("6", "6x16"));
        options.add(new CabinetOption("7", "6x18"));
        options.add(new CabinetOption("7", "6x20"));
        options.add(new CabinetOption("8", "6x24"));

        return options;
    }

}
