package app.map;

import e3.o_2;

/**
 * Built only inside app.map; the wrapped value never changes.
 */
public final class CameraUpdate {
    private final l3.b_2 wrapped;

    CameraUpdate(l3.b_2 _cameraUpdate) {
        wrapped = o_2.h(_cameraUpdate);
    }

    public final l3.b_2 getWrapped() {
        return wrapped;
    }
}
