/*
 * Returns a fixed list of eight Runway Elevation Kit part options, two heights in each of four
 * colors, with every entry built anew on each call.
 */
package app.catalog;

import model.CabinetOption;

import java.util.ArrayList;

/**
 * Catalog of Runway Elevation Kits, as part numbers with descriptions.
 */
public class RunwayElevationKitCatalog {

    /**
     * Entries are ordered by color (Black, Gray, Beige, Glacier White), and within a color the
     * 2/2.5/3"H kit comes before the 4/5/6"H kit. The method keeps no state between calls.
     */
    public static ArrayList<CabinetOption> getElevationKits() {
        ArrayList<CabinetOption> kits = new ArrayList<>();
        kits.add(new CabinetOption("10506-712", "Runway Elevation Kit 2/2.5/3\"H (Black)"));
        kits.add(new CabinetOption("10506-716", "Runway Elevation Kit 4/5/6\" H (Black)"));
        kits.add(new CabinetOption("10506-112", "Runway Elevation Kit 2/2.5/3\"H (Gray)"));
        kits.add(new CabinetOption("10506-116", "Runway Elevation Kit 4/5/6\" H (Gray)"));
        kits.add(new CabinetOption("10506-212", "Runway Elevation Kit 2/2.5/3\"H (Beige)"));
        kits.add(new CabinetOption("10506-216", "Runway Elevation Kit 4/5/6\" H (Beige)"));
        kits.add(new CabinetOption("10506-E12", "Runway Elevation Kit 2/2.5/3\"H (Glacier White)"));
        kits.add(new CabinetOption("10506-E16", "Runway Elevation Kit 4/5/6\" H (Glacier White)"));
        return kits;
    }
}
