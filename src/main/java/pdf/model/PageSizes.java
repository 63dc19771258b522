package pdf.model;

public class PageSizes {

    /**
     * Width comes first and height second. PAGE_297_210 is PAGE_210_297 turned sideways, as
     * PAGE_354_249 and PAGE_1224_792 are for PAGE_249_354 and PAGE_792_1224.
     */
    public static final PdfRectangle PAGE_612_792 = new ReadOnlyRectangle(612f,792f);
    public static final PdfRectangle PAGE_540_720 = new ReadOnlyRectangle(540f,720f);
    public static final PdfRectangle PAGE_612_1008 = new ReadOnlyRectangle(612f,1008f);
    /**
     * Same size as PAGE_792_1224.
     */
    public static final PdfRectangle TABLOID = new ReadOnlyRectangle(792f,1224f);
    public static final PdfRectangle PAGE_522_756 = new ReadOnlyRectangle(522f,756f);
    public static final PdfRectangle PAGE_283_416 = new ReadOnlyRectangle(283f,416f);

    /**
     * Each size in this group halves the one above: 2384 by 3370 becomes 1684 by 2384, so the old
     * width turns into the new height.
     */
    public static final PdfRectangle PAGE_2384_3370 = new ReadOnlyRectangle(2384f,3370f);
    public static final PdfRectangle PAGE_1684_2384 = new ReadOnlyRectangle(1684f,2384f);
    public static final PdfRectangle PAGE_1191_1684 = new ReadOnlyRectangle(1191f,1684f);
    public static final PdfRectangle PAGE_842_1191 = new ReadOnlyRectangle(842f,1191f);
    public static final PdfRectangle PAGE_595_842 = new ReadOnlyRectangle(595f,842f);
    public static final PdfRectangle PAGE_420_595 = new ReadOnlyRectangle(420f,595f);
    public static final PdfRectangle PAGE_297_420 = new ReadOnlyRectangle(297f,420f);
    public static final PdfRectangle PAGE_210_297 = new ReadOnlyRectangle(210f,297f);
    public static final PdfRectangle PAGE_148_210 = new ReadOnlyRectangle(148f,210f);
    public static final PdfRectangle PAGE_105_148 = new ReadOnlyRectangle(105f,148f);
	public static final PdfRectangle PAGE_73_105 = new ReadOnlyRectangle(73f,105f);

    /**
     * Halves the same way: 4008 / 2 gives 2004 for the next size.
     */
    public static final PdfRectangle PAGE_2834_4008 = new ReadOnlyRectangle(2834f,4008f);
    public static final PdfRectangle PAGE_2004_2834 = new ReadOnlyRectangle(2004f,2834f);
    public static final PdfRectangle PAGE_1417_2004 = new ReadOnlyRectangle(1417f,2004f);
    public static final PdfRectangle PAGE_1000_1417 = new ReadOnlyRectangle(1000f,1417f);
    public static final PdfRectangle PAGE_708_1000 = new ReadOnlyRectangle(708f,1000f);
    public static final PdfRectangle PAGE_498_708 = new ReadOnlyRectangle(498f,708f);
    public static final PdfRectangle PAGE_354_498 = new ReadOnlyRectangle(354f,498f);
    public static final PdfRectangle PAGE_249_354 = new ReadOnlyRectangle(249f,354f);
    public static final PdfRectangle PAGE_175_249 = new ReadOnlyRectangle(175f,249f);
	public static final PdfRectangle PAGE_124_175 = new ReadOnlyRectangle(124f,175f);
	public static final PdfRectangle PAGE_87_124 = new ReadOnlyRectangle(87f,124f);

    /**
     * Halves as well down to 648 by 864: 3456 / 2 = 1728, then 2592 / 2 = 1296.
     */
    public static final PdfRectangle PAGE_2592_3456 = new ReadOnlyRectangle(2592f,3456f);
    public static final PdfRectangle PAGE_1728_2592 = new ReadOnlyRectangle(1728f,2592f);
    public static final PdfRectangle PAGE_1296_1728 = new ReadOnlyRectangle(1296f,1728f);
    public static final PdfRectangle PAGE_864_1296 = new ReadOnlyRectangle(864f,1296f);
    public static final PdfRectangle PAGE_648_864 = new ReadOnlyRectangle(648f,864f);
    public static final PdfRectangle PAGE_612_936 = new ReadOnlyRectangle(612f,936f);
    public static final PdfRectangle PAGE_648_936 = new ReadOnlyRectangle(648f,936f);
    public static final PdfRectangle PAGE_396_612 = new ReadOnlyRectangle(396f,612f);
    public static final PdfRectangle PAGE_792_1224 = new ReadOnlyRectangle(792f,1224f);
    /**
     * 242.65 by 153; the second underscore in the name stands for the decimal point.
     */
    public static final PdfRectangle PAGE_242_65_153 = new ReadOnlyRectangle(242.65f,153f);
    public static final PdfRectangle PAGE_297_210 = new ReadOnlyRectangle(297f,210f);

    public static final PdfRectangle PAGE_354_249 = new ReadOnlyRectangle(354f,249f);
    public static final PdfRectangle PAGE_1224_792 = new ReadOnlyRectangle(1224f,792f);
	public static final PdfRectangle PAGE_535_697 = new ReadOnlyRectangle(535f,697f);
    public static final PdfRectangle PAGE_569_731 = new ReadOnlyRectangle(569f,731f);
    public static final PdfRectangle PAGE_620_782 = new ReadOnlyRectangle(620f,782f);
    public static final PdfRectangle PAGE_671_884 = new ReadOnlyRectangle(671f,884f);
    public static final PdfRectangle PAGE_348_527 = new ReadOnlyRectangle(348f,527f);
    public static final PdfRectangle PAGE_365_561 = new ReadOnlyRectangle(365f,561f);
	public static final PdfRectangle PAGE_391_612 = new ReadOnlyRectangle(391f,612f);
    public static final PdfRectangle PAGE_442_663 = new ReadOnlyRectangle(442f,663f);
    public static final PdfRectangle PAGE_314_504 = new ReadOnlyRectangle(314f,504f);
    public static final PdfRectangle PAGE_314_513 = new ReadOnlyRectangle(314f,513f);
	/**
	 * Same size as PAGE_365_561.
	 */
	public static final PdfRectangle PAGE_365_561_ALT = new ReadOnlyRectangle(365f,561f);
}
