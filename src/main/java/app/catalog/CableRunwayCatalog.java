/*
 * Builds a list of cable runway accessory options from literal data, with no input and no file or
 * network access. Each CabinetOption pairs a short code string with a readable description. The
 * single static method creates a fresh ArrayList on every call, appends 174 entries and returns
 * it, so calls share no state. The entries are grouped by family in this order: radius bends by
 * ascending width (inside before outside), cross member radius drops by width, two stringer radius
 * drops, and a second set of 12-inch bends whose codes repeat ones added earlier. The list is
 * filled by appending, so its iteration order is exactly the order of the add calls.
 */
package app.catalog;

import java.util.ArrayList;
import model.CabinetOption;

/**
 * Holds no fields and no instance state. The class only serves as a home for the static builder
 * and never needs to be constructed to use it.
 */
public class CableRunwayCatalog {
    /**
     * Returns a newly allocated, mutable list on every call, so a caller that sorts, filters or
     * appends to its copy does not change what later calls return. The cost is that all 174
     * CabinetOption objects are built again each time; a caller that wants reuse has to keep the
     * result itself.
     */
    public static ArrayList<CabinetOption> buildCatalog() {
        // The default capacity is used, so the backing array grows several times while entries are
        // appended. Nothing here depends on the initial capacity.
        ArrayList<CabinetOption> list = new ArrayList<>();

        // Each bend width block lists five finishes in the same order: Gold Chem, Gray, Computer
        // Beige, Black, Glacier White. In these entries the first character after the dash follows
        // the finish (0, 1, 2, 7, E) and the last two characters follow the width, so 10724-104 is
        // the 4-inch gray inside bend. The descriptions contain two spaces after the W, and any
        // exact text comparison must keep them.
        list.add(new CabinetOption("10724-004", "4\"W  Cable Runway Radius Inside Bend (Gold Chem)"));
        list.add(new CabinetOption("10724-104", "4\"W  Cable Runway Radius Inside Bend (Gray)"));
        list.add(new CabinetOption("10724-204", "4\"W  Cable Runway Radius Inside Bend (Computer Beige)"));
        list.add(new CabinetOption("10724-704", "4\"W  Cable Runway Radius Inside Bend (Black)"));
        list.add(new CabinetOption("10724-E04", "4\"W  Cable Runway Radius Inside Bend (Glacier White)"));

        // An outside-bend block follows each inside block of the same width. Across all bend
        // blocks, codes starting 10723 carry Outside Bend descriptions and codes starting 10724
        // carry Inside Bend ones.
        list.add(new CabinetOption("10723-004", "4\"W  Cable Runway Radius Outside Bend (Gold Chem)"));
        list.add(new CabinetOption("10723-104", "4\"W  Cable Runway Radius Outside Bend (Gray)"));
        list.add(new CabinetOption("10723-204", "4\"W  Cable Runway Radius Outside Bend (Computer Beige)"));
        list.add(new CabinetOption("10723-704", "4\"W  Cable Runway Radius Outside Bend (Black)"));
        list.add(new CabinetOption("10723-E04", "4\"W  Cable Runway Radius Outside Bend (Glacier White)"));

        // Widths ascend through 4, 6, 8, 9, 10, 12, 15, 18, 20, 24, 30 and 36 inches. Each width
        // gives ten entries (five inside, five outside), which makes 120 bend entries before the
        // radius drops begin.
        list.add(new CabinetOption("10724-006", "6\"W  Cable Runway Radius Inside Bend (Gold Chem)"));
        list.add(new CabinetOption("10724-106", "6\"W  Cable Runway Radius Inside Bend (Gray)"));
        list.add(new CabinetOption("10724-206", "6\"W  Cable Runway Radius Inside Bend (Computer Beige)"));
        list.add(new CabinetOption("10724-706", "6\"W  Cable Runway Radius Inside Bend (Black)"));
        list.add(new CabinetOption("10724-E06", "6\"W  Cable Runway Radius Inside Bend (Glacier White)"));

        list.add(new CabinetOption("10723-006", "6\"W  Cable Runway Radius Outside Bend (Gold Chem)"));
        list.add(new CabinetOption("10723-106", "6\"W  Cable Runway Radius Outside Bend (Gray)"));
        list.add(new CabinetOption("10723-206", "6\"W  Cable Runway Radius Outside Bend (Computer Beige)"));
        list.add(new CabinetOption("10723-706", "6\"W  Cable Runway Radius Outside Bend (Black)"));
        list.add(new CabinetOption("10723-E06", "6\"W  Cable Runway Radius Outside Bend (Glacier White)"));

        list.add(new CabinetOption("10724-008", "8\"W  Cable Runway Radius Inside Bend (Gold Chem)"));
        list.add(new CabinetOption("10724-108", "8\"W  Cable Runway Radius Inside Bend (Gray)"));
        list.add(new CabinetOption("10724-208", "8\"W  Cable Runway Radius Inside Bend (Computer Beige)"));
        list.add(new CabinetOption("10724-708", "8\"W  Cable Runway Radius Inside Bend (Black)"));
        list.add(new CabinetOption("10724-E08", "8\"W  Cable Runway Radius Inside Bend (Glacier White)"));

        list.add(new CabinetOption("10723-008", "8\"W  Cable Runway Radius Outside Bend (Gold Chem)"));
        list.add(new CabinetOption("10723-108", "8\"W  Cable Runway Radius Outside Bend (Gray)"));
        list.add(new CabinetOption("10723-208", "8\"W  Cable Runway Radius Outside Bend (Computer Beige)"));
        list.add(new CabinetOption("10723-708", "8\"W  Cable Runway Radius Outside Bend (Black)"));
        list.add(new CabinetOption("10723-E08", "8\"W  Cable Runway Radius Outside Bend (Glacier White)"));

        list.add(new CabinetOption("10724-009", "9\"W  Cable Runway Radius Inside Bend (Gold Chem)"));
        list.add(new CabinetOption("10724-109", "9\"W  Cable Runway Radius Inside Bend (Gray)"));
        list.add(new CabinetOption("10724-209", "9\"W  Cable Runway Radius Inside Bend (Computer Beige)"));
        list.add(new CabinetOption("10724-709", "9\"W  Cable Runway Radius Inside Bend (Black)"));
        list.add(new CabinetOption("10724-E09", "9\"W  Cable Runway Radius Inside Bend (Glacier White)"));

        list.add(new CabinetOption("10723-009", "9\"W  Cable Runway Radius Outside Bend (Gold Chem)"));
        list.add(new CabinetOption("10723-109", "9\"W  Cable Runway Radius Outside Bend (Gray)"));
        list.add(new CabinetOption("10723-209", "9\"W  Cable Runway Radius Outside Bend (Computer Beige)"));
        list.add(new CabinetOption("10723-709", "9\"W  Cable Runway Radius Outside Bend (Black)"));
        list.add(new CabinetOption("10723-E09", "9\"W  Cable Runway Radius Outside Bend (Glacier White)"));

        // From 10 inches on, the width fills both trailing characters. The white-finish code
        // therefore reads E10, and every code in this family stays nine characters long, the same
        // as 10724-E04.
        list.add(new CabinetOption("10724-010", "10\"W  Cable Runway Radius Inside Bend (Gold Chem)"));
        list.add(new CabinetOption("10724-110", "10\"W  Cable Runway Radius Inside Bend (Gray)"));
        list.add(new CabinetOption("10724-210", "10\"W  Cable Runway Radius Inside Bend (Computer Beige)"));
        list.add(new CabinetOption("10724-710", "10\"W  Cable Runway Radius Inside Bend (Black)"));
        list.add(new CabinetOption("10724-E10", "10\"W  Cable Runway Radius Inside Bend (Glacier White)"));

        list.add(new CabinetOption("10723-010", "10\"W  Cable Runway Radius Outside Bend (Gold Chem)"));
        list.add(new CabinetOption("10723-110", "10\"W  Cable Runway Radius Outside Bend (Gray)"));
        list.add(new CabinetOption("10723-210", "10\"W  Cable Runway Radius Outside Bend (Computer Beige)"));
        list.add(new CabinetOption("10723-710", "10\"W  Cable Runway Radius Outside Bend (Black)"));
        list.add(new CabinetOption("10723-E10", "10\"W  Cable Runway Radius Outside Bend (Glacier White)"));

        list.add(new CabinetOption("10724-012", "12\"W  Cable Runway Radius Inside Bend (Gold Chem)"));
        list.add(new CabinetOption("10724-112", "12\"W  Cable Runway Radius Inside Bend (Gray)"));
        list.add(new CabinetOption("10724-212", "12\"W  Cable Runway Radius Inside Bend (Computer Beige)"));
        list.add(new CabinetOption("10724-712", "12\"W  Cable Runway Radius Inside Bend (Black)"));
        list.add(new CabinetOption("10724-E12", "12\"W  Cable Runway Radius Inside Bend (Glacier White)"));

        list.add(new CabinetOption("10723-012", "12\"W  Cable Runway Radius Outside Bend (Gold Chem)"));
        list.add(new CabinetOption("10723-112", "12\"W  Cable Runway Radius Outside Bend (Gray)"));
        list.add(new CabinetOption("10723-212", "12\"W  Cable Runway Radius Outside Bend (Computer Beige)"));
        list.add(new CabinetOption("10723-712", "12\"W  Cable Runway Radius Outside Bend (Black)"));
        list.add(new CabinetOption("10723-E12", "12\"W  Cable Runway Radius Outside Bend (Glacier White)"));

        list.add(new CabinetOption("10724-015", "15\"W  Cable Runway Radius Inside Bend (Gold Chem)"));
        list.add(new CabinetOption("10724-115", "15\"W  Cable Runway Radius Inside Bend (Gray)"));
        list.add(new CabinetOption("10724-215", "15\"W  Cable Runway Radius Inside Bend (Computer Beige)"));
        list.add(new CabinetOption("10724-715", "15\"W  Cable Runway Radius Inside Bend (Black)"));
        list.add(new CabinetOption("10724-E15", "15\"W  Cable Runway Radius Inside Bend (Glacier White)"));

        list.add(new CabinetOption("10723-015", "15\"W  Cable Runway Radius Outside Bend (Gold Chem)"));
        list.add(new CabinetOption("10723-115", "15\"W  Cable Runway Radius Outside Bend (Gray)"));
        list.add(new CabinetOption("10723-215", "15\"W  Cable Runway Radius Outside Bend (Computer Beige)"));
        list.add(new CabinetOption("10723-715", "15\"W  Cable Runway Radius Outside Bend (Black)"));
        list.add(new CabinetOption("10723-E15", "15\"W  Cable Runway Radius Outside Bend (Glacier White)"));

        list.add(new CabinetOption("10724-018", "18\"W  Cable Runway Radius Inside Bend (Gold Chem)"));
        list.add(new CabinetOption("10724-118", "18\"W  Cable Runway Radius Inside Bend (Gray)"));
        list.add(new CabinetOption("10724-218", "18\"W  Cable Runway Radius Inside Bend (Computer Beige)"));
        list.add(new CabinetOption("10724-718", "18\"W  Cable Runway Radius Inside Bend (Black)"));
        list.add(new CabinetOption("10724-E18", "18\"W  Cable Runway Radius Inside Bend (Glacier White)"));

        list.add(new CabinetOption("10723-018", "18\"W  Cable Runway Radius Outside Bend (Gold Chem)"));
        list.add(new CabinetOption("10723-118", "18\"W  Cable Runway Radius Outside Bend (Gray)"));
        list.add(new CabinetOption("10723-218", "18\"W  Cable Runway Radius Outside Bend (Computer Beige)"));
        list.add(new CabinetOption("10723-718", "18\"W  Cable Runway Radius Outside Bend (Black)"));
        list.add(new CabinetOption("10723-E18", "18\"W  Cable Runway Radius Outside Bend (Glacier White)"));

        list.add(new CabinetOption("10724-020", "20\"W  Cable Runway Radius Inside Bend (Gold Chem)"));
        list.add(new CabinetOption("10724-120", "20\"W  Cable Runway Radius Inside Bend (Gray)"));
        list.add(new CabinetOption("10724-220", "20\"W  Cable Runway Radius Inside Bend (Computer Beige)"));
        list.add(new CabinetOption("10724-720", "20\"W  Cable Runway Radius Inside Bend (Black)"));
        list.add(new CabinetOption("10724-E20", "20\"W  Cable Runway Radius Inside Bend (Glacier White)"));

        list.add(new CabinetOption("10723-020", "20\"W  Cable Runway Radius Outside Bend (Gold Chem)"));
        list.add(new CabinetOption("10723-120", "20\"W  Cable Runway Radius Outside Bend (Gray)"));
        list.add(new CabinetOption("10723-220", "20\"W  Cable Runway Radius Outside Bend (Computer Beige)"));
        list.add(new CabinetOption("10723-720", "20\"W  Cable Runway Radius Outside Bend (Black)"));
        list.add(new CabinetOption("10723-E20", "20\"W  Cable Runway Radius Outside Bend (Glacier White)"));

        list.add(new CabinetOption("10724-024", "24\"W  Cable Runway Radius Inside Bend (Gold Chem)"));
        list.add(new CabinetOption("10724-124", "24\"W  Cable Runway Radius Inside Bend (Gray)"));
        list.add(new CabinetOption("10724-224", "24\"W  Cable Runway Radius Inside Bend (Computer Beige)"));
        list.add(new CabinetOption("10724-724", "24\"W  Cable Runway Radius Inside Bend (Black)"));
        list.add(new CabinetOption("10724-E24", "24\"W  Cable Runway Radius Inside Bend (Glacier White)"));

        list.add(new CabinetOption("10723-024", "24\"W  Cable Runway Radius Outside Bend (Gold Chem)"));
        list.add(new CabinetOption("10723-124", "24\"W  Cable Runway Radius Outside Bend (Gray)"));
        list.add(new CabinetOption("10723-224", "24\"W  Cable Runway Radius Outside Bend (Computer Beige)"));
        list.add(new CabinetOption("10723-724", "24\"W  Cable Runway Radius Outside Bend (Black)"));
        list.add(new CabinetOption("10723-E24", "24\"W  Cable Runway Radius Outside Bend (Glacier White)"));

        // For the 30-inch width, all ten inside and outside codes end in 31 rather than 30. A code
        // built only from the width number would not match these entries.
        list.add(new CabinetOption("10724-031", "30\"W  Cable Runway Radius Inside Bend (Gold Chem)"));
        list.add(new CabinetOption("10724-131", "30\"W  Cable Runway Radius Inside Bend (Gray)"));
        list.add(new CabinetOption("10724-231", "30\"W  Cable Runway Radius Inside Bend (Computer Beige)"));
        list.add(new CabinetOption("10724-731", "30\"W  Cable Runway Radius Inside Bend (Black)"));
        list.add(new CabinetOption("10724-E31", "30\"W  Cable Runway Radius Inside Bend (Glacier White)"));

        list.add(new CabinetOption("10723-031", "30\"W  Cable Runway Radius Outside Bend (Gold Chem)"));
        list.add(new CabinetOption("10723-131", "30\"W  Cable Runway Radius Outside Bend (Gray)"));
        list.add(new CabinetOption("10723-231", "30\"W  Cable Runway Radius Outside Bend (Computer Beige)"));
        list.add(new CabinetOption("10723-731", "30\"W  Cable Runway Radius Outside Bend (Black)"));
        list.add(new CabinetOption("10723-E31", "30\"W  Cable Runway Radius Outside Bend (Glacier White)"));

        // In the same way, the 36-inch inside and outside blocks end their codes in 37.
        list.add(new CabinetOption("10724-037", "36\"W  Cable Runway Radius Inside Bend (Gold Chem)"));
        list.add(new CabinetOption("10724-137", "36\"W  Cable Runway Radius Inside Bend (Gray)"));
        list.add(new CabinetOption("10724-237", "36\"W  Cable Runway Radius Inside Bend (Computer Beige)"));
        list.add(new CabinetOption("10724-737", "36\"W  Cable Runway Radius Inside Bend (Black)"));
        list.add(new CabinetOption("10724-E37", "36\"W  Cable Runway Radius Inside Bend (Glacier White)"));

        list.add(new CabinetOption("10723-037", "36\"W  Cable Runway Radius Outside Bend (Gold Chem)"));
        list.add(new CabinetOption("10723-137", "36\"W  Cable Runway Radius Outside Bend (Gray)"));
        list.add(new CabinetOption("10723-237", "36\"W  Cable Runway Radius Outside Bend (Computer Beige)"));
        list.add(new CabinetOption("10723-737", "36\"W  Cable Runway Radius Outside Bend (Black)"));
        list.add(new CabinetOption("10723-E37", "36\"W  Cable Runway Radius Outside Bend (Glacier White)"));

        // Cross member radius drops come in four finishes only, ordered Gray, Black, Computer
        // Beige, Glacier White, with no Gold Chem entry, so the finish order differs from the bend
        // blocks. The digit after the dash again follows the finish (1, 7, 2, E) and the last two
        // characters follow the width, as in 14304-104 for the 4-inch gray drop.
        list.add(new CabinetOption("14304-104", "Tool-less Cross Member Radius Drop 4\"W (102), 2 Spools (Gray)"));
        list.add(new CabinetOption("14304-704", "Tool-less Cross Member Radius Drop 4\"W (102), 2 Spools (Black)"));
        list.add(new CabinetOption("14304-204", "Tool-less Cross Member Radius Drop 4\"W (102), 2 Spools (Computer Beige)"));
        list.add(new CabinetOption("14304-E04", "Tool-less Cross Member Radius Drop 4\"W (102), 2 Spools (Glacier White)"));

        list.add(new CabinetOption("14304-106", "Tool-less Cross Member Radius Drop 6\"W (152), 2 Spools (Gray)"));
        list.add(new CabinetOption("14304-706", "Tool-less Cross Member Radius Drop 6\"W (152), 2 Spools (Black)"));
        list.add(new CabinetOption("14304-206", "Tool-less Cross Member Radius Drop 6\"W (152), 2 Spools (Computer Beige)"));
        list.add(new CabinetOption("14304-E06", "Tool-less Cross Member Radius Drop 6\"W (152), 2 Spools (Glacier White)"));

        // Drop widths are 4, 6, 9, 12, 15, 18, 24, 30 and 36 inches. Unlike the bends, there is no
        // 8, 10 or 20 inch drop, so the widths jump from 6 to 9 here.
        list.add(new CabinetOption("14304-109", "Tool-less Cross Member Radius Drop 9\"W (229), 2 Spools (Gray)"));
        list.add(new CabinetOption("14304-709", "Tool-less Cross Member Radius Drop 9\"W (229), 2 Spools (Black)"));
        list.add(new CabinetOption("14304-209", "Tool-less Cross Member Radius Drop 9\"W (229), 2 Spools (Computer Beige)"));
        list.add(new CabinetOption("14304-E09", "Tool-less Cross Member Radius Drop 9\"W (229), 2 Spools (Glacier White)"));

        // The spool count in the description moves from 2 to 3 at 12 inches and stays at 3 through
        // the 30-inch blocks.
        list.add(new CabinetOption("14304-112", "Tool-less Cross Member Radius Drop 12\"W (305), 3 Spools (Gray)"));
        list.add(new CabinetOption("14304-712", "Tool-less Cross Member Radius Drop 12\"W (305), 3 Spools (Black)"));
        list.add(new CabinetOption("14304-212", "Tool-less Cross Member Radius Drop 12\"W (305), 3 Spools (Computer Beige)"));
        list.add(new CabinetOption("14304-E12", "Tool-less Cross Member Radius Drop 12\"W (305), 3 Spools (Glacier White)"));

        list.add(new CabinetOption("14304-115", "Tool-less Cross Member Radius Drop 15\"W (381), 3 Spools (Gray)"));
        list.add(new CabinetOption("14304-715", "Tool-less Cross Member Radius Drop 15\"W (381), 3 Spools (Black)"));
        list.add(new CabinetOption("14304-215", "Tool-less Cross Member Radius Drop 15\"W (381), 3 Spools (Computer Beige)"));
        list.add(new CabinetOption("14304-E15", "Tool-less Cross Member Radius Drop 15\"W (381), 3 Spools (Glacier White)"));

        list.add(new CabinetOption("14304-118", "Tool-less Cross Member Radius Drop 18\"W (457), 3 Spools (Gray)"));
        list.add(new CabinetOption("14304-718", "Tool-less Cross Member Radius Drop 18\"W (457), 3 Spools (Black)"));
        list.add(new CabinetOption("14304-218", "Tool-less Cross Member Radius Drop 18\"W (457), 3 Spools (Computer Beige)"));
        list.add(new CabinetOption("14304-E18", "Tool-less Cross Member Radius Drop 18\"W (457), 3 Spools (Glacier White)"));

        list.add(new CabinetOption("14304-124", "Tool-less Cross Member Radius Drop 24\"W (610), 3 Spools (Gray)"));
        list.add(new CabinetOption("14304-724", "Tool-less Cross Member Radius Drop 24\"W (610), 3 Spools (Black)"));
        list.add(new CabinetOption("14304-224", "Tool-less Cross Member Radius Drop 24\"W (610), 3 Spools (Computer Beige)"));
        list.add(new CabinetOption("14304-E24", "Tool-less Cross Member Radius Drop 24\"W (610), 3 Spools (Glacier White)"));

        // Unlike the bends, the 30-inch drop codes end in 30, and the 36-inch codes below end in
        // 36.
        list.add(new CabinetOption("14304-130", "Tool-less Cross Member Radius Drop 30\"W (762), 3 Spools (Gray)"));
        list.add(new CabinetOption("14304-730", "Tool-less Cross Member Radius Drop 30\"W (762), 3 Spools (Black)"));
        list.add(new CabinetOption("14304-230", "Tool-less Cross Member Radius Drop 30\"W (762), 3 Spools (Computer Beige)"));
        list.add(new CabinetOption("14304-E30", "Tool-less Cross Member Radius Drop 30\"W (762), 3 Spools (Glacier White)"));

        // The 36-inch drop is the only entry listed with 5 spools.
        list.add(new CabinetOption("14304-136", "Tool-less Cross Member Radius Drop 36\"W (914), 5 Spools (Gray)"));
        list.add(new CabinetOption("14304-736", "Tool-less Cross Member Radius Drop 36\"W (914), 5 Spools (Black)"));
        list.add(new CabinetOption("14304-236", "Tool-less Cross Member Radius Drop 36\"W (914), 5 Spools (Computer Beige)"));
        list.add(new CabinetOption("14304-E36", "Tool-less Cross Member Radius Drop 36\"W (914), 5 Spools (Glacier White)"));

        // Both stringer radius drops share the base 14305 and are told apart by the last
        // character: 0 for the large size and 1 for the small one. The finish digit sits ahead of
        // it (1, 7, 2, E), as in the cross member drops, with the same four-finish order.
        list.add(new CabinetOption("14305-100", "Tool-less Stringer Radius Drop, Large, 10.5 (268), 3 Spools (Gray)"));
        list.add(new CabinetOption("14305-700", "Tool-less Stringer Radius Drop, Large, 10.5 (268), 3 Spools (Black)"));
        list.add(new CabinetOption("14305-200", "Tool-less Stringer Radius Drop, Large, 10.5 (268), 3 Spools (Computer Beige)"));
        list.add(new CabinetOption("14305-E00", "Tool-less Stringer Radius Drop, Large, 10.5 (268), 3 Spools (Glacier White)"));

        // The small stringer drop repeats the large block's finish order with 2 spools instead of
        // 3, so the codes run 101, 701, 201, E01.
        list.add(new CabinetOption("14305-101", "Tool-less Stringer Radius Drop, Small, 5.5 (140), 2 Spools (Gray)"));
        list.add(new CabinetOption("14305-701", "Tool-less Stringer Radius Drop, Small, 5.5 (140), 2 Spools (Black)"));
        list.add(new CabinetOption("14305-201", "Tool-less Stringer Radius Drop, Small, 5.5 (140), 2 Spools (Computer Beige)"));
        list.add(new CabinetOption("14305-E01", "Tool-less Stringer Radius Drop, Small, 5.5 (140), 2 Spools (Glacier White)"));

        // This block reuses codes already added in the 12-inch bend blocks, with shorter
        // descriptions and Gold instead of Gold Chem. It lists outside before inside and Black
        // before Computer Beige. The method does not check for repeated codes, so the returned
        // list holds two entries for each of these ten codes, or 164 distinct codes in all. A
        // search that stops at its first code match returns the earlier, longer description.
        list.add(new CabinetOption("10723-012", "90° Outside Bend, 12\"W (305) (Gold)"));
        list.add(new CabinetOption("10723-112", "90° Outside Bend, 12\"W (305) (Gray)"));
        list.add(new CabinetOption("10723-712", "90° Outside Bend, 12\"W (305) (Black)"));
        list.add(new CabinetOption("10723-212", "90° Outside Bend, 12\"W (305) (Computer Beige)"));
        list.add(new CabinetOption("10723-E12", "90° Outside Bend, 12\"W (305) (Glacier White)"));

        // These are the same five codes as the 12-inch inside bend block, appended again rather
        // than replacing it, so each of them now appears twice in the list.
        list.add(new CabinetOption("10724-012", "90° Inside Bend, 12\"W (305) (Gold)"));
        list.add(new CabinetOption("10724-112", "90° Inside Bend, 12\"W (305) (Gray)"));
        list.add(new CabinetOption("10724-712", "90° Inside Bend, 12\"W (305) (Black)"));
        list.add(new CabinetOption("10724-212", "90° Inside Bend, 12\"W (305) (Computer Beige)"));
        list.add(new CabinetOption("10724-E12", "90° Inside Bend, 12\"W (305) (Glacier White)"));

        // The list is returned as-is, with no copy and no read-only wrapper, so the caller owns it
        // and may change it freely.
        return list;
    }
}
