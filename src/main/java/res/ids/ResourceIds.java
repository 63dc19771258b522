/*
 * Holds one integer resource id, set once in the static initializer.
 */
package res.ids;

public final class ResourceIds {

    public static final int resourceId;

	static {
    	resourceId = 0x7f09048c;
	}
}
