/*
 * Supplies hard-coded cabinet option lists whose contents depend on the integer type field
 * inherited from CabinetOptionSource. Depths, door styles, heights and configurations switch on
 * type and choose among fixed entry sets for 4, 5, 6, 10 and 11, returning an empty list for any
 * other value. Assembly types drop one entry for type 4, and colors and widths ignore type. Frame
 * styles, front doors, doors, side panels, rails, rear doors, shelves and top panels return null.
 * Lists are built at call time, so each result reflects the value of type at the moment of the
 * call and holds new objects.
 */
package app.cabinet;

import android.text.Html;

import java.util.ArrayList;
import java.util.List;

import model.CabinetOption;

public class CabinetSpecOptions extends CabinetOptionSource {

    /**
     * Decoded once when the class loads and appended after each inch figure, so "14" + inchMark +
     * " (360 mm)" reads 14" (360 mm).
     */
    private static final String inchMark = Html.fromHtml("&#34;").toString();  // inch punctuation
    /**
     * Shared instance from getInstance; it is null until first requested and again after
     * clearInstance.
     */
    private static CabinetSpecOptions instance = null;

    public CabinetSpecOptions() {
    }

    /**
     * Singleton
     */
    public static CabinetSpecOptions getInstance() {
        // The first call builds the instance, and later calls return the same object until
        // clearInstance runs.
        if(instance == null) {
            instance = new CabinetSpecOptions();
        }
        return instance;
    }

    /**
     * Clears the instance
     */
    public static void clearInstance(){
        instance = null;
    }

    /**
     * Type 4 leaves out Knocked Down. Every other type, including values the other switches do not
     * handle, gets both entries, with Knocked Down first.
     */
    @Override
    public List<CabinetOption> getAssemblyTypes() {
        List<CabinetOption> options = new ArrayList<>();
        CabinetOption option;

        if(type != 4) {
            option = new CabinetOption();
            option.value = "1";
            option.label = "Knocked Down";

            options.add(option);
        }

        option = new CabinetOption();
        option.value = "2";
        option.label = "Assembled";

        options.add(option);

        return options;
    }

    @Override
    public List<CabinetOption> getColors() {
        List<CabinetOption> options = new ArrayList<>();
        CabinetOption option;

        option = new CabinetOption();
        option.value = "1";
        option.label = "Gray";

        options.add(option);

        option = new CabinetOption();
        option.value = "2";
        option.label = "Computer Beige";

        options.add(option);

        option = new CabinetOption();
        option.value = "7";
        option.label = "Black";

        options.add(option);

        return options;
    }

    /**
     * Type 4 gives codes 1, 2, 3; types 5 and 10 give 2, 3, 5; types 6 and 11 give 2, 3, 4, 5. Any
     * other type gives an empty list, not null.
     */
    @Override
    public List<CabinetOption> getDepths() {
        List<CabinetOption> options = new ArrayList<>();
        CabinetOption option;

        switch (type) {
            case 4:

                option = new CabinetOption();
                option.value = "1";
                option.label = "14" + inchMark + " (360 mm)";

                options.add(option);

                option = new CabinetOption();
                option.value = "2";
                option.label = "24" + inchMark + " (610 mm)";

                options.add(option);

                option = new CabinetOption();
                option.value = "3";
                option.label = "30" + inchMark + " (760 mm)";

                options.add(option);

                break;

            case 5:
            case 10:

                option = new CabinetOption();
                option.value = "2";
                option.label = "24" + inchMark + " (610 mm)";

                options.add(option);

                option = new CabinetOption();
                option.value = "3";
                option.label = "30" + inchMark + " (760 mm)";

                options.add(option);

                option = new CabinetOption();
                option.value = "5";
                option.label = "36" + inchMark + " (910 mm)";

                options.add(option);

                break;

            case 6:
            case 11:

                option = new CabinetOption();
                option.value = "2";
                option.label = "24" + inchMark + " (610 mm)";

                options.add(option);

                option = new CabinetOption();
                option.value = "3";
                option.label = "30" + inchMark + " (760 mm)";

                options.add(option);

                // Entries follow code order, not size order: code "4" at 39 inches comes before
                // code "5" at 36 inches.
                option = new CabinetOption();
                option.value = "4";
                option.label = "39" + inchMark + " (990 mm)";

                options.add(option);

                option = new CabinetOption();
                option.value = "5";
                option.label = "36" + inchMark + " (910 mm)";

                options.add(option);

                break;

            default:
                break;
        }

        return options;
    }

    /**
     * Types 4, 5 and 6 share five entries coded 0 to 4, types 10 and 11 get a single None entry,
     * and other types get an empty list.
     */
    @Override
    public List<CabinetOption> getDoorStyles() {
        List<CabinetOption> options = new ArrayList<>();
        CabinetOption option;

        switch (type) {
            case 4:
            case 5:
            case 6:

                option = new CabinetOption();
                option.value = "0";
                option.label = "No Front or Rear Door";

                options.add(option);

                option = new CabinetOption();
                option.value = "1";
                option.label = "Plexiglass Front/Metal Rear";

                options.add(option);

                option = new CabinetOption();
                option.value = "2";
                option.label = "Metal Front/Metal Rear";

                options.add(option);

                option = new CabinetOption();
                option.value = "3";
                option.label = "Vented Plexiglass Front/Perforated Metal Rear";

                options.add(option);

                option = new CabinetOption();
                option.value = "4";
                option.label = "Perforated Metal Front/Perforated Metal Rear ";

                options.add(option);

                break;

            case 10:
            case 11:

                option = new CabinetOption();
                option.value = "0";
                option.label = "None";

                options.add(option);

            // Types 10 and 11 have no break and fall into default, which only breaks, so their
            // list ends after the None entry.
            default:
                break;
        }

        return options;
    }

