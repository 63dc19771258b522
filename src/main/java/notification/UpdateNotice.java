/*
 * Carries the title and message of an update offer.
 */
package notification;

/** An update offer passed to observers: the dialog's title and message. */
public class UpdateNotice {
    public String title;
    public String message;
}
