/*
 * Unchecked exception carrying a message about input that was rejected.
 */
package app.exception;

public class InvalidInputException extends IllegalArgumentException {
    public InvalidInputException(String detailMessage){
        super(detailMessage);
    }
}
