/*
 * Pairs each of the 23 tray sizes with its support-1 part number. The size is the first string and
 * the part the second, the reverse of the other size lists. optionsFor(1) returns the list with
 * the placeholder at position 0.
 */
package app.catalog2;

import java.util.ArrayList;

import model.CabinetOption;

public class SizePartOptions {

    /**
     * Order and part numbers match partNumber(1, i) for i from 0 to 22; entry 4, for example, is
     * 2x16 with 36811-616. A change to either table has to be made in both to keep them in step.
     */
    public static ArrayList<CabinetOption> options() {
        ArrayList<CabinetOption> options = new ArrayList<>();

        options.add(new CabinetOption("2x4", "36811-604"));
        options.add(new CabinetOption("2x6", "36811-606"));
        options.add(new CabinetOption("2x8", "36811-608"));
        options.add(new CabinetOption("2x12", "36811-612"));
        options.add(new CabinetOption("2x16", "36811-616"));
        options.add(new CabinetOption("2x18", "36811-618"));
        options.add(new CabinetOption("2x20", "36811-620"));
        options.add(new CabinetOption("2x24", "36811-624"));
        options.add(new CabinetOption("4x4", "36821-604"));
        options.add(new CabinetOption("4x6", "36821-606"));
        options.add(new CabinetOption("4x8", "36821-608"));
        options.add(new CabinetOption("4x12", "36821-612"));
        options.add(new CabinetOption("4x16", "36821-616"));
        options.add(new CabinetOption("4x18", "36821-618"));
        options.add(new CabinetOption("4x20", "36821-620"));
        options.add(new CabinetOption("4x24", "36821-624"));
        options.add(new CabinetOption("6x6", "36831-606"));
        options.add(new CabinetOption("6x8", "36831-608"));
        options.add(new CabinetOption("6x12", "36831-612"));
        options.add(new CabinetOption("6x16", "36831-616"));
        options.add(new CabinetOption("6x18", "36831-618"));
        options.add(new CabinetOption("6x20", "36831-620"));
        options.add(new CabinetOption("6x24", "36831-624"));

        return options;
    }

}
