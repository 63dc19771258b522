/*
 * Phrase subclass that carries paragraph layout values (alignment, indents, spacing, a height
 * multiplier) alongside its chunks. The copying constructor takes these values from another
 * PdfBlock, add routes lists, images and nested blocks specially, and computeHeight combines the
 * multiplier with the font and leading.
 */
package pdf.model;

import com.lowagie.text.Chunk;
import com.lowagie.text.Element;
import com.lowagie.text.Image;
import com.lowagie.text.Phrase;

import java.util.List;

public class PdfBlock extends Phrase {

    /**
     * -1 is the default; setAlignment stores any int and copies keep it unchanged.
     */
    protected int     alignment = -1;
    /**
     * Used by computeHeight as a multiple of the font size, not as a horizontal offset.
     */
    protected float indentation = 0;
    protected float indentLeft;
    protected float indentRight;
    protected float firstLineIndent;
    protected float spacingAfter;
    private   float spacingBefore = 0f;
    private   float paragraphSpacing = 0f;
    protected boolean keepTogether = false;

    public PdfBlock() { super(); }
    public PdfBlock(float size) { super(size); }
    /**
     * For a plain Phrase only what Phrase's constructor copies is taken; the layout fields keep
     * their defaults.
     */
    public PdfBlock(Phrase other) {
        super(other);

        if ((other instanceof PdfBlock)) {
        	PdfBlock otherBlock = (PdfBlock)other;
        	setAlignment(otherBlock.alignment);
        	setSizeAndIndent(other.getLeading(), otherBlock.indentation);
        	setIndentLeft(otherBlock.getIndentLeft());
        	setIndentRight(otherBlock.getIndentRight());
            setSpacingBefore(otherBlock.getSpacingBefore());
        	// getLeadingRaw returns firstLineIndent, so this copies the first-line indent.
        	setFirstLineIndent(otherBlock.getLeadingRaw());
        	setSpacingAfter(otherBlock.getSpacingAfterRaw());
        	setParagraphSpacing(otherBlock.getParagraphSpacing());
        }
    }
    public PdfBlock(String text) { super(text); }
    public PdfBlock(Chunk chunk) { super(chunk); }

    public void setSpacingBefore(float f) { spacingBefore = f; }
    public void setIndentLeft(float indentLeft) { this.indentLeft = indentLeft; }
    public void setIndentRight(float indentRight) { this.indentRight = indentRight; }
    /**
     * Unlike setSizeAndIndent this resets the multiplier to 0, after which computeHeight returns
     * just the leading.
     */
    public void setSizeOnly(float size) {this.leading = size; indentation = 0;}
    public void setSizeAndIndent(float size, float i) { this.leading = size; indentation = i; }
    public void setFirstLineIndent(float l) { firstLineIndent = l; }
    public void setSpacingAfter(float s) { spacingAfter = s; }

    public float getLeadingRaw() { return firstLineIndent; }
    public float getSpacingAfterRaw() { return getSpacingAfter(); }

    @Override
    public boolean add(Element element) {
        if (element instanceof com.lowagie.text.List) {
            com.lowagie.text.List wrapped = (com.lowagie.text.List)element;
            // The block's left indent adds to the list's own, while its right indent replaces the
            // list's: a list at 10 in a block with indentLeft 20 ends up at 30.
            wrapped.setIndentationLeft(wrapped.getIndentationLeft() + indentLeft);
            wrapped.setIndentationRight(indentRight);
            return super.add(wrapped);
        }
        else if (element instanceof Image) {
            // Images skip Phrase.add by going through addSpecial, and always report success.
            super.addSpecial(element);
            return true;
        }
        if (element instanceof PdfBlock) {
        	super.add(element);
            // A nested block is followed by a newline in the last child's font. The last child
            // must be a Chunk, and Chunk.NEWLINE is used when there are no children.
            List ccklist = getChunks();
            if(!ccklist.isEmpty()) {
                super.add(new Chunk("\n", ((Chunk)ccklist.get(ccklist.size()-1)).getFont()));
            }
            else {
                super.add(Chunk.NEWLINE);
            }
        	return true;
        }
        return super.add(element);
    }

    public int     getAlignment()     { return alignment; }
    public float getParagraphSpacing() { return paragraphSpacing; }

    public float getSpacingBefore() { return spacingBefore; }
    public float getIndentLeft() { return indentLeft; }
    public float getIndentRight() { return indentRight; } 
    public boolean isKeepTogether() { return keepTogether; }
    @Override
    public int     type() { return 12; }
    public float getIndentation() { return indentation; }
    public float getFirstLineIndent() { return firstLineIndent; }
    public float getSpacingAfter() { return spacingAfter; }

    // without a font the indentation is scaled by a default size of 12
    public float computeHeight() {
        float height = (font == null ? indentation * 12f : font.getCalculatedLeading(indentation));
        // A positive height stands alone only when no leading is set; otherwise the leading is
        // added, e.g. no font, indentation 1.5 and leading 14 give 18 + 14 = 32.
        if(height > 0 && !hasLeading()) {
            return height;
        }
        return height + getLeading();
    }

    public void setAlignment(int a) {
        alignment = a;
    }

    public void setParagraphSpacing(float paragraphSpacing) {
        this.paragraphSpacing = paragraphSpacing;
    }
}
