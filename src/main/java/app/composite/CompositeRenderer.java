/*
 * Forwards each page render to every added child renderer in insertion order with identical
 * arguments; with no children nothing is drawn.
 */
package app.composite;

import pdf.model.Page;

import render.Element;
import render.RenderContext;
import render.Renderer;

import java.util.ArrayList;

public class CompositeRenderer implements Renderer {

    protected ArrayList children = new ArrayList();

    public void addChild(Renderer child) {
        children.add(child);
    }

    @Override
    public void render(RenderContext context, Page page, Element[] elements) {
        for (Object child : children) {
            // Entries are cast back from the raw list; addChild only stores Renderer instances.
            Renderer renderer = (Renderer) child;
            renderer.render(context, page, elements);
        }
    }
}
