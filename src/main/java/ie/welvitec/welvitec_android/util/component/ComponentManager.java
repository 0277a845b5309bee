package ie.welvitec.welvitec_android.util.component;

/**
 * Holds the one living instance of a component
 */
public class ComponentManager<C> {

    private C component;

    public ComponentManager() {
    }

    public void create(C component) {
        this.component = component;
    }

    public C get() {
        return component;
    }

    public void clear() {
        component = null;
    }
}
