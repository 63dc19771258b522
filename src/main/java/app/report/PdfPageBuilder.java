package app.report;

import android.content.Context;

import com.belrelor.products.R;

import pdf.model.d0_2;
import pdf.model.j_2;
import pdf.model.k_2;
import pdf.model.o_2;

import i5.u1_2;
import i5.x1_2;

import java.io.IOException;

/**
 * The helpers store what they create in the shared phrase and cell fields and also return it. Each
 * call therefore replaces whatever the field held before.
 */
public class PdfPageBuilder {
    protected Context context = null;
    /**
     * Current pdf document we're adding pages to.
     */
    protected j_2 document = null;
    /**
     * Phrase for adding text..
     */
    protected d0_2 phrase = null;
    /**
     * Cell for holding content.
     */
    protected u1_2 cell = null;
    private o_2 font;
    private i5.c_2 baseFont;

    /**
     * An alignment of 0 or less skips r0. Only createCell calls M with w5.a_2.h.
     */
    protected u1_2 createCell(d0_2 phrase, int alignment) {
        cell = new u1_2(phrase);
        if (alignment > 0) {
            cell.r0(alignment);
        }
        cell.M(w5.a_2.h);
        cell.N(0);
        return cell;
    }

    protected d0_2 createPhrase(String str, o_2 font) {
        phrase = new d0_2(str, font);
        return phrase;
    }

    protected u1_2 createTableCell(d0_2 phrase, int alignment) {
        cell = new u1_2(phrase);
        if (alignment > 0) {
            cell.r0(alignment);
        }
        cell.N(0);
        cell.u0(1);
        cell.J0(5);
        return cell;
    }

    /**
     * The base font is loaded once and reused. Each call builds a new font at size f. If loading
     * fails, the previous font is returned, which is null if no load has succeeded yet.
     */
    protected o_2 getFont(float f) {
        try {
            // Only load the base font once.
            if (baseFont == null) {
                baseFont = i5.c_2.d("/assets/arialuni.ttf", "Identity-H", true);
            }
            font = new o_2(baseFont, f);
        } catch (k_2 | IOException e) {
            e.printStackTrace();
        }
        return font;
    }

    protected void addSecondPage(int calcType) {
        boolean newPageAvailable = document.b();

        // topLimit is computed before the check, for example 792 - (36 + 36) = 720.
        float topLimit = document.m().y() - (document.k() + document.w());

        if (newPageAvailable) {
            try {
                x1_2 table = new x1_2(new float[]{1.0F});
                table.b0(90.0F);
                String secondPageText;
                // Type 0 is used by DorveRioReport and puts the cable fill text before the shared
                // text. Types 1 and 2 use only the shared text, with a limit 70 below topLimit.
                switch (calcType) {
                    case 0:
                        secondPageText =
                                getString(R.string.pdf_cable_fill_second_page_text)
                                        + "\n\n"
                                        + getString(R.string.pdf_second_page_text);
                        phrase = createPhrase(secondPageText, getFont(9.0F));
                        cell = createTableCell(phrase, 1);
                        cell.N(0);
                        cell.w0(topLimit);
                        break;

                    case 1:
                    case 2:
                        secondPageText = getString(R.string.pdf_second_page_text);
                        phrase = createPhrase(secondPageText, getFont(9.0F));
                        cell = createTableCell(phrase, 1);
                        cell.N(0);
                        cell.w0(topLimit - 70.0F);
                        break;

                    default:
                        break;
                }
                // Add to the table
                table.o().u0(0);
                table.o().J0(5);
                table.a(cell);

                // Now add it to the document.
                document.e(table);
            } catch (k_2 e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This throws NullPointerException if context has not been set yet.
     */
    protected String getString(int resId) {
        return context.getString(resId);
    }

    /**
     * The label colour w5.a_2.F is applied both to the label's font and to the phrase's
     * replacement font.
     */
    protected d0_2 addLabel(String label, float fontSize) {
        g5.a_2 myLabel = new g5.a_2(label, getFont(fontSize));
        myLabel.p(label);
        o_2 labelFont = myLabel.i();
        w5.a_2 labelColor = w5.a_2.F;
        labelFont.n(labelColor);

        phrase = createPhrase(getString(R.string.empty), getFont(fontSize));
        phrase.add(myLabel);

        phrase.m(getFont(fontSize));
        phrase.i().n(labelColor);

        return phrase;
    }
}
