package app.report;

import android.content.Context;

import com.belrelor.products.R;

import com.lowagie.text.Anchor;
import com.lowagie.text.Phrase;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;

import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.RandomAccessFileOrArray;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;

/**
 * The helpers store what they create in the shared phrase and cell fields and also return it. Each
 * call therefore replaces whatever the field held before.
 */
public class PdfPageBuilder {
    protected Context context = null;
    /**
     * Current pdf document we're adding pages to.
     */
    protected Document document = null;
    /**
     * Phrase for adding text..
     */
    protected Phrase phrase = null;
    /**
     * Cell for holding content.
     */
    protected PdfPCell cell = null;
    private Font font;
    private BaseFont baseFont;

    /**
     * An alignment of 0 or less skips setColspan. Only createCell sets the background to Color.WHITE.
     */
    protected PdfPCell createCell(Phrase phrase, int alignment) {
        cell = new PdfPCell(phrase);
        if (alignment > 0) {
            cell.setColspan(alignment);
        }
        cell.setBackgroundColor(Color.WHITE);
        cell.setBorder(0);
        return cell;
    }

    protected Phrase createPhrase(String str, Font font) {
        phrase = new Phrase(str, font);
        return phrase;
    }

    protected PdfPCell createTableCell(Phrase phrase, int alignment) {
        cell = new PdfPCell(phrase);
        if (alignment > 0) {
            cell.setColspan(alignment);
        }
        cell.setBorder(0);
        cell.setHorizontalAlignment(1);
        cell.setVerticalAlignment(5);
        return cell;
    }

    /**
     * The base font is loaded once and reused. Each call builds a new font at size f. If loading
     * fails, the previous font is returned, which is null if no load has succeeded yet. The font
     * file is read from the app's assets, so context must be set first.
     */
    protected Font getFont(float f) {
        try {
            // Only load the base font once.
            if (baseFont == null) {
                InputStream in = context.getAssets().open("arialuni.ttf");
                try {
                    baseFont = BaseFont.createFont("arialuni.ttf", "Identity-H", true, true,
                            RandomAccessFileOrArray.InputStreamToArray(in), null);
                } finally {
                    in.close();
                }
            }
            font = new Font(baseFont, f);
        } catch (DocumentException | IOException e) {
            e.printStackTrace();
        }
        return font;
    }

    protected void addSecondPage(int calcType) {
        boolean newPageAvailable = document.newPage();

        // topLimit is computed before the check, for example 792 - (36 + 36) = 720.
        float topLimit = document.getPageSize().getTop() - (document.bottomMargin() + document.topMargin());

        if (newPageAvailable) {
            try {
                PdfPTable table = new PdfPTable(new float[]{1.0F});
                table.setWidthPercentage(90.0F);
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
                        cell.setBorder(0);
                        cell.setMinimumHeight(topLimit);
                        break;

                    case 1:
                    case 2:
                        secondPageText = getString(R.string.pdf_second_page_text);
                        phrase = createPhrase(secondPageText, getFont(9.0F));
                        cell = createTableCell(phrase, 1);
                        cell.setBorder(0);
                        cell.setMinimumHeight(topLimit - 70.0F);
                        break;

                    default:
                        break;
                }
                // Add to the table
                table.getDefaultCell().setHorizontalAlignment(0);
                table.getDefaultCell().setVerticalAlignment(5);
                table.addCell(cell);

                // Now add it to the document.
                document.add(table);
            } catch (DocumentException e) {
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
     * The label colour Color.BLUE is applied both to the label's font and to the phrase's
     * replacement font.
     */
    protected Phrase addLabel(String label, float fontSize) {
        Anchor myLabel = new Anchor(label, getFont(fontSize));
        myLabel.setName(label);
        Font labelFont = myLabel.getFont();
        Color labelColor = Color.BLUE;
        labelFont.setColor(labelColor);

        phrase = createPhrase(getString(R.string.empty), getFont(fontSize));
        phrase.add(myLabel);

        phrase.setFont(getFont(fontSize));
        phrase.getFont().setColor(labelColor);

        return phrase;
    }
}
