/*
 * Maps numeric question ids to the option lists shown for them, and resolves a tray size index to
 * a part number. optionsFor picks a list per question, mostly by delegating to the per-topic
 * option classes. It then prepends a placeholder entry ("-1", empty text) for every question
 * except 26. subOptionsFor does the same for options that depend on an earlier answer, which here
 * is only question 29. partNumber uses the same 0-22 size order as SizeIndexOptions and
 * SizePartOptions, and the only shared state is the lazily created singleton.
 */
package app.catalog2;

import java.util.ArrayList;

import model.CabinetOption;

public class OptionCatalog {
    /**
     * Created by the first getInstance call; the class holds no other state.
     */
    private static OptionCatalog instance;

    /**
     * Clears the singleton so the next getInstance call builds a new one.
     */
    public static void reset() {
        instance = null;
    }

    /**
     * Creates the instance on the first call, or on the first call after reset, and hands back
     * that same object until reset runs again.
     */
    public static OptionCatalog getInstance() {
        if (instance == null) instance = new OptionCatalog();
        return instance;
    }

    /**
     * Returns the options for one question id. An id with no case gets a list holding only the
     * placeholder. Example: for id 33 the result has 24 entries, the placeholder at position 0 and
     * size index k at position k+1, so position 12 holds ("11", "4x12").
     */
    public ArrayList<CabinetOption> optionsFor(int questionId) {
        // Starts empty so the inline cases (40, 26, 32) can add to it; the delegating cases
        // replace it with the list they return.
        ArrayList<CabinetOption> options = new ArrayList<>();

        switch (questionId) {

            case 1:
                options = SizePartOptions.options();
                break;
            case 2:
                options = DimensionPartList.getSizeParts();
                break;

            case 40:
                options.add(new CabinetOption("34728-x01 (x2) and 11440-001 (6')(x2)", "34728-x01 (x2) and 11440-001 (6')(x2)"));
                options.add(new CabinetOption("34728-x01 (x2)", "34728-x01 (x2)"));
                break;

            // Yes/No is the one list left without the placeholder, so its two entries stay at
            // positions 0 and 1.
            case 26:
                options.add(new CabinetOption("Yes", "Yes"));
                options.add(new CabinetOption("No", "No"));
                break;

            case 33:
                options = SizeIndexOptions.options();
                break;
            case 37:
                options = SizeQuantityOptions.options();
                break;
            case 38:
                options = SizeCountOptions.options();
                break;
            case 39:
                options = DimensionSpliceOptions.options();
                break;
            case 32:
                options.add(new CabinetOption("1", "Shaped Tray"));
                options.add(new CabinetOption("2", "Standard Tray"));
                break;

            case 30:
                options = SupportPartsByNumber.getPartsByNumber();
                break;
            case 36:
                options = SupportPartsByDescription.getPartsByDescription();
                break;
            case 31:
                options = CableTrayOptions.options();
                break;

        }
        // Every list but the Yes/No one starts with an empty placeholder
        if (questionId != 26)
            options.add(0, new CabinetOption("-1", ""));

        // The placeholder goes into whichever list the case produced, delegated ones included; the
        // builders in this package make a new list on every call, so the insert does not build up
        // across calls.
        return options;
    }

    /**
     * Returns options that depend on an earlier answer; answerId is used as the splice kit model,
     * and only for question 29. Example: (29, 2) gives the placeholder plus six kits, (29, 1) the
     * placeholder plus four, and any other question only the placeholder.
     */
    public ArrayList<CabinetOption> subOptionsFor(int questionId, int answerId) {
        ArrayList<CabinetOption> options = new ArrayList<>();

        if (questionId == 29) {
            options = SpliceKitOptions.options(answerId);
        }

        // Question 26 is excluded here as in optionsFor; since no list is built for it, (26, x)
        // returns an empty list.
        if (questionId != 26) {
            options.add(0, new CabinetOption("-1", ""));
        }

        return options;
    }

    /**
     * Returns a model part number string specific to the size index.
     * @param support - support selection, 1 or 2
     * @param sizeIndex - size index
     * @return the part number, or an empty string when nothing matches
     */
    public String partNumber(int support, int sizeIndex) {
        // Stays empty when support is neither 1 nor 2, or when sizeIndex lies outside 0-22.
        String part = "";

        // Support 1 uses the 36xxx series in SizeIndexOptions order, so partNumber(1, i) equals
        // the second string of SizePartOptions entry i. Example: index 11 (4x12) gives 36821-612.
        if (support == 1) {
            switch (sizeIndex) {
                case 0:
                    part = "36811-604";
                    break;
                case 1:
                    part = "36811-606";
                    break;
                case 2:
                    part = "36811-608";
                    break;
                case 3:
                    part = "36811-612";
                    break;
                case 4:
                    part = "36811-616";
                    break;
                case 5:
                    part = "36811-618";
                    break;
                case 6:
                    part = "36811-620";
                    break;
                case 7:
                    part = "36811-624";
                    break;
                case 8:
                    part = "36821-604";
                    break;
                case 9:
                    part = "36821-606";
                    break;
                case 10:
                    part = "36821-608";
                    break;
                case 11:
                    part = "36821-612";
                    break;
                case 12:
                    part = "36821-616";
                    break;
                case 13:
                    part = "36821-618";
                    break;
                case 14:
                    part = "36821-620";
                    break;
                case 15:
                    part = "36821-624";
                    break;
                case 16:
                    part = "36831-606";
                    break;
                case 17:
                    part = "36831-608";
                    break;
                case 18:
                    part = "36831-612";
                    break;
                case 19:
                    part = "36831-616";
                    break;
                case 20:
                    part = "36831-618";
                    break;
                case 21:
                    part = "36831-620";
                    break;
                case 22:
                    part = "36831-624";
                    break;
            }
        }

        else if (support == 2) {
            // Mirrors the support 1 table with the prefix 34 in place of 36. Example: index 11
            // gives 34821-612.
            switch (sizeIndex) {
                case 0:
                    part = "34811-604";
                    break;
                case 1:
                    part = "34811-606";
                    break;
                case 2:
                    part = "34811-608";
                    break;
                case 3:
                    part = "34811-612";
                    break;
                case 4:
                    part = "34811-616";
                    break;
                case 5:
                    part = "34811-618";
                    break;
                case 6:
                    part = "34811-620";
                    break;
                case 7:
                    part = "34811-624";
                    break;
                case 8:
                    part = "34821-604";
                    break;
                case 9:
                    part = "34821-606";
                    break;
                case 10:
                    part = "34821-608";
                    break;
                case 11:
                    part = "34821-612";
                    break;
                case 12:
                    part = "34821-616";
                    break;
                case 13:
                    part = "34821-618";
                    break;
                case 14:
                    part = "34821-620";
                    break;
                case 15:
                    part = "34821-624";
                    break;
                case 16:
                    part = "34831-606";
                    break;
                case 17:
                    part = "34831-608";
                    break;
                case 18:
                    part = "34831-612";
                    break;
                case 19:
                    part = "34831-616";
                    break;
                case 20:
                    part = "34831-618";
                    break;
                case 21:
                    part = "34831-620";
                    break;
                case 22:
                    part = "34831-624";
                    break;
            }
        }

        return part;
    }
}
