/*
 * Plain record with public fields and no defaults or checks.
 */
package model;

/** The AppSettings row: the support e-mail and the server time of the last update pass. */
public class AppSettings {
    public int id;
    public String techEmail;
    public String lastUpdatedDate;
}
