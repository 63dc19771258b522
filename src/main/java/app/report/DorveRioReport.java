/*
 * Builds a cable fill PDF report into an iText Document that the caller supplies. generate stores
 * the document and Android context in fields inherited from PdfPageBuilder and reads the selected
 * product groups and their cables from the SelectionCache singleton. It then writes a heading
 * table, a fill table and the shared closing page, in that order. Both tables use the same 17
 * relative column widths, so header captions sit over the data columns below them. The helpers
 * share the inherited phrase and cell fields, and each create call replaces the previous object,
 * so each cell is finished and added before the next one is made.
 */
package app.report;

import android.content.Context;
import android.util.SparseArray;

import com.belrelor.products.R;

import app.data.SelectionCache;

import com.lowagie.text.Phrase;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;

import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.CableChild;
import model.ProductDetail;
import model.ProductGroup;

public class DorveRioReport extends PdfPageBuilder {

    /**
     * Table for the report heading.
     */
    private PdfPTable table = null;

    /**
     * Widths of table columns.
     */
    private float[] columnWidths =
            new float[]{
                    0.075F, 1.0F, 0.5F, 0.5F, 0.5F, 0.5F, 0.015F, 0.5F, 0.015F, 0.5F,
                    0.025F, 0.5F, 0.015F, 0.5F, 0.015F, 0.5F, 0.075F
            };

    /**
     * List of groups with their respective fills
     */
    private SparseArray<List<CableChild>> fillsByGroup = null;
    /**
     * Groups in the order the fill table draws them; each one's groupId is the key into
     * fillsByGroup.
     */
    private List<ProductGroup> groups = null;
    /**
     * Details of the cable currently being drawn, replaced for each cable in addFillTable.
     */
    private ArrayList<ProductDetail> currentFills = null;
    private ProductDetail currentFill = null;

    /**
     * Build and add a row of star characters for a cable's rating.
     *
     * @param table  Table to hold stars.
     * @param myCable Current cable data.
     */
    private void addStarRating(PdfPTable table, CableChild myCable) {
        // Ratings 0 to 4 add four cells here, and the hollow star after the switch makes five.
        // Rating 5 returns after five filled stars, and any other value returns without adding a
        // cell. For example, rating 3 gives three filled stars, one hollow star, then the trailing
        // hollow star.
        switch (myCable.product.rating) {
            case 0:
                addStar(table, "\u2606");
                addStar(table, "\u2606");
                addStar(table, "\u2606");
                addStar(table, "\u2606");
                break;
            case 1:
                addStar(table, "\u2605");
                addStar(table, "\u2606");
                addStar(table, "\u2606");
                addStar(table, "\u2606");
                break;
            case 2:
                addStar(table, "\u2605");
                addStar(table, "\u2605");
                addStar(table, "\u2606");
                addStar(table, "\u2606");
                break;
            case 3:
                addStar(table, "\u2605");
                addStar(table, "\u2605");
                addStar(table, "\u2605");
                addStar(table, "\u2606");
                break;
            case 4:
                addStar(table, "\u2605");
                addStar(table, "\u2605");
                addStar(table, "\u2605");
                addStar(table, "\u2605");
                break;
            case 5:
                addStar(table, "\u2605");
                addStar(table, "\u2605");
                addStar(table, "\u2605");
                addStar(table, "\u2605");
                addStar(table, "\u2605");
                return;
            default:
                return;
        }
        addStar(table, "\u2606");
    }

    /**
     * Create a cell with a background color for particular category ratings.
     *
     * @param phrase Text to add to the cell.
     * @return New cell object.
     */
    private PdfPCell addCategory5eCell(Phrase phrase, int span) {
        // createTableCell already stores the new cell in the inherited cell field, and span
        // becomes a colspan only when it is above zero, so the fill table's 0 gives one column.
        // The colour resource goes through Color.decode, which throws NumberFormatException if the
        // string is not a number it can parse.
        cell = createTableCell(phrase, span);
        cell.setBackgroundColor(Color.decode(getString(R.string.category_5e_color_string)));
        // The -0.7 top padding matches the unshaded value cells of the fill row, and the fixed
        // height holds the cell at 12 points whatever its text.
        cell.setPaddingTop(-0.7F);
        cell.setFixedHeight(12.0F);
        return cell;
    }

    /**
     * Same as addCategory5eCell, but shaded with the category 6 colour resource.
     */
    private PdfPCell addCategory6Cell(Phrase phrase, int span) {
        cell = createTableCell(phrase, span);
        cell.setBackgroundColor(Color.decode(getString(R.string.category_6_color_string)));
        cell.setPaddingTop(-0.7F);
        cell.setFixedHeight(12.0F);

        return cell;
    }

