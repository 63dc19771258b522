/*
 * Metadata element pairing a kind code with a string value; type() returns the code itself, and
 * getKeyName maps codes 1 to 6 to metadata key names.
 */
package pdf.model;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.ElementListener;

import java.util.ArrayList;

public class PdfInfoEntry implements Element {

    private int kind;
    private StringBuffer value;

    /**
     * The value is copied into a new StringBuffer; a null value throws NullPointerException.
     */
    PdfInfoEntry(int _kind, String _value) {
        kind  = _kind;
        value = new StringBuffer(_value);
    }

    @Override
    public int     type() { return kind; }
    public String getValue() { return value.toString(); }

    @Override
    public boolean process(ElementListener listener) {
        try {
            // A DocumentException from the listener is returned as false instead of propagating.
            return listener.add(this);
        }
        catch(DocumentException de) {
            return false;
        }
    }

    @Override
    public boolean isContent() { return false; }
    @Override
    public boolean isNestable() { return false; }
    @Override
    public ArrayList getChunks() { return new ArrayList(); }
    public String getKeyName() {
        switch(kind) {
            case  1: return "title";
            case  2: return "subject";
            case  3: return "keywords";
            case  4: return "author";
            case  5: return "producer";
            case  6: return "creationdate";
            // Any other code, for example 0 or 7, maps to "unknown".
            default: return "unknown";
        }
    }
}
