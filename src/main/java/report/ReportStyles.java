/*
 * Lays out a bill of material as a single iText table with four columns, then adds it to the
 * document. render first stores the document and context in the inherited fields, then adds rows
 * top to bottom. The rows are two bold headings, a band of column headings, one row per line and a
 * closing support message. The table goes into the document in one add, and addSecondPage runs
 * last. Every row must fill four columns: a cell spanning 4, or cells whose spans add up to 4, so
 * the next row starts in the first column.
 */
package report;

import android.content.Context;

import com.belrelor.products.R;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfPTable;

import app.report.PdfPageBuilder;

import java.awt.Color;
import java.util.List;

import model.BomLine;

/**
 * Builds the bill of material PDF from the preview's lines: a heading, one row per line (item
 * number, part number, description, quantity, and the line's URL under it when it has one), then
 * the closing page. Rows are 4 cells wide, one for each entry in columnWidths.
 */
public class ReportStyles extends PdfPageBuilder {

    /**
     * Relative widths: with a total of 6.3, the description takes about 4.0/6.3, roughly 63
     * percent of the table's width.
     */
    private float[] columnWidths = new float[]{0.4F, 1.4F, 4.0F, 0.5F};

    public void render(Document myDoc, Context saveContext, List<BomLine> lines)
            throws DocumentException {
        // Stored before any cell is built, so the inherited helpers and addSecondPage work on this
        // document and context.
        document = myDoc;
        context = saveContext;
        PdfPTable table = new PdfPTable(columnWidths);
        // The table fills 90 percent of the page's usable width and is centred by iText's default.
        table.setWidthPercentage(90.0F);

        phrase = createPhrase(getString(R.string.pdf_top_heading_cpi_mobile_app_suite), getFont(12.0F));
        // Style 1 is iText's Font.BOLD.
        phrase.getFont().setStyle(1);
        table.addCell(createTableCell(phrase, 4));
        // Each heading is followed by a full-width row of the R.string.empty text, keeping the
        // four-column grid aligned.
        table.addCell(createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 4));

        phrase = createPhrase("BILL OF MATERIAL", getFont(12.0F));
        phrase.getFont().setStyle(1);
        table.addCell(createTableCell(phrase, 4));
        table.addCell(createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 4));

        // Column headings in white bold on the same dark band as DorveRioReport's group headings.
        String[] headings = {"Item", getString(R.string.part_number_caption), "Description", "Qty"};
        for (String heading : headings) {
            phrase = createPhrase(heading, getFont(9.0F));
            phrase.getFont().setStyle(1);
            phrase.getFont().setColor(Color.WHITE);
            cell = createTableCell(phrase, 0);
            cell.setBackgroundColor(Color.DARK_GRAY);
            cell.setFixedHeight(18.0F);
            table.addCell(cell);
        }

        // Item numbers start at 1, as in the preview. Border 2 draws a line under each cell.
        int index = 0;
        for (BomLine line : lines) {
            index++;
            // Quantity is converted with string concatenation, so 0 prints as "0" rather than
            // being left blank.
            String[] values = {"" + index, line.partNumber, line.description, "" + line.quantity};
            for (int c = 0; c < values.length; c++) {
                cell = createTableCell(createPhrase(values[c], getFont(9.0F)), 0);
                // Only part number and description are set to alignment 0 (left); item and
                // quantity keep createTableCell's alignment.
                if (c == 1 || c == 2) {
                    cell.setHorizontalAlignment(0);
                }
                cell.setMinimumHeight(16.0F);
                cell.setBorder(2);
                table.addCell(cell);
            }
            // A null or empty URL adds no extra row; otherwise a one-column filler plus a
            // three-column URL cell make up the four columns, placing the URL under part number
            // through quantity.
            if (line.url != null && line.url.length() > 0) {
                table.addCell(createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 1));
                cell = createTableCell(addLabel(line.url, 8.0F), 3);
                cell.setHorizontalAlignment(0);
                table.addCell(cell);
            }
        }

        // The same R.string.empty row separates the last line from the support message.
        table.addCell(createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 4));
        phrase = createPhrase(getString(R.string.pdf_bottom_contact_tech_support_message), getFont(9.0F));
        cell = createTableCell(phrase, 4);
        cell.setHorizontalAlignment(0);
        table.addCell(cell);

        document.add(table);
        // Called only after the table is in the document, so the second page follows the table.
        addSecondPage(1);
    }
}
