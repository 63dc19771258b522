/*
 * Generic OpenPDF element that carries an attribute map and four optional bounds. Each bound
 * starts as NaN to mean unset, and the get...Or methods substitute the caller's default for it;
 * content and title are read from the "content" and "title" attributes. process hands the element
 * to the listener and turns a DocumentException into false.
 */
package pdf.model;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.ElementListener;

import java.util.ArrayList;
import java.util.HashMap;

public class PdfElement implements Element {

    protected int kind;
    protected HashMap attributes = new HashMap();
    public int  getKind() { return kind; }

    protected float left = Float.NaN;
    protected float top = Float.NaN;
    protected float right = Float.NaN;
    protected float bottom = Float.NaN;

    public PdfElement(PdfElement pdfElement){
        kind = pdfElement.kind;
        // The attribute map is shared with the source, not copied, so later puts through either
        // element show in both.
        attributes = pdfElement.attributes;
        left = pdfElement.left;
        top = pdfElement.top;
        right = pdfElement.right;
        bottom = pdfElement.bottom;
    }

    @Override
    public boolean process(ElementListener listener) {
        try { 
            return listener.add(this); 
        }
        catch(DocumentException de) {
            return false;
        }
    }

    public HashMap getAttributes() {
       return attributes;
    }

    @Override
    public int type() { return 29; }
    @Override
    public boolean isContent() { return true; }
    @Override
    public boolean isNestable(){ return true; }
    @Override
    public ArrayList getChunks() { return new ArrayList(); }

    public String getContent() {
        // A missing entry reads as ""; a non-String entry throws ClassCastException.
        String content = (String) attributes.get("content");
        if (content == null) return "";
        return content;
    }

    public float getLeft() { 
        return left;  
    }

    public float getLeftOr(float dflt) { 
        if (Float.isNaN(left)) return dflt;
        return left;  
    }

    public float getTop() { 
        return top; }

    public float getTopOr(float dflt) { 
        if (Float.isNaN(top)) return dflt;
        return top;  
    }

    public void setBounds(float l, float t, float r, float b) {
        left = l; top = t; right = r; bottom = b;
    }

    public String getTitle() {
        String title = (String) attributes.get("title");
        if (title == null) return "";
        return title;
    }

    public float getRight() { return right;  }

    public float getRightOr(float dflt) { 
        if (Float.isNaN(right)) return dflt;
        return right;  
    }

    public float getBottom() {  return bottom; }

    public float getBottomOr(float dflt) { 
        if (Float.isNaN(bottom)) return dflt;
        return bottom;  
    }
}
