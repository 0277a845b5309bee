/*
 * Saves and restores the package-visible checked flag of a PickupTypeButton in a Bundle. The
 * Bundle also carries the parent view state, so the superclass state survives next to the flag.
 */
package ie.welvitec.welvitec_android.view.pickupTypes;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class PickupTypeButton$$Icepick<T extends PickupTypeButton> extends Injector.View<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
    private static final Injector.Helper H = new Injector.Helper("ie.welvitec.welvitec_android.view.pickupTypes.PickupTypeButton$$Icepick.",BUNDLERS);
    @Override public Parcelable restore(T target, Parcelable state) {
        // The cast holds only for a state made by save below, which always returns a Bundle.
        Bundle bundle = (Bundle) state;
        target.checked = H.getBoolean(bundle, "checked");
        // The flag is read first, and then the nested parent state is handed back to the
        // superclass, mirroring the order in save.
        return super.restore(target, H.getParent(bundle));
    }

    @Override public Parcelable save(T target, Parcelable state) {
        // The superclass state is saved first and wrapped by putParent, and then the flag is added
        // to the same Bundle.
        Bundle bundle = H.putParent(super.save(target, state));
        H.putBoolean(bundle, "checked", target.checked);
        return bundle;
    }
}
