/*
 * Maps a wall-mount family's spinner position to a new instance of that family's input fragment,
 * through one shared registry object. getInstance creates the registry on first use and returns
 * the same one after that. getFamily builds a fresh fragment on every call, so the caller owns it
 * and must handle null for a position outside 0 to 2.
 */
package registry;

import androidx.fragment.app.Fragment;

import app.evvarex.EvvaRexCubeFragment;
import app.evvarex.EvvaRexStandardFragment;
import app.evvarex.EvvaRexThinFragment;

/**
 * Gives the input fragment of each wall-mount family of the older EvvaRex screen, by the
 * family's position in EvvaRexInputFragment's spinner: 0 Cube-iT, 1 ThinLine II, 2 Standard.
 */
public class FamilyRegistry {
    private static FamilyRegistry instance = null;

    public static FamilyRegistry getInstance() {
        // Created lazily on first call; with no synchronization, the check and the assignment are
        // not atomic.
        if (instance == null) {
            instance = new FamilyRegistry();
        }
        return instance;
    }

    /**
     * A new fragment for the family at position; null for an unknown position.
     */
    public Fragment getFamily(int position) {
        switch (position) {
            case 0:
                return new EvvaRexCubeFragment();
            case 1:
                return new EvvaRexThinFragment();
            case 2:
                return new EvvaRexStandardFragment();
            default:
                return null;
        }
    }
}
