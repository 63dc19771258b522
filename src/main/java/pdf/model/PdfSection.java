package pdf.model;

import java.util.ArrayList;
import java.util.Iterator;

public class PdfSection extends PdfContainer {

    protected String fontName = null;
	protected String prefix = null;

    public PdfSection() { super(16.0F); }
    public PdfSection(String title, PdfFont _parent) {
        super(title, _parent);
    }

    /**
     * Every child must be a PdfChunk. The marks are set on the chunks themselves, and getChildren
     * has already set them once.
     */
    @Override
    public boolean process(PdfNodeListener listener) {
		try {
			Iterator iterator = getChildren().iterator();
			boolean first = (fontName != null);
 			boolean stripEmptyLine = prefix != null && prefix.startsWith("#");
            while(iterator.hasNext()) {
                PdfChunk item = (PdfChunk)iterator.next();
 			    // Only the first non-blank chunk receives fontName as its local destination.
 			    if (fontName != null) {
 			        if (first && !item.isBlank()) {
			         item.setLocalDestination(fontName);
                      first = false;
    			    }
                }
                // With prefix "#intro", every chunk gets local goto "intro".
                if (stripEmptyLine) item.setLocalGoto(prefix.substring(1));
                listener.add(item);
			}
			return true;
		}
		catch(PdfException de) {
			return false;
		}
	}

    /**
     * Unlike process, a prefix without '#' becomes the anchor of every chunk. The chunks are
     * changed in place, not copied.
     */
    @Override
	public ArrayList getChildren() {
		ArrayList children = new ArrayList();
		Iterator iterator = iterator();
		boolean first = (fontName != null);
 		boolean stripEmptyLine = prefix != null && prefix.startsWith("#");
        while (iterator.hasNext()) {
			PdfChunk item = (PdfChunk)iterator.next();
            if (fontName != null) {
                if(first && !item.isBlank()) {
	                item.setLocalDestination(fontName);
	                first = false;
                }
            }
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
