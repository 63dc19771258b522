package l3;

import wrapper.BitmapDescriptor;

/**
 * Stand-in for the map library's object wrapper (ObjectWrapper): r0 wraps any object, even null,
 * as a wrapper.BitmapDescriptor; unwrap gives the object back.
 */
public final class d_2 extends BitmapDescriptor.Stub {
    private final Object wrapped;

    private d_2(Object object) {
        wrapped = object;
    }

    /** wrap */
    public static BitmapDescriptor r0(Object object) {
        return new d_2(object);
    }

    /** The wrapped object, or null for a wrapper that was not made here. */
    public static Object unwrap(BitmapDescriptor wrapper) {
        return wrapper instanceof d_2 ? ((d_2) wrapper).wrapped : null;
    }
}
