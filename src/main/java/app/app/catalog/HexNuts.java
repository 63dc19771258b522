/*
 * Returns a fixed list of ten nut parts, code and description, in a new ArrayList on each call.
 * Entries run in size order from 1/4-20 to 5/8-11, with Gold and Zinc Plated pairs where both
 * exist, followed by two slip-on lock nuts.
 */
package app.catalog;

import java.util.ArrayList;
import model.CabinetOption;

public class HexNuts {
    public HexNuts() {
    }

    /**
     * The method is static, so the empty constructor is never needed to call it; the order in
     * which entries are added is the order callers see.
     */
    public static ArrayList<CabinetOption> listHexNuts() {
        ArrayList<CabinetOption> options = new ArrayList<>();
        options.add(new CabinetOption("20142-071", "1/4-20 Gold Hex Nut"));
        options.add(new CabinetOption("20017-071", "1/4-20 Zinc Plated Hex Nut"));
        options.add(new CabinetOption("20142-081", "5/16-18 Gold Hex Nut"));
        options.add(new CabinetOption("20017-081", "5/16-18 Zinc Plated Hex Nut"));
        options.add(new CabinetOption("20142-091", "3/8-16 Gold Hex Nut"));
        options.add(new CabinetOption("20017-091", "3/8-16 Zinc Plated Hex Nut"));
        options.add(new CabinetOption("03001-001", "1/2-13 Gold Hex Nut"));
        options.add(new CabinetOption("20142-111", "5/8-11 Gold Hex Nut"));
        options.add(new CabinetOption("03003-001", "Slip-On Lock Nut 3/8"));
        options.add(new CabinetOption("03003-002", "Slip-On Lock Nut 5/8"));
        return options;
    }
}
