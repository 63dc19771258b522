/*
 * Supplies a fixed catalog of cabinet choices through the CabinetOptionSource getters, each entry
 * a CabinetOption that pairs a short code in value with display text in label. Every list getter
 * builds a new ArrayList of new option objects on each call, so a caller may change a result
 * without affecting later calls. Four categories (configurations, door styles, frame styles and
 * assembly types) return null instead of a list, and side panel styles reuse the shelf list.
 * getInstance creates one shared instance lazily and clearInstance discards it; the class declares
 * no other fields, so the order of getter calls does not matter.
 */
package app.cabinet;

import java.util.ArrayList;
import java.util.List;

import model.CabinetOption;

public class AlternateCabinetOptions extends CabinetOptionSource {

    /**
     * Shared instance handed out by getInstance; it stays null until first requested and goes back
     * to null after clearInstance.
     */
    private static AlternateCabinetOptions instance = null;

    /**
     * Public, so code can also build separate instances that getInstance does not track.
     */
    public AlternateCabinetOptions() {
    }

    /**
     * Singleton
     */
    public static AlternateCabinetOptions getInstance() {
        // The first call builds the instance, and later calls return that same object until
        // clearInstance runs.
        if(instance == null) {
            instance = new AlternateCabinetOptions();
        }
        return instance;
    }

    /**
     * Clears the instance
     */
    public static void clearInstance(){
        // Only drops the reference: objects already handed out keep working, and the next
        // getInstance call builds a new one.
        instance = null;
    }

    /**
     * Returns null rather than an empty list, so a caller must check for null before iterating.
     */
    @Override
    public List<CabinetOption> getConfigurations() {
        return null;
    }

    @Override
    public List<CabinetOption> getColors() {
        List<CabinetOption> options = new ArrayList<>();
        CabinetOption option;

        option = new CabinetOption();
        // Entries appear in the list in the order they are added, and that order is what callers
        // receive.
        option.value = "C";
        option.label = "Black";

        options.add(option);

        option = new CabinetOption();
        option.value = "E";
        option.label = "Glacier White";

        options.add(option);

        return options;
    }

    @Override
    public List<CabinetOption> getDepths() {
        List<CabinetOption> options = new ArrayList<>();
        CabinetOption option;

        option = new CabinetOption();
        option.value = "N";
        // The inch mark is an escaped quote inside the literal, so the stored label reads 1050mm
        // (41.3") with a plain double quote.
        option.label = "1050mm (41.3\")";

        options.add(option);

        option = new CabinetOption();
        option.value = "U";
        option.label = "1200mm (47.3\")";

        options.add(option);

        return options;
    }

    @Override
    public List<CabinetOption> getDoorStyles() {
        return null;
    }

    @Override
    public List<CabinetOption> getFrameStyles() {
        return null;
    }

    @Override
    public List<CabinetOption> getFrontDoors() {
        List<CabinetOption> options = new ArrayList<>();
        CabinetOption option;

        option = new CabinetOption();
        option.value = "0";
        option.label = "None";

        options.add(option);

        option = new CabinetOption();
        option.value = "1";
        option.label = "Single, Perf";

        options.add(option);

        return options;
    }


    @Override
    public List<CabinetOption> getHeights() {
        List<CabinetOption> options = new ArrayList<>();
        CabinetOption option;

        option = new CabinetOption();
        option.value = "1";
        option.label = "40 RMU (1999mm/78.7\")";

        options.add(option);

        option = new CabinetOption();
        option.value = "2";
        option.label = "43 RMU (2132mm/83.9\")";

        options.add(option);

        return options;
    }

    /**
     * Three entries in added order, with codes "0", "C" and "E" mixing a digit and letters in the
     * same String field.
     */
    @Override
    public List<CabinetOption> getDoors() {
        List<CabinetOption> options = new ArrayList<>();
        CabinetOption option;

        option = new CabinetOption();
        option.value = "0";
        option.label = "None";

        options.add(option);

        option = new CabinetOption();
        option.value = "C";
        option.label = "Two-Point, Keyed";

        options.add(option);

        option = new CabinetOption();
        option.value = "E";
        option.label = "Two-Point, Keyed/Combination Lock";

        options.add(option);

        return options;
    }

    /**
     * Each call goes through getShelves and gets its own new list, so the side panel and shelf
     * results share no objects.
     */
    @Override
    public List<CabinetOption> getSidePanelStyles() {
        // The side panel choices are the panel list below.
        return getShelves();
    }

    /**
     * A single entry, so this list always has size one.
     */
    @Override
    public List<CabinetOption> getRailStyles() {
        List<CabinetOption> options = new ArrayList<>();
        CabinetOption option;

        option = new CabinetOption();
        option.value = "1";
        option.label = "Square-Punched 2-Pair";

        options.add(option);

        return options;
    }

    @Override
    public List<CabinetOption> getRearDoors() {
        List<CabinetOption> options = new ArrayList<>();
        CabinetOption option;

        option = new CabinetOption();
        option.value = "0";
        option.label = "None";

        options.add(option);

        option = new CabinetOption();
        option.value = "3";
        option.label = "Double, Perf";

        options.add(option);

        return options;
    }

    @Override
    public List<CabinetOption> getAssemblyTypes() {
        return null;
    }


    /**
     * Two entries coded "0" and "2"; there is no "1", so codes within a list need not be
     * consecutive.
     */
    @Override
    public List<CabinetOption> getShelves() {
        List<CabinetOption> options = new ArrayList<>();
        CabinetOption option;

        option = new CabinetOption();
        option.value = "0";
        option.label = "None";

        options.add(option);

        option = new CabinetOption();
        option.value = "2";
        option.label = "Solid, 2 each";

        options.add(option);

        return options;
    }


    @Override
    public List<CabinetOption> getTopPanelStyles() {
        List<CabinetOption> options = new ArrayList<>();
        CabinetOption option;

        option = new CabinetOption();
        option.value = "0";
        option.label = "None";

        options.add(option);

        option = new CabinetOption();
        option.value = "1";
        option.label = "Standard";

        options.add(option);

        return options;
    }

    /**
     * Widths use the digit codes "1" and "2", while colors and depths here use letter codes.
     */
    @Override
    public List<CabinetOption> getWidths() {
        List<CabinetOption> options = new ArrayList<>();
        CabinetOption option;

        option = new CabinetOption();
        option.value = "1";
        option.label = "600mm (23.6\")";

        options.add(option);

        option = new CabinetOption();
        option.value = "2";
        option.label = "800mm (31.5\")";

        options.add(option);

        return options;
    }
}
