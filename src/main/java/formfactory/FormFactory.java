/*
 * Singleton created on first use that maps a spinner position to a new input form. The positions
 * must stay in step with the order of PathwayRegistry's entries.
 */
package formfactory;

import app.bom.BomOnTrackInputFragment;
import app.bom.CableRunwayInputFragment;
import app.bom.FormActivityBase;

/**
 * Gives BOMActivity the input form for the pathway chosen in its spinner, by the position of
 * model.PathwayRegistry's entries: 0 the cable runway form, 1 the cable tray form.
 */
public class FormFactory {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static FormFactory instance;

    private FormFactory() {
    }

    public static FormFactory getInstance() {
        if (instance == null) {
            instance = new FormFactory();
        }
        return instance;
    }

    /**
     * A new form on every call, so a form replaced in the container is never added again. Any
     * other position gives null.
     */
    public FormActivityBase getForm(int position) {
        switch (position) {
            case 0:
                return new CableRunwayInputFragment();
            case 1:
                return new BomOnTrackInputFragment();
            default:
                // Callers must check for null before adding the form to a container.
                return null;
        }
    }
}