    /**
     * Same as addCategory5eCell, but shaded with the category 6a colour resource.
     */
    private PdfPCell addCategory6aCell(Phrase phrase, int span) {
        cell = createTableCell(phrase, span);
        cell.setBackgroundColor(Color.decode(getString(R.string.category_6a_color_string)));
        cell.setPaddingTop(-0.7F);
        cell.setFixedHeight(12.0F);

        return cell;
    }

    private void addCoverPage() {
        // Columns by index: 0 and 16 are narrow edges, 1 is the part number, 2 to 4 are width,
        // height and area, 5, 7 and 9 are the recommended counts, 11, 13 and 15 are the maximum
        // counts, and the rest are thin gaps. The widths are relative: they sum to 5.735, so
        // column 1 gets 1.0/5.735, about 17 percent of the table's 90 percent width.
        table = new PdfPTable(columnWidths);
        table.setWidthPercentage(90.0F);

        // ------------------------------------------------------------------------ //
        // Heading lines.                                                           //
        // ------------------------------------------------------------------------ //

        phrase = createPhrase(getString(R.string.pdf_top_heading_cpi_mobile_app_suite), getFont(12.0F));

        // Style 1 is Font.BOLD. getFont builds a fresh Font on each call, so only this heading
        // turns bold.
        phrase.getFont().setStyle(1);
        // A span of 17 fills a whole row.
        cell = createTableCell(phrase, 17);
        cell.setPaddingLeft(10.0F);
        table.addCell(cell);

        // A white, borderless blank cell spanning all 17 columns, used as vertical spacing.
        cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 17);
        table.addCell(cell);

        cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 17);
        table.addCell(cell);

        phrase = createPhrase(getString(R.string.cable_fill_calculator).toUpperCase(Locale.getDefault()), getFont(12.0F));

        phrase.getFont().setStyle(1);
        cell = createTableCell(phrase, 17);
        cell.setPaddingLeft(10.0F);
        table.addCell(cell);

        cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 17);
        table.addCell(cell);

        cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 17);
        table.addCell(cell);

        phrase = createPhrase(getString(R.string.cable_fill_preview_declaration), getFont(9.0F));
        cell = createTableCell(phrase, 17);
        table.addCell(cell);

        cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 17);
        table.addCell(cell);

        cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 17);
        table.addCell(cell);

        // The caption row's spans are 1, 1, 3, 5, 1, 5 and 1, which sum to 17, so the captions
        // fill exactly one row and line up with the data columns of the fill table.
        cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 1);
        table.addCell(cell);

        cell = createTableCell(createPhrase(getString(R.string.part_number_caption), getFont(9.0F)), 1);
        // In iText's constants, 0 is left and 4 is top; these override the centre and middle that
        // createTableCell sets.
        cell.setHorizontalAlignment(0);
        cell.setVerticalAlignment(4);
        table.addCell(cell);

        // The three captions go in a nested three-column table so that together they occupy
        // columns 2 to 4 through the colspan of 3 set below.
        PdfPTable innerTable = new PdfPTable(new float[]{0.5F, 0.5F, 0.5F});

        // Span 0 leaves colspan unset, so each caption takes one inner column. The width and area
        // captions are literal text, while the height caption comes from a resource.
        cell = createTableCell(createPhrase("Interior\nWidth " + "\n(in.)", getFont(8.0F)), 0);
        cell.setHorizontalAlignment(0);
        cell.setVerticalAlignment(4);
        innerTable.addCell(cell);

        cell = createTableCell(createPhrase(getString(R.string.interior_height), getFont(8.0F)), 0);
        cell.setHorizontalAlignment(0);
        cell.setVerticalAlignment(4);
        innerTable.addCell(cell);

        cell = createTableCell(createPhrase("Usable\nArea " + "\n(sq. in.)", getFont(9.0F)), 0);
        cell.setHorizontalAlignment(0);
        cell.setVerticalAlignment(4);
        innerTable.addCell(cell);

        cell = new PdfPCell(innerTable);
        cell.setColspan(3);
        cell.setBorder(0);
        table.addCell(cell);

        // Spans columns 5 to 9: the three recommended count columns and the two gaps between them.
        cell = createTableCell(createPhrase(getString(R.string.recommended_cable_fill_caption), getFont(9.0F)), 5);
        cell.setVerticalAlignment(4);
        table.addCell(cell);

        // Column 10 separates the recommended block from the maximum block.
        cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 1);
        table.addCell(cell);

        cell = createTableCell(createPhrase(getString(R.string.maximum_cable_fill_caption), getFont(9.0F)), 5);
        cell.setVerticalAlignment(4);
        table.addCell(cell);

        cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 1);
        table.addCell(cell);

        // A DocumentException is only printed, so generate still goes on to build the fill table
        // and closing page.
        try {
            // Now add it to the document.
            document.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    private void addFillTable() {
        // This local table hides the field of the same name; the cover table is not touched here.
        PdfPTable table = new PdfPTable(columnWidths);
        table.setWidthPercentage(90.0F);
        table.getDefaultCell().setHorizontalAlignment(1);
        table.getDefaultCell().setVerticalAlignment(5);
        // Groups are drawn in list order, and a group with no cables still gets its spacer and
        // heading bar.
        for (ProductGroup group : groups) {
            cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 17);
            table.addCell(cell);

            // White bold 12-point text on a dark grey bar 26 points high, with -2 top padding to
            // raise the text in the fixed height.
            phrase = createPhrase(group.groupName, getFont(12.0F));
            phrase.getFont().setColor(Color.WHITE);

            phrase.getFont().setStyle(1);
            cell = createTableCell(phrase, 17);
            cell.setHorizontalAlignment(0);
            cell.setVerticalAlignment(5);
            cell.setBackgroundColor(Color.DARK_GRAY);
            cell.setFixedHeight(26.0F);
            cell.setPaddingTop(-2.0F);
            cell.setPaddingLeft(10.0F);
            table.addCell(cell);

            // SparseArray.get returns null for a groupId with no entry; a null or empty list skips
            // all cable rows for this group.
            ArrayList<CableChild> myCables = (ArrayList<CableChild>) fillsByGroup.get(group.groupId);
            CableChild cable;
            if ((myCables != null) && (myCables.size() > 0)) {
                for (int childIndex = 0; childIndex < myCables.size(); childIndex++) {
                    cable = myCables.get(childIndex);

                    // An empty detail list gives no data rows, but the cable still gets its
                    // description and closing rows.
                    currentFills = cable.getDetails();
                    for (int c = 0; c < currentFills.size(); c++) {
                        currentFill = currentFills.get(c);

                        cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 17);
                        // Border values are bit flags: 1 top, 2 bottom, 4 left, 8 right. The first
                        // detail's spacer draws a bottom line that opens the cable's box, and
                        // later details use 12 (left and right) to continue its sides.
                        if (c == 0) {
                            cell.setBorder(2);
                        } else {
                            cell.setBorder(12);
                        }
                        table.addCell(cell);

                        cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 17);
                        cell.setBorder(12);
                        table.addCell(cell);

                        // Begins the 17-cell data row: a left-bordered edge, part number, width,
                        // depth, area, the recommended and maximum counts with gaps, and a
                        // right-bordered edge.
                        cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 0);
                        cell.setBorder(4);
                        table.addCell(cell);

                        cell = createTableCell(createPhrase(cable.product.partNumber, getFont(9.0F)), 0);
                        cell.setHorizontalAlignment(0);
                        cell.setPaddingTop(-0.7F);
                        table.addCell(cell);

                        // width and depth are passed as they are, while usableArea and the counts
                        // are turned into text by appending them to an empty string.
                        cell = createTableCell(createPhrase(currentFill.width, getFont(9.0F)), 0);
                        cell.setHorizontalAlignment(0);
                        cell.setPaddingTop(-0.7F);
                        table.addCell(cell);

                        cell = createTableCell(createPhrase(currentFill.depth, getFont(9.0F)), 0);
                        cell.setHorizontalAlignment(0);
                        cell.setPaddingTop(-0.7F);
                        table.addCell(cell);

                        cell = createTableCell(createPhrase(currentFill.usableArea + "", getFont(9.0F)), 0);
                        cell.setHorizontalAlignment(0);
                        cell.setPaddingTop(-0.7F);
                        table.addCell(cell);

                        // We calculate the cell's color based on category.
                        cell = addCategory5eCell(createPhrase(currentFill.recommendedCat5e + "", getFont(9.0F)), 0);
                        table.addCell(cell);

                        cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 0);
                        table.addCell(cell);

                        cell = addCategory6Cell(createPhrase(currentFill.recommendedCat6 + "", getFont(9.0F)), 0);
                        table.addCell(cell);

                        cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 0);
                        table.addCell(cell);

                        cell = addCategory6aCell(createPhrase(currentFill.recommendedCat6a + "", getFont(9.0F)), 0);
                        table.addCell(cell);

                        cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 0);
                        table.addCell(cell);

                        cell = addCategory5eCell(createPhrase(currentFill.maximumCat5e + "", getFont(9.0F)), 0);
                        table.addCell(cell);

                        cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 0);
                        table.addCell(cell);

                        cell = addCategory6Cell(createPhrase(currentFill.maximumCat6 + "", getFont(9.0F)), 0);
                        table.addCell(cell);

                        cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 0);
                        table.addCell(cell);

                        cell = addCategory6aCell(createPhrase(currentFill.maximumCat6a + "", getFont(9.0F)), 0);
                        cell.setPaddingTop(-0.7F);
                        table.addCell(cell);

                        cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 0);
                        cell.setBorder(8);
                        table.addCell(cell);

                        // Only a cable with more than one detail gets a note row, which shows that
                        // detail's detailType under its values.
                        if (currentFills.size() > 1) {
                            cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 0);
                            cell.setBorder(4);
                            table.addCell(cell);
                            addNote(table, currentFill.detailType);
                        }

                        cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 17);
                        cell.setBorder(12);
                        table.addCell(cell);
                    }

                    // In the nested row for description and stars, the description takes 4.0 of
                    // 4.65 relative width, about 86 percent, and each of the five star columns
                    // takes 0.13.
                    PdfPTable starTable = new PdfPTable(new float[]{4.0F, 0.13F, 0.13F, 0.13F, 0.13F, 0.13F});
                    cell = createTableCell(createPhrase(cable.product.description, getFont(9.0F)), 0);
                    cell.setHorizontalAlignment(0);
                    starTable.addCell(cell);

                    // For ratings 0 to 5 this fills the five star columns after the description.
                    addStarRating(starTable, cable);

                    cell = createTableCell(createPhrase("\u2605", getFont(16.0F)), 0);
                    cell.setPaddingTop(-2.0F);
                    starTable.addCell(cell);

                    cell = createTableCell(createPhrase("\u2606", getFont(16.0F)), 0);
                    cell.setPaddingTop(-2.0F);
                    starTable.addCell(cell);

                    cell = createTableCell(createPhrase("\u2606", getFont(16.0F)), 0);
                    cell.setPaddingTop(-2.0F);
                    starTable.addCell(cell);

                    cell = createTableCell(createPhrase("\u2606", getFont(16.0F)), 0);
                    cell.setPaddingTop(-2.0F);
                    starTable.addCell(cell);

                    cell = createTableCell(createPhrase("\u2606", getFont(16.0F)), 0);
                    cell.setPaddingTop(-2.0F);
                    starTable.addCell(cell);

                    // Add a blank cell to indent the star rating.
                    cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 1);
                    cell.setBorder(4);
                    table.addCell(cell);

                    // The description and stars span columns 1 to 15 between the left and right
                    // bordered edge cells, so the row totals 1 + 15 + 1 = 17.
                    cell = new PdfPCell(starTable);
                    cell.setColspan(15);
                    cell.setBorder(0);
                    cell.setPaddingRight(20.0F);
                    cell.setBackgroundColor(Color.decode(getString(R.string.description_color_string)));
                    table.addCell(cell);

                    cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 1);
                    cell.setBorder(8);
                    table.addCell(cell);

                    // 14 is bottom, left and right, which closes the box around this cable's rows.
                    cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 17);
                    cell.setBorder(14);
                    table.addCell(cell);
                }
            }
        }
        // The footer comes after all groups: two spacer rows, then the support message.
        cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 17);
        table.addCell(cell);

        cell = createCell(createPhrase(getString(R.string.empty), getFont(9.0F)), 17);
        table.addCell(cell);

        phrase = createPhrase(getString(R.string.pdf_bottom_contact_tech_support_message), getFont(9.0F));
        cell = createTableCell(phrase, 17);
        cell.setHorizontalAlignment(0);
        table.addCell(cell);

        // A DocumentException is only printed, so the closing page is still attempted.
        try {
            document.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws a 7-point, left-aligned note that spans all 17 columns and has only a right border.
     */
    private void addNote(PdfPTable table, String note) {
        phrase = createPhrase(note, getFont(7.0F));

        cell = createTableCell(phrase, 17);
        cell.setHorizontalAlignment(0);
        cell.setPaddingTop(-0.7F);
        cell.setBorder(8);
        table.addCell(cell);
    }

    /**
     * Each star is its own one-column, 16-point cell, so the target table needs one column per
     * star.
     */
    private void addStar(PdfPTable table, String str) {
        cell = createTableCell(createPhrase(str, getFont(16.0F)), 0);
        cell.setPaddingTop(-2.0F);
        table.addCell(cell);
    }

    /**
     * document and context must be set first, because getString and getFont read them. Each call
     * reads fresh data from the cache, while PdfPageBuilder keeps its loaded base font across
     * calls.
     */
    public void generate(Document myDoc, Context saveContext) {
        document = myDoc;
        context = saveContext;
        fillsByGroup = SelectionCache.getInstance().getChildrenMap();
        groups = SelectionCache.getInstance().getGroups();
        addCoverPage();
        addFillTable();
        // Type 0 puts the cable fill text before the shared text. The page is added only if
        // document.newPage returns true.
        addSecondPage(0);
    }
}
