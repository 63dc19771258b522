/*
 * Builds the splice kit choices that OptionCatalog offers as sub-options of question 29, each with
 * a short part string first and a full description second.
 */
package app.catalog2;

import java.util.ArrayList;

import model.CabinetOption;

public class SpliceKitOptions {

    /**
     * Returns six kits when spliceKitModel is -1 or 2, with the two spring kits first, and only
     * the four end-to-end kits for any other value.
     */
    public static ArrayList<CabinetOption> options(int spliceKitModel) {
        ArrayList<CabinetOption> options = new ArrayList<>();

        // Spring splice kits only for no selection (-1) or model 2
        if (spliceKitModel == -1 || spliceKitModel == 2) {
            options.add(new CabinetOption("34834-501 (Zinc)", "Spring Splice Kit 34834-501 (Zinc)"));
            options.add(new CabinetOption("34834-701 (Black)", "Spring Splice Kit 34834-701 (Black)"));
        }
        options.add(new CabinetOption("34738-501 (Zinc)", "End to End Splice 34738-501 (Zinc)"));
        options.add(new CabinetOption("34738-701 (Black)", "End to End Splice 34738-701 (Black)"));
        options.add(new CabinetOption("Splice Bars 34739-501 (Zinc)", "End to end Splice with Splice Bars 34739-501 (Zinc)"));
        options.add(new CabinetOption("Splice Bars 34739-701 (Black)", "End to end Splice with Splice Bars 34739-701 (Black)"));

        return options;
    }

}
