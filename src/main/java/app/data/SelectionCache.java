package app.data;

import android.content.ComponentName;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import model.CableChild;
import model.ProductGroup;
import model.BomLine;

/**
 * Singleton cache for storing cable selection data.
 * Holds items, groups, children, and component information.
 *
 */
public class SelectionCache {
	
	/**
	 * Lazily created; after clearInstance() the next getInstance() returns a fresh cache with
	 * every field null.
	 */
	private static SelectionCache sInstance;
	
	/**
	 * Getters hand back these stored references and setters store the caller's objects, so every
	 * holder shares and can mutate the same collections.
	 */
	private ArrayList<BomLine> items;

	private List<ProductGroup> groups = null;

	private SparseArray<List<CableChild>> childrenByGroup = null;

	private ComponentName component;
	
	private SelectionCache(){
		// Singleton
	}
	
	/**
	 * Creates singleton instance
	 * @return SelectionCache instance
	 */
	public static SelectionCache getInstance() {
        if (sInstance == null) {
            sInstance = new SelectionCache();
        }
        return sInstance;
	}
	
	/**
	 * Clears singleton instance
	 */
    public static void clearInstance() {
        // Drops all cached values at once; references already handed out stay usable by whoever
        // holds them.
        sInstance = null;
    }
    
    /**
     * Gets all items
     * @return The list of BomLine items
     */
    public ArrayList<BomLine> getItems(){
    	return this.items;
    }
    
    /**
     * @return Cables groups list
     */
    public List<ProductGroup> getGroups(){
    	return this.groups;
    }
    
    /**
     * @return Map of children, with key being group code
     */
    public SparseArray<List<CableChild>> getChildrenMap(){
    	return childrenByGroup;
    }
    
    public ComponentName getComponent(){
    	return this.component;
    }
    
    /**
     * Sets items
     * @param items BomLine items list
     */
    public void setItems(ArrayList<BomLine> items){
    	this.items = items;
    }
    
    /**
     * @param groups Cables groups list
     */
    public void setGroups(List<ProductGroup> groups){
    	this.groups = groups;
    }
    
    /**
     * @param childrenMap Children map
     */
    public void setChildrenMap(SparseArray<List<CableChild>> childrenMap){
    	this.childrenByGroup = childrenMap;
    }
    
    /**
     * @param component Component name
     */
    public void setComponent(ComponentName component){
    	this.component = component;
    }
}
