/*
 * Lists, for each of the 23 tray sizes, a string naming the splice parts needed (counts of 34739
 * and 34738) or n/a, with the size as the second string. The sizes follow the SizeIndexOptions
 * order, and optionsFor(39) returns the list behind a placeholder, so size index k sits at
 * position k+1.
 */
package app.catalog2;

import java.util.ArrayList;

import model.CabinetOption;

public class DimensionSpliceOptions {

    public static ArrayList<CabinetOption> options() {
        ArrayList<CabinetOption> options = new ArrayList<>();

        // The n/a entries are the smallest sizes of each width: 2x4 to 2x8, 4x4 to 4x8, and 6x6 to
        // 6x8. Example: 4x16, index 12, needs (4) 34739 plus (11) 34738.
        options.add(new CabinetOption("n/a", "2x4"));
        options.add(new CabinetOption("n/a", "2x6"));
        options.add(new CabinetOption("n/a", "2x8"));
        options.add(new CabinetOption("(2) 34739 + (8)34738", "2x12"));
        options.add(new CabinetOption("(2) 34739 + (8)34738", "2x16"));
        options.add(new CabinetOption("(2) 34739 + (8)34738", "2x18"));
        options.add(new CabinetOption("(2) 34739 + (9)34738", "2x20"));
        options.add(new CabinetOption("(2) 34739 + (9)34738", "2x24"));
        options.add(new CabinetOption("n/a", "4x4"));
        options.add(new CabinetOption("n/a", "4x6"));
        options.add(new CabinetOption("n/a", "4x8"));
        options.add(new CabinetOption("(4) 34739 + (10)34738", "4x12"));
        options.add(new CabinetOption("(4) 34739 + (11)34738", "4x16"));
        options.add(new CabinetOption("(4) 34739 + (11)34738", "4x18"));
        options.add(new CabinetOption("(4) 34739 + (11)34738", "4x20"));
        options.add(new CabinetOption("(4) 34739 + (12)34738", "4x24"));
        options.add(new CabinetOption("n/a", "6x6"));
        options.add(new CabinetOption("n/a", "6x8"));
        options.add(new CabinetOption("(4) 34739 + (10)34738", "6x12"));
        options.add(new CabinetOption("(4) 34739 + (10)34738", "6x16"));
        options.add(new CabinetOption("(4) 34739 + (11)34738", "6x18"));
        options.add(new CabinetOption("(4) 34739 + (11)34738", "6x20"));
        options.add(new CabinetOption("(4) 34739 + (12)34738", "6x24"));

        return options;
    }

}
