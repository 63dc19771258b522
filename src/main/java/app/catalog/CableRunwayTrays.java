/*
 * Builds the fixed list of cable runway tray choices that ProductOptions returns for product code
 * 17, from both of its type methods. Each call creates a new ArrayList, so when ProductOptions
 * inserts its placeholder into the list, no list from another call changes.
 */
package app.catalog;

import java.util.ArrayList;
import model.CabinetOption;

public class CableRunwayTrays {
    /**
     * Entries come in four finish groups of six widths each (6, 9, 12, 15, 18, 24), 24 in all, and
     * callers get them in this order. In every first argument the character after the dash gives
     * the finish (7 Black, 1 Gray, 2 Beige, E Glacier White) and the last two digits give the
     * width, so 10606-712 is the 12" Black tray; these finish characters match the ones
     * getFinishOptions hands out.
     */
    public static ArrayList<CabinetOption> getCableRunwayTrays() {
        ArrayList<CabinetOption> kits = new ArrayList<>();

        // Black
        kits.add(new CabinetOption("10606-706", "Cable Runway Tray 6\" W (Black)"));
        kits.add(new CabinetOption("10606-709", "Cable Runway Tray 9\" W (Black)"));
        kits.add(new CabinetOption("10606-712", "Cable Runway Tray 12\" W (Black)"));
        kits.add(new CabinetOption("10606-715", "Cable Runway Tray 15\" W (Black)"));
        kits.add(new CabinetOption("10606-718", "Cable Runway Tray 18\" W (Black)"));
        kits.add(new CabinetOption("10606-724", "Cable Runway Tray 24\" W (Black)"));

        // Gray
        kits.add(new CabinetOption("10606-106", "Cable Runway Tray 6\" W (Gray)"));
        kits.add(new CabinetOption("10606-109", "Cable Runway Tray 9\" W (Gray)"));
        kits.add(new CabinetOption("10606-112", "Cable Runway Tray 12\" W (Gray)"));
        kits.add(new CabinetOption("10606-115", "Cable Runway Tray 15\" W (Gray)"));
        kits.add(new CabinetOption("10606-118", "Cable Runway Tray 18\" W (Gray)"));
        kits.add(new CabinetOption("10606-124", "Cable Runway Tray 24\" W (Gray)"));

        // Beige
        kits.add(new CabinetOption("10606-206", "Cable Runway Tray 6\" W (Beige)"));
        kits.add(new CabinetOption("10606-209", "Cable Runway Tray 9\" W (Beige)"));
        kits.add(new CabinetOption("10606-212", "Cable Runway Tray 12\" W (Beige)"));
        kits.add(new CabinetOption("10606-215", "Cable Runway Tray 15\" W (Beige)"));
        kits.add(new CabinetOption("10606-218", "Cable Runway Tray 18\" W (Beige)"));
        kits.add(new CabinetOption("10606-224", "Cable Runway Tray 24\" W (Beige)"));

        // Glacier White
        kits.add(new CabinetOption("10606-E06", "Cable Runway Tray 6\" W (Glacier White)"));
        kits.add(new CabinetOption("10606-E09", "Cable Runway Tray 9\" W (Glacier White)"));
        kits.add(new CabinetOption("10606-E12", "Cable Runway Tray 12\" W (Glacier White)"));
        kits.add(new CabinetOption("10606-E15", "Cable Runway Tray 15\" W (Glacier White)"));
        kits.add(new CabinetOption("10606-E18", "Cable Runway Tray 18\" W (Glacier White)"));
        kits.add(new CabinetOption("10606-E24", "Cable Runway Tray 24\" W (Glacier White)"));
        return kits;
    }
}
