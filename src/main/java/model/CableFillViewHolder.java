/*
 * Holds the child views of one cable fill row. The fields follow a grid of kind by column (One,
 * Two, Three), and the counts are further split by cable type. setRating is the only logic and
 * switches the visibility of the stars.
 */
package model;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one cable fill row: the checkbox, rating stars and description of the row, and for
 * each of up to three interiors side by side (One, Two, Three) its part number, sub label, width,
 * height, usable area and the recommended and maximum counts for Cat5e, Cat6 and Cat6a.
 */
public class CableFillViewHolder {
    public CheckBox checkBox;
    public ImageView starOne;
    public ImageView starTwo;
    public ImageView starThree;
    public ImageView starFour;
    public ImageView starFive;
    public TextView description;

    public TextView partNumberOne;
    public TextView partNumberTwo;
    public TextView partNumberThree;
    public TextView partNumberSubLabelOne;
    public TextView partNumberSubLabelTwo;
    public TextView partNumberSubLabelThree;

    public TextView widthOne;
    public TextView widthTwo;
    public TextView widthThree;
    public TextView heightOne;
    public TextView heightTwo;
    public TextView heightThree;
    public TextView areaOne;
    public TextView areaTwo;
    public TextView areaThree;

    public TextView recCat5eOne;
    public TextView recCat6One;
    public TextView recCat6aOne;
    public TextView recCat5eTwo;
    public TextView recCat6Two;
    public TextView recCat6aTwo;
    public TextView recCat5eThree;
    public TextView recCat6Three;
    public TextView recCat6aThree;

    public TextView maxCat5eOne;
    public TextView maxCat6One;
    public TextView maxCat6aOne;
    public TextView maxCat5eTwo;
    public TextView maxCat6Two;
    public TextView maxCat6aTwo;
    public TextView maxCat5eThree;
    public TextView maxCat6Three;
    public TextView maxCat6aThree;

    /** Shows as many stars as the rating (0 to 5); the others are hidden. */
    public void setRating(int rating) {
        // Null stars are skipped, so a layout that lacks some of the star views still works.
        ImageView[] stars = {starOne, starTwo, starThree, starFour, starFive};
        for (int i = 0; i < stars.length; i++) {
            if (stars[i] != null) {
                // INVISIBLE keeps each star's space, so the row does not shift. Example: rating 3
                // shows stars one to three and hides four and five; ratings above 5 show all five,
                // and 0 or a negative rating hides them all.
                stars[i].setVisibility(i < rating ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
