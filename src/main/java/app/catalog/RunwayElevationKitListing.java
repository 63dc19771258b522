/*
 * Returns eight Runway Elevation Kit options grouped by height: the four 2/2.5/3"H colors first,
 * then the four 4/5/6"H colors, each group ordered Gray, Beige, Black, Glacier White.
 */
package app.catalog;

import model.CabinetOption;

import java.util.ArrayList;

/**
 * Runway Elevation Kit catalog.
 * The list provides a simple SKU and human-readable description for quick lookup in forms.
 */
public class RunwayElevationKitListing {

    /**
     * A new list is built per call. None of its part numbers appears in RunwayElevationKitCatalog,
     * even where the description text is identical: Gray 2/2.5/3"H is 10506-102 here but 10506-112
     * there.
     */
    public static ArrayList<CabinetOption> getElevationKitList() {
        ArrayList<CabinetOption> list = new ArrayList<>();

        // 2/2.5/3" H variants
        list.add(new CabinetOption("10506-102", "Runway Elevation Kit 2/2.5/3\"H (Gray)"));
        list.add(new CabinetOption("10506-202", "Runway Elevation Kit 2/2.5/3\"H (Beige)"));
        list.add(new CabinetOption("10506-702", "Runway Elevation Kit 2/2.5/3\"H (Black)"));
        list.add(new CabinetOption("10506-E02", "Runway Elevation Kit 2/2.5/3\"H (Glacier White)"));

        // 4/5/6" H variants
        list.add(new CabinetOption("10506-106", "Runway Elevation Kit 4/5/6\" H (Gray)"));
        list.add(new CabinetOption("10506-206", "Runway Elevation Kit 4/5/6\" H (Beige)"));
        list.add(new CabinetOption("10506-706", "Runway Elevation Kit 4/5/6\" H (Black)"));
        list.add(new CabinetOption("10506-E06", "Runway Elevation Kit 4/5/6\" H (Glacier White)"));

        return list;
    }
}
