/*
 * Fans one mesh render call out to every added child renderer, in the order they were added,
 * passing the same context, mesh arrays, start, count and elements unchanged.
 */
package app.composite;

import render.Element;
import render.MeshContext;
import render.MeshRenderer;

import java.util.ArrayList;

public class CompositeMeshRenderer implements MeshRenderer {

    protected ArrayList children = new ArrayList();

    @Override
    public void render(MeshContext context, float[][] mesh, float[] meshNormals, int start, int count, Element[] element) {
        for (Object aChildren : children) {
            // The cast relies on every entry being a MeshRenderer, which addChild ensures for its
            // own additions.
            MeshRenderer child = (MeshRenderer) aChildren;
            child.render(context, mesh, meshNormals, start, count, element);
        }
    }

    public void addChild(MeshRenderer child) {
        children.add(child);
    }
}
