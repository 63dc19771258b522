/*
 * Supplies the option lists for the selector screens. Power attributes come from a DISTINCT query
 * on CL_EConnect, and wall-mount families come from a fixed list. A power attribute code is an
 * index into POWER_COLUMNS, so the column order fixes which code means which attribute.
 */
package repository;

import java.util.ArrayList;
import java.util.Arrays;

import app.database2.DaoProvider;

/**
 * Full, unfiltered option lists for the selector screens: the power attribute lists of
 * PowerAttributesFragment, read from CL_EConnect, and the wall-mount family list of
 * EvvaRexAttributesFragment.
 */
public class OptionRepository {

    /**
     * CL_EConnect column for each power attribute code, in the order PowerAttributesFragment uses:
     * input plug, form factor, outlet, functionality, voltage, cabinet compatibility, color.
     */
    private static final String[] POWER_COLUMNS = {"InputPlug", "FormFactor", "Outlet", "Functionality",
            "InputVoltage", "CabinetCompatibility", "Color"};

    /**
     * Every distinct value of the power attribute with the given code, 0 to 6. Any other code
     * gives an empty list.
     */
    public static ArrayList<String> getOptions(int attributeCode) {
        // A code outside 0 to 6 returns an empty list before indexing, so the array lookup below
        // never throws.
        if (attributeCode < 0 || attributeCode >= POWER_COLUMNS.length) {
            return new ArrayList<>();
        }
        String column = POWER_COLUMNS[attributeCode];
        // The column name always comes from POWER_COLUMNS and never from the caller. For example,
        // code 4 queries "SELECT DISTINCT InputVoltage FROM CL_EConnect ORDER BY InputVoltage
        // ASC".
        return DaoProvider.getInstance().getEConnectTable().queryNames(
                "SELECT DISTINCT " + column + " FROM CL_EConnect ORDER BY " + column + " ASC");
    }

    /**
     * The wall-mount families, indexed by the family position EvvaRexAttributesFragment keeps.
     */
    public static ArrayList<String> getFamilies() {
        // Returns a new modifiable list on each call, so a caller can change it without affecting
        // later calls.
        return new ArrayList<>(Arrays.asList("Cube-iT", "Standard", "ThinLine II"));
    }
}
