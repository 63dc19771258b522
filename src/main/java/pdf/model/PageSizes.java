/*
 * Shared page rectangles for OpenPDF documents, given as width then height in PDF units of 1/72
 * inch. Each is a RectangleReadOnly, so callers cannot resize these shared constants.
 */
package pdf.model;

import com.lowagie.text.Rectangle;
import com.lowagie.text.RectangleReadOnly;

public class PageSizes {

    /**
     * Names repeat the dimensions, so PAGE_612_792 is 612 wide and 792 tall.
     */
    public static final Rectangle PAGE_612_792 = new RectangleReadOnly(612f,792f);
    public static final Rectangle PAGE_540_720 = new RectangleReadOnly(540f,720f);
    public static final Rectangle PAGE_612_1008 = new RectangleReadOnly(612f,1008f);
    /**
     * TABLOID has the same dimensions as PAGE_792_1224 below, but the two are separate objects,
     * linked only by equal values and not by identity.
     */
    public static final Rectangle TABLOID = new RectangleReadOnly(792f,1224f);
    public static final Rectangle PAGE_522_756 = new RectangleReadOnly(522f,756f);
    public static final Rectangle PAGE_283_416 = new RectangleReadOnly(283f,416f);

    /**
     * In this series each size is about half the one before: its height is the previous width and
     * its width about half the previous height, e.g. 2384 by 3370 then 1684 by 2384.
     */
    public static final Rectangle PAGE_2384_3370 = new RectangleReadOnly(2384f,3370f);
    public static final Rectangle PAGE_1684_2384 = new RectangleReadOnly(1684f,2384f);
    public static final Rectangle PAGE_1191_1684 = new RectangleReadOnly(1191f,1684f);
    public static final Rectangle PAGE_842_1191 = new RectangleReadOnly(842f,1191f);
    public static final Rectangle PAGE_595_842 = new RectangleReadOnly(595f,842f);
    public static final Rectangle PAGE_420_595 = new RectangleReadOnly(420f,595f);
    public static final Rectangle PAGE_297_420 = new RectangleReadOnly(297f,420f);
    public static final Rectangle PAGE_210_297 = new RectangleReadOnly(210f,297f);
    public static final Rectangle PAGE_148_210 = new RectangleReadOnly(148f,210f);
    public static final Rectangle PAGE_105_148 = new RectangleReadOnly(105f,148f);
	public static final Rectangle PAGE_73_105 = new RectangleReadOnly(73f,105f);

    /**
     * Same halving pattern, from 2834 by 4008 down to 87 by 124.
     */
    public static final Rectangle PAGE_2834_4008 = new RectangleReadOnly(2834f,4008f);
    public static final Rectangle PAGE_2004_2834 = new RectangleReadOnly(2004f,2834f);
    public static final Rectangle PAGE_1417_2004 = new RectangleReadOnly(1417f,2004f);
    public static final Rectangle PAGE_1000_1417 = new RectangleReadOnly(1000f,1417f);
    public static final Rectangle PAGE_708_1000 = new RectangleReadOnly(708f,1000f);
    public static final Rectangle PAGE_498_708 = new RectangleReadOnly(498f,708f);
    public static final Rectangle PAGE_354_498 = new RectangleReadOnly(354f,498f);
    public static final Rectangle PAGE_249_354 = new RectangleReadOnly(249f,354f);
    public static final Rectangle PAGE_175_249 = new RectangleReadOnly(175f,249f);
	public static final Rectangle PAGE_124_175 = new RectangleReadOnly(124f,175f);
	public static final Rectangle PAGE_87_124 = new RectangleReadOnly(87f,124f);

    /**
     * Here the halving is exact down to 648 by 864, since 3456, 2592, 1728 and 1296 halve evenly;
     * the sizes after it follow no series.
     */
    public static final Rectangle PAGE_2592_3456 = new RectangleReadOnly(2592f,3456f);
    public static final Rectangle PAGE_1728_2592 = new RectangleReadOnly(1728f,2592f);
    public static final Rectangle PAGE_1296_1728 = new RectangleReadOnly(1296f,1728f);
    public static final Rectangle PAGE_864_1296 = new RectangleReadOnly(864f,1296f);
    public static final Rectangle PAGE_648_864 = new RectangleReadOnly(648f,864f);
    public static final Rectangle PAGE_612_936 = new RectangleReadOnly(612f,936f);
    public static final Rectangle PAGE_648_936 = new RectangleReadOnly(648f,936f);
    public static final Rectangle PAGE_396_612 = new RectangleReadOnly(396f,612f);
    public static final Rectangle PAGE_792_1224 = new RectangleReadOnly(792f,1224f);
    /**
     * The only fractional width, and the only size in this group that is wider than tall.
     */
    public static final Rectangle PAGE_242_65_153 = new RectangleReadOnly(242.65f,153f);
    /**
     * Landscape counterpart of PAGE_210_297 with the sides swapped; the next two lines do the same
     * for PAGE_249_354 and PAGE_792_1224.
     */
    public static final Rectangle PAGE_297_210 = new RectangleReadOnly(297f,210f);

    public static final Rectangle PAGE_354_249 = new RectangleReadOnly(354f,249f);
    public static final Rectangle PAGE_1224_792 = new RectangleReadOnly(1224f,792f);
	public static final Rectangle PAGE_535_697 = new RectangleReadOnly(535f,697f);
    public static final Rectangle PAGE_569_731 = new RectangleReadOnly(569f,731f);
    public static final Rectangle PAGE_620_782 = new RectangleReadOnly(620f,782f);
    public static final Rectangle PAGE_671_884 = new RectangleReadOnly(671f,884f);
    public static final Rectangle PAGE_348_527 = new RectangleReadOnly(348f,527f);
    public static final Rectangle PAGE_365_561 = new RectangleReadOnly(365f,561f);
	public static final Rectangle PAGE_391_612 = new RectangleReadOnly(391f,612f);
    public static final Rectangle PAGE_442_663 = new RectangleReadOnly(442f,663f);
    public static final Rectangle PAGE_314_504 = new RectangleReadOnly(314f,504f);
    public static final Rectangle PAGE_314_513 = new RectangleReadOnly(314f,513f);
	/**
	 * Same 365 by 561 as PAGE_365_561 above, but a separate object.
	 */
	public static final Rectangle PAGE_365_561_ALT = new RectangleReadOnly(365f,561f);
}
