/*
 * Holds one cabinet result: its part number, series title and document link, as public fields with
 * no checks.
 */
package app.cabinet;

/**
 * The cabinet shown by CabinetResultFragment: its part number, the series title and the series
 * document, which the e-mail and BOM options of CabinetActivity use.
 */
public class CabinetInfo {
	public String partNumber;
	public String title;
	public String url;
}
