/*
 * Supplies threaded rod choices as CabinetOption code and label pairs, building eighteen entries
 * into a new list on each call. All codes share the 11440 base and differ only in the three-digit
 * suffix.
 */
package app.catalog;

import java.util.ArrayList;
import model.CabinetOption;

public class ThreadedRods {
    public static ArrayList<CabinetOption> getThreadedRods() {
        ArrayList<CabinetOption> threadedRods = new ArrayList<>();
        // Inch-thread rods come first, with suffixes 001 to 009 and then 012, 024 and 036; labels
        // give the thread and the length in feet, and the list keeps insertion order rather than
        // sorting by size.
        threadedRods.add(new CabinetOption("11440-001", "Threaded Rod 3/8-16 UNC-2A Rod, 6'L"));
        threadedRods.add(new CabinetOption("11440-002", "Threaded Rod 5/8-11 UNC-2A Rod, 6'L"));
        threadedRods.add(new CabinetOption("11440-003", "Threaded Rod 3/8-16 UNC-2A Rod, 12'L"));
        threadedRods.add(new CabinetOption("11440-004", "Threaded Rod 5/8-16 UNC-2A Rod, 12'L"));
        threadedRods.add(new CabinetOption("11440-005", "Threaded Rod 5/8-16 UNC-2A Rod, 8'L"));
        threadedRods.add(new CabinetOption("11440-006", "Threaded Rod 5/8-16 UNC-2A Rod, 4'L"));
        threadedRods.add(new CabinetOption("11440-007", "Threaded Rod 5/8-16 UNC-2A Rod, 6'L"));
        threadedRods.add(new CabinetOption("11440-008", "Threaded Rod 5/8-16 UNC-2A Rod, 8'L"));
        threadedRods.add(new CabinetOption("11440-009", "Threaded Rod 5/8-16 UNC-2A Rod, 5.5'L"));
        threadedRods.add(new CabinetOption("11440-012", "Threaded Rod 5/8-16 UNC-2A Rod, 1'L"));
        threadedRods.add(new CabinetOption("11440-024", "Threaded Rod 5/8-16 UNC-2A Rod, 2'L"));
        threadedRods.add(new CabinetOption("11440-036", "Threaded Rod 5/8-16 UNC-2A Rod, 3'L"));
        // Metric rods use suffixes 091 to 096, alternating M10 x 1.5 and M16 x 2 at 1, 2 and 3
        // metres.
        threadedRods.add(new CabinetOption("11440-091", "Threaded Rod M10 x 1.5 1M L"));
        threadedRods.add(new CabinetOption("11440-092", "Threaded Rod M16 x 2 1M L"));
        threadedRods.add(new CabinetOption("11440-093", "Threaded Rod M10 x 1.5 2M L"));
        threadedRods.add(new CabinetOption("11440-094", "Threaded Rod M16 x 2 2M L"));
        threadedRods.add(new CabinetOption("11440-095", "Threaded Rod M10 x 1.5 3M L"));
        threadedRods.add(new CabinetOption("11440-096", "Threaded Rod M16 x 2 3M L"));
        return threadedRods;
    }
}
