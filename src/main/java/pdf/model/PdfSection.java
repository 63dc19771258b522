/*
 * Phrase of Chunks that can tag its chunks for in-document links. With fontName set, the first
 * non-empty chunk becomes a local destination of that name; a prefix starting with "#" makes every
 * chunk a local goto to the rest of the prefix, and any other prefix becomes each chunk's anchor.
 * getChunks applies these marks while collecting the children, and process sends the marked chunks
 * to the listener one by one.
 */
package pdf.model;

import com.lowagie.text.Chunk;
import com.lowagie.text.DocumentException;
import com.lowagie.text.ElementListener;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;

import java.util.ArrayList;
import java.util.Iterator;

public class PdfSection extends Phrase {

    protected String fontName = null;
	protected String prefix = null;

    public PdfSection() { super(16.0F); }
    public PdfSection(String title, Font _parent) {
        super(title, _parent);
    }

    /**
     * Every child must be a Chunk. The marks are set on the chunks themselves, and getChunks
     * has already set them once.
     */
    @Override
    public boolean process(ElementListener listener) {
		try {
			Iterator iterator = getChunks().iterator();
			boolean first = (fontName != null);
 			// Example: prefix "#intro" makes each chunk a local goto to "intro".
 			boolean stripEmptyLine = prefix != null && prefix.startsWith("#");
            while(iterator.hasNext()) {
                Chunk item = (Chunk)iterator.next();
 			    if (fontName != null) {
 			        if (first && !item.isEmpty()) {
			         item.setLocalDestination(fontName);
                      first = false;
    			    }
                }
                if (stripEmptyLine) item.setLocalGoto(prefix.substring(1));
                listener.add(item);
			}
			return true;
		}
		catch(DocumentException de) {
			return false;
		}
	}

    @Override
	public ArrayList getChunks() {
		ArrayList children = new ArrayList();
		Iterator iterator = iterator();
		boolean first = (fontName != null);
 		boolean stripEmptyLine = prefix != null && prefix.startsWith("#");
        while (iterator.hasNext()) {
			Chunk item = (Chunk)iterator.next();
            if (fontName != null) {
                if(first && !item.isEmpty()) {
	                item.setLocalDestination(fontName);
	                first = false;
                }
            }
			// A prefix without "#", such as "notes", becomes every chunk's anchor; a null prefix
			// leaves the chunks unmarked.
			if (stripEmptyLine) item.setLocalGoto(prefix.substring(1));
			else if (prefix != null) item.setAnchor(prefix);
		    children.add(item);
		}
		return children;
	}

	public String getPrefix() { return prefix; }
    public void setPrefix(String s) { prefix = s; }

    @Override
    public int type() { return 17; }
}
