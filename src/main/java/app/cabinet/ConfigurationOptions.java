/*
 * Supplies a fixed set of cabinet option lists, each entry a CabinetOption with a short code in
 * value and display text in label, many of them giving a millimetre size with its inch conversion.
 * Every getter builds new lists and objects on each call and reads no per-instance state, so
 * results never depend on call order. Side panel styles reuse the shelf list, while door styles,
 * front doors, doors, rails, rear doors, assembly types and top panel styles return null.
 * getInstance hands out one shared instance, created lazily and dropped by clearInstance.
 */
package app.cabinet;

import android.text.Html;

import java.util.ArrayList;
import java.util.List;

import model.CabinetOption;

public class ConfigurationOptions extends CabinetOptionSource {

    /**
     * Html.fromHtml decodes the numeric entity &#34; to a plain double quote, the inch mark used
     * in the labels below. It runs once, at class load, so this class needs the Android framework
     * to initialize.
     */
    private static final String inchMark = Html.fromHtml("&#34;").toString();  // inch punctuation
    /**
     * Shared instance from getInstance; it stays null until first requested and returns to null
     * after clearInstance.
     */
    private static ConfigurationOptions instance = null;

    public ConfigurationOptions() {

    }

    /**
     * Singleton
     */
    public static ConfigurationOptions getInstance() {
        // The first call builds the instance, and later calls return the same object until
        // clearInstance runs.
        if(instance == null) {
            instance = new ConfigurationOptions();
        }

        return instance;
    }

    /**
     * Clears the instance
     */
    public static void clearInstance(){
        // Only drops the reference; objects already handed out keep working, and the next
        // getInstance call builds a new one.
        instance = null;
    }

    /**
     * Six entries added in the order 0, 1, 2, B, C, 3, so the code 3 entry comes last even though
     * its code is a digit.
     */
    @Override
    public List<CabinetOption> getConfigurations() {
        List<CabinetOption> configurationList = new ArrayList<>();

        CabinetOption configuration = new CabinetOption();
        configuration.value = "0";
        configuration.label = "Standard Configuration/Standard Pallet";

        configurationList.add(configuration);

        configuration = new CabinetOption();
        configuration.value = "1";
        configuration.label = "VED (20-34) Configuration/Standard Pallet";

        configurationList.add(configuration);

        configuration = new CabinetOption();
        configuration.value = "2";
        configuration.label = "VED (34-60) Configuration/Standard Pallet";

        configurationList.add(configuration);

        configuration = new CabinetOption();
        configuration.value = "B";
        configuration.label = "VED (20-34) No Front Door/Standard Pallet";

        configurationList.add(configuration);

        configuration = new CabinetOption();
        configuration.value = "C";
        configuration.label = "VED (34-60) No Front Door/Standard Pallet";

        configurationList.add(configuration);

        configuration = new CabinetOption();
        configuration.value = "3";
        configuration.label = "Standard Configuration/Shock Pallet";

        configurationList.add(configuration);

        return configurationList;
    }


    @Override
    public List<CabinetOption> getColors() {
        List<CabinetOption> options = new ArrayList<>();
        CabinetOption option;

        option = new CabinetOption();
        option.value = "C";
        option.label = "Basic Black";

        options.add(option);

        option = new CabinetOption();
        option.value = "E";
        option.label = "Glacier White";

        options.add(option);

        return options;
    }

    /**
     * Codes A, D, B, C follow width order of 600, 700, 750 and 800 mm, not letter order.
     */
    @Override
    public List<CabinetOption> getWidths() {
        List<CabinetOption> options = new ArrayList<>();
        CabinetOption option;

        option = new CabinetOption();
        option.value = "A";
        // Example: "600 mm (23.6" + inchMark + ")" builds the label 600 mm (23.6").
        option.label = "600 mm (23.6" + inchMark +")";

        options.add(option);

        option = new CabinetOption();
        option.value = "D";
        option.label = "700 mm (27.6" + inchMark +")";

        options.add(option);

        option = new CabinetOption();
        option.value = "B";
        option.label = "750 mm (29.5" + inchMark +")";

        options.add(option);

        option = new CabinetOption();
        option.value = "C";
        option.label = "800 mm (31.5" + inchMark +")";

        options.add(option);

        return options;
    }

