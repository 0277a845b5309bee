// Stand-in for Icepick (frankiesardo/icepick, not served): saves and restores a View's @State fields through the
// <Class>$$Icepick injector of its class or nearest superclass that has one.
package icepick;

import android.os.Parcelable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class Icepick {
    private static final Injector.View<Object> NO_STATE = new Injector.View<>();
    private static final Map<Class<?>, Injector.View<Object>> INJECTORS = new HashMap<>();

    private Icepick() {
    }

    public static <T extends View> Parcelable saveInstanceState(T target, Parcelable state) {
        return injector(target.getClass()).save(target, state);
    }

    public static <T extends View> Parcelable restoreInstanceState(T target, Parcelable state) {
        return injector(target.getClass()).restore(target, state);
    }

    @SuppressWarnings("unchecked")
    private static synchronized Injector.View<Object> injector(Class<?> cls) {
        Injector.View<Object> injector = INJECTORS.get(cls);
        if (injector != null) {
            return injector;
        }
        injector = NO_STATE;
        for (Class<?> c = cls; c != null && !c.getName().startsWith("android.") && !c.getName().startsWith("java."); c = c.getSuperclass()) {
            try {
                injector = (Injector.View<Object>) Class.forName(c.getName() + "$$Icepick", true, c.getClassLoader())
                        .getDeclaredConstructor().newInstance();
                break;
            } catch (ClassNotFoundException e) {
                // no @State here: try the superclass
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create " + c.getName() + "$$Icepick", e);
            }
        }
        INJECTORS.put(cls, injector);
        return injector;
    }
}