    /**
     * Returns null rather than a list, so a caller must check before iterating; the same holds for
     * every getter here that returns null.
     */
    @Override
    public List<CabinetOption> getFrameStyles() {
        return null;
    }

    @Override
    public List<CabinetOption> getFrontDoors() {
        return null;
    }

    /**
     * Type 4 gives only code 9, types 5 and 10 give only code 5, types 6 and 11 give three
     * heights, and any other type gives an empty list.
     */
    @Override
    public List<CabinetOption> getHeights() {
        List<CabinetOption> options = new ArrayList<>();
        CabinetOption option;

        switch (type) {
            case 4:

                option = new CabinetOption();
                option.value = "9";
                option.label = "28" + inchMark + " (710 mm)";

                options.add(option);

                break;

            case 5:
            case 10:

                option = new CabinetOption();
                option.value = "5";
                option.label = "48" + inchMark + " (1220 mm)";

                options.add(option);

                break;

            case 6:
            case 11:

                // Codes 0, 1 and 2 run from tallest to shortest: 84, 78 and 72 inches.
                option = new CabinetOption();
                option.value = "0";
                option.label = "84" + inchMark + " (2130 mm)";

                options.add(option);

                option = new CabinetOption();
                option.value = "1";
                option.label = "78" + inchMark + " (1980 mm)";

                options.add(option);

                option = new CabinetOption();
                option.value = "2";
                option.label = "72" + inchMark + " (1830 mm)";

                options.add(option);

            // Types 6 and 11 reach default without a break, and default only breaks, so the three
            // entries stand.
            default:
                break;
        }

        return options;
    }

    @Override
    public List<CabinetOption> getDoors() {
        return null;
    }

    @Override
    public List<CabinetOption> getSidePanelStyles() {
        return null;
    }

    @Override
    public List<CabinetOption> getRailStyles() {
        return null;
    }

    @Override
    public List<CabinetOption> getRearDoors() {
        return null;
    }

    /**
     * Type 4 gives codes 0 and 3; types 5 and 6 give 0, 1, 3, 4; types 10 and 11 give 2 and 5; any
     * other type gives an empty list.
     */
    @Override
    public List<CabinetOption> getConfigurations() {
        List<CabinetOption> options = new ArrayList<>();
        CabinetOption option;

        switch (type) {
            case 4:

                option = new CabinetOption();
                option.value = "0";
                option.label = "Tapped Rails with Side Panels";

                options.add(option);

                option = new CabinetOption();
                option.value = "3";
                option.label = "Square-Punched Rails with Side Panels";

                options.add(option);

                break;

            case 5:
            case 6:

                option = new CabinetOption();
                option.value = "0";
                option.label = "Tapped Rails Top & Side Panels";

                options.add(option);

                option = new CabinetOption();
                option.value = "1";
                option.label = "Tapped Rails Top & No Side Panels";

                options.add(option);

                option = new CabinetOption();
                option.value = "3";

                // Code 3 is the same for both types; only the label spelling differs, without a
                // hyphen for type 5 and with one for type 6.
                if (type == 5)
                    option.label = "Square Punched Rails, Top & Sides";
                else
                    option.label = "Square-Punched Rails, Top & Sides";

                options.add(option);

                option = new CabinetOption();
                option.value = "4";

                // For type 6 the label also uses a comma in place of the ampersand before No
                // Sides.
                if (type == 5)
                    option.label = "Square Punched Rails, Top & No Sides";
                else
                    option.label = "Square-Punched Rails, Top, No Sides";

                options.add(option);

                break;

            case 10:
            case 11:

                option = new CabinetOption();
                option.value = "2";
                option.label = "Tapped Rails, No Top or Side Panels";

                options.add(option);

                option = new CabinetOption();
                option.value = "5";

                // Code 5 serves both types; type 10 spells Square Punched without a hyphen and
                // type 11 with one.
                if (type == 10)
                    option.label = "Square Punched Rails, No Top or Side Panels";
                else
                    option.label = "Square-Punched Rails, No Top or Side Panels";

                options.add(option);

            // Types 10 and 11 fall into default, which only breaks, leaving the two entries.
            default:
                break;
        }

        return options;
    }

    @Override
    public List<CabinetOption> getShelves() {
        return null;
    }

    @Override
    public List<CabinetOption> getTopPanelStyles() {
        return null;
    }

    /**
     * Ignores type and always gives two entries; each label holds two inch figures, for example
     * 19" (27.32").
     */
    @Override
    public List<CabinetOption> getWidths() {
        List<CabinetOption> options = new ArrayList<>();
        CabinetOption option;

        option = new CabinetOption();
        option.value = "1";
        option.label = "19" + inchMark + " (27.32" + inchMark + ")";

        options.add(option);

        option = new CabinetOption();
        option.value = "2";
        option.label = "23" + inchMark + " (31.32" + inchMark + ")";

        options.add(option);

        return options;
    }

}
