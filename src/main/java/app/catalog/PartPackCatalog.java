/*
 * Supplies part pack choices as part number and description pairs for nine widths from 4 to 36
 * inches. packs() builds a new list on each call and groups it by width, narrowest first. Each
 * group lists Gray, Black, Computer Beige and Glacier White. Widths up to 24 inches carry both a
 * pack of 10 and a pack of 50 in each color, while 30 and 36 inches carry only the pack of 10.
 */
package app.catalog;

import java.util.ArrayList;

import model.CabinetOption;

/**
 * Part Pack catalog data for all cabinet widths.
 * Each width lists gray, black, computer beige and glacier white.
 */
public class PartPackCatalog {

    /** Full Part Pack list. */
    public static ArrayList<CabinetOption> packs() {
        // When filled, the list holds 7 × 8 + 2 × 4 = 64 entries, in the order they are added,
        // grouped as the width comments below show.
        ArrayList<CabinetOption> r = new ArrayList<>();
        // 4"W
        r.add(new CabinetOption("14302-104","4\"W (102), Pack of 10 (Gray)"));
        // A pack-of-10 suffix is a color character (1 Gray, 7 Black, 2 Computer Beige, E Glacier
        // White) followed by the two-digit width, e.g. 704 for 4-inch Black. The figure in
        // parentheses matches the inch width times 25.4 rounded, e.g. 4 × 25.4 = 101.6 → 102.
        r.add(new CabinetOption("14302-704","4\"W (102), Pack of 10 (Black)"));
        r.add(new CabinetOption("14302-204","4\"W (102), Pack of 10 (Computer Beige)"));
        r.add(new CabinetOption("14302-E04","4\"W (102), Pack of 10 (Glacier White)"));
        // A pack-of-50 suffix keeps the color character, then takes the two-digit width with 5
        // added to its tens digit. In every group listed, 04 becomes 54, 06 becomes 56, 09 becomes
        // 59, 12 becomes 62, 15 becomes 65, 18 becomes 68 and 24 becomes 74. Because of this, no
        // pack-of-50 suffix equals a pack-of-10 suffix.
        r.add(new CabinetOption("14302-154","4\"W (102), Pack of 50 (Gray)"));
        r.add(new CabinetOption("14302-754","4\"W (102), Pack of 50 (Black)"));
        r.add(new CabinetOption("14302-254","4\"W (102), Pack of 50 (Computer Beige)"));
        r.add(new CabinetOption("14302-E54","4\"W (102), Pack of 50 (Glacier White)"));
        // 6"W
        r.add(new CabinetOption("14302-106","6\"W (152), Pack of 10 (Gray)"));
        r.add(new CabinetOption("14302-706","6\"W (152), Pack of 10 (Black)"));
        r.add(new CabinetOption("14302-206","6\"W (152), Pack of 10 (Computer Beige)"));
        r.add(new CabinetOption("14302-E06","6\"W (152), Pack of 10 (Glacier White)"));
        r.add(new CabinetOption("14302-156","6\"W (152), Pack of 50 (Gray)"));
        r.add(new CabinetOption("14302-756","6\"W (152), Pack of 50 (Black)"));
        r.add(new CabinetOption("14302-256","6\"W (152), Pack of 50 (Computer Beige)"));
        r.add(new CabinetOption("14302-E56","6\"W (152), Pack of 50 (Glacier White)"));
        // 9"W
        r.add(new CabinetOption("14302-109","9\"W (229), Pack of 10 (Gray)"));
        r.add(new CabinetOption("14302-709","9\"W (229), Pack of 10 (Black)"));
        r.add(new CabinetOption("14302-209","9\"W (229), Pack of 10 (Computer Beige)"));
        r.add(new CabinetOption("14302-E09","9\"W (229), Pack of 10 (Glacier White)"));
        // Glacier White keeps the suffix at three characters by putting E where the color digit
        // goes, e.g. E59 for a 9-inch pack of 50.
        r.add(new CabinetOption("14302-159","9\"W (229), Pack of 50 (Gray)"));
        r.add(new CabinetOption("14302-759","9\"W (229), Pack of 50 (Black)"));
        r.add(new CabinetOption("14302-259","9\"W (229), Pack of 50 (Computer Beige)"));
        r.add(new CabinetOption("14302-E59","9\"W (229), Pack of 50 (Glacier White)"));
        // 12"W
        r.add(new CabinetOption("14302-112","12\"W (305), Pack of 10 (Gray)"));
        r.add(new CabinetOption("14302-712","12\"W (305), Pack of 10 (Black)"));
        r.add(new CabinetOption("14302-212","12\"W (305), Pack of 10 (Computer Beige)"));
        r.add(new CabinetOption("14302-E12","12\"W (305), Pack of 10 (Glacier White)"));
        // For 12 inches the tens digit 1 plus 5 gives 6, so the pack of 50 ends in 62 rather than
        // 12, which belongs to the pack of 10 above.
        r.add(new CabinetOption("14302-162","12\"W (305), Pack of 50 (Gray)"));
        r.add(new CabinetOption("14302-762","12\"W (305), Pack of 50 (Black)"));
        r.add(new CabinetOption("14302-262","12\"W (305), Pack of 50 (Computer Beige)"));
        r.add(new CabinetOption("14302-E62","12\"W (305), Pack of 50 (Glacier White)"));
        // 15"W
        r.add(new CabinetOption("14302-115","15\"W (381), Pack of 10 (Gray)"));
        r.add(new CabinetOption("14302-715","15\"W (381), Pack of 10 (Black)"));
        r.add(new CabinetOption("14302-215","15\"W (381), Pack of 10 (Computer Beige)"));
        r.add(new CabinetOption("14302-E15","15\"W (381), Pack of 10 (Glacier White)"));
        r.add(new CabinetOption("14302-165","15\"W (381), Pack of 50 (Gray)"));
        r.add(new CabinetOption("14302-765","15\"W (381), Pack of 50 (Black)"));
        r.add(new CabinetOption("14302-265","15\"W (381), Pack of 50 (Computer Beige)"));
        r.add(new CabinetOption("14302-E65","15\"W (381), Pack of 50 (Glacier White)"));
        // 18"W
        r.add(new CabinetOption("14302-118","18\"W (457), Pack of 10 (Gray)"));
        r.add(new CabinetOption("14302-718","18\"W (457), Pack of 10 (Black)"));
        r.add(new CabinetOption("14302-218","18\"W (457), Pack of 10 (Computer Beige)"));
        r.add(new CabinetOption("14302-E18","18\"W (457), Pack of 10 (Glacier White)"));
        r.add(new CabinetOption("14302-168","18\"W (457), Pack of 50 (Gray)"));
        r.add(new CabinetOption("14302-768","18\"W (457), Pack of 50 (Black)"));
        r.add(new CabinetOption("14302-268","18\"W (457), Pack of 50 (Computer Beige)"));
        r.add(new CabinetOption("14302-E68","18\"W (457), Pack of 50 (Glacier White)"));
        // 24"W
        r.add(new CabinetOption("14302-124","24\"W (610), Pack of 10 (Gray)"));
        r.add(new CabinetOption("14302-724","24\"W (610), Pack of 10 (Black)"));
        r.add(new CabinetOption("14302-224","24\"W (610), Pack of 10 (Computer Beige)"));
        r.add(new CabinetOption("14302-E24","24\"W (610), Pack of 10 (Glacier White)"));
        // At 24 inches the same rule gives 2 + 5 = 7, so the packs of 50 end in 74.
        r.add(new CabinetOption("14302-174","24\"W (610), Pack of 50 (Gray)"));
        r.add(new CabinetOption("14302-774","24\"W (610), Pack of 50 (Black)"));
        r.add(new CabinetOption("14302-274","24\"W (610), Pack of 50 (Computer Beige)"));
        r.add(new CabinetOption("14302-E74","24\"W (610), Pack of 50 (Glacier White)"));
        // 30"W
        r.add(new CabinetOption("14302-130","30\"W (762), Pack of 10 (Gray)"));
        r.add(new CabinetOption("14302-730","30\"W (762), Pack of 10 (Black)"));
        r.add(new CabinetOption("14302-230","30\"W (762), Pack of 10 (Computer Beige)"));
        r.add(new CabinetOption("14302-E30","30\"W (762), Pack of 10 (Glacier White)"));
        // 36"W
        r.add(new CabinetOption("14302-136","36\"W (914), Pack of 10 (Gray)"));
        r.add(new CabinetOption("14302-736","36\"W (914), Pack of 10 (Black)"));
        r.add(new CabinetOption("14302-236","36\"W (914), Pack of 10 (Computer Beige)"));
        r.add(new CabinetOption("14302-E36","36\"W (914), Pack of 10 (Glacier White)"));
        // The 64-entry list is returned with the 36-inch group last.
        return r;
    }
}