    /**
     * Returns null rather than a list, so a caller must check before iterating; the other null
     * getters here behave the same.
     */
    @Override
    public List<CabinetOption> getDoorStyles() {
        return null;
    }

    @Override
    public List<CabinetOption> getFrontDoors() {
        return null;
    }

    /**
     * Four heights coded 1 to 4 in rising order, from 42 to 52 RMU.
     */
    @Override
    public List<CabinetOption> getHeights() {
        List<CabinetOption> options = new ArrayList<>();
        CabinetOption option;

        option = new CabinetOption();
        option.value = "1";
        option.label = "42 RMU (2016 mm /79.4" + inchMark +")";

        options.add(option);

        option = new CabinetOption();
        option.value = "2";
        option.label = "45 RMU (2149 mm /84.6" + inchMark +")";

        options.add(option);

        option = new CabinetOption();
        option.value = "3";
        option.label = "48 RMU (2282 mm /89.9" + inchMark +")";

        options.add(option);

        option = new CabinetOption();
        option.value = "4";
        option.label = "52 RMU (2460 mm /96.9" + inchMark +")";

        options.add(option);

        return options;
    }

    @Override
    public List<CabinetOption> getDoors() {
        return null;
    }

    /**
     * Each call gets its own new three-entry list through getShelves, so the side panel and shelf
     * results share no objects.
     */
    @Override
    public List<CabinetOption> getSidePanelStyles() {
        // The side panel choices are the panel list below.
        return getShelves();
    }

    @Override
    public List<CabinetOption> getRailStyles() {
        return null;
    }

    @Override
    public List<CabinetOption> getRearDoors() {
        return null;
    }

    @Override
    public List<CabinetOption> getAssemblyTypes() {
        return null;
    }


    /**
     * Codes 0, 1 and 2 match the panel counts none, one and two.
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
        option.value = "1";
        option.label = "Solid, 1 each";

        options.add(option);

        option = new CabinetOption();
        option.value = "2";
        option.label = "Solid, 2 each";

        options.add(option);

        return options;
    }


    @Override
    public List<CabinetOption> getTopPanelStyles() {
        return null;
    }

    /**
     * Two frame styles coded A and B, the same for every caller since nothing here varies.
     */
    @Override
    public List<CabinetOption> getFrameStyles() {
        List<CabinetOption> options = new ArrayList<>();
        CabinetOption option;

        option = new CabinetOption();
        option.value = "A";
        option.label = "4-Slide";

        options.add(option);

        option = new CabinetOption();
        option.value = "B";
        option.label = "6-Slide";

        options.add(option);

        return options;
    }

    /**
     * Code 5 (1100 mm) is added before code 4 (1200 mm), so the list stays in size order rather
     * than code order.
     */
    @Override
    public List<CabinetOption> getDepths() {
        List<CabinetOption> options = new ArrayList<>();
        CabinetOption option;

        option = new CabinetOption();
        option.value = "1";
        option.label = "800 mm (31.5" + inchMark +")";

        options.add(option);

        option = new CabinetOption();
        option.value = "2";
        option.label = "1000 mm (39.5" + inchMark +")";

        options.add(option);

        option = new CabinetOption();
        option.value = "3";
        option.label = "1050 mm (41.3" + inchMark +")";

        options.add(option);

        option = new CabinetOption();
        option.value = "5";
        option.label = "1100 mm (43.3" + inchMark +")";

        options.add(option);

        option = new CabinetOption();
        option.value = "4";
        option.label = "1200 mm (47.2" + inchMark +")";

        options.add(option);

        return options;
    }
}
