/*
 * Lists the 23 tray sizes with their size index as the first string, from 0 for 2x4 to 22 for
 * 6x24, grouped by width 2, 4 and 6 and rising in the second dimension. This order is the one that
 * partNumber and the other size lists follow, and optionsFor(33) returns the list behind a
 * placeholder.
 */
package app.catalog2;

import java.util.ArrayList;

import model.CabinetOption;

public class SizeIndexOptions {

    /**
     * Each index string equals the entry's position in the list built here, for example "16" is
     * 6x6 at position 16; after optionsFor adds its placeholder, the position is one higher. The
     * 6-wide group starts at 6x6, so it has seven sizes against eight for widths 2 and 4.
     */
    public static ArrayList<CabinetOption> options() {
        ArrayList<CabinetOption> options = new ArrayList<>();

        options.add(new CabinetOption("0", "2x4"));
        options.add(new CabinetOption("1", "2x6"));
        options.add(new CabinetOption("2", "2x8"));
        options.add(new CabinetOption("3", "2x12"));
        options.add(new CabinetOption("4", "2x16"));
        options.add(new CabinetOption("5", "2x18"));
        options.add(new CabinetOption("6", "2x20"));
        options.add(new CabinetOption("7", "2x24"));
        options.add(new CabinetOption("8", "4x4"));
        options.add(new CabinetOption("9", "4x6"));
        options.add(new CabinetOption("10", "4x8"));
        options.add(new CabinetOption("11", "4x12"));
        options.add(new CabinetOption("12", "4x16"));
        options.add(new CabinetOption("13", "4x18"));
        options.add(new CabinetOption("14", "4x20"));
        options.add(new CabinetOption("15", "4x24"));
        options.add(new CabinetOption("16", "6x6"));
        options.add(new CabinetOption("17", "6x8"));
        options.add(new CabinetOption("18", "6x12"));
        options.add(new CabinetOption("19", "6x16"));
        options.add(new CabinetOption("20", "6x18"));
        options.add(new CabinetOption("21", "6x20"));
        options.add(new CabinetOption("22", "6x24"));

        return options;
    }

}
