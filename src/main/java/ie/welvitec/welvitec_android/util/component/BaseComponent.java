package ie.welvitec.welvitec_android.util.component;

/**
 * A component built from the module that provides its objects
 */
public abstract class BaseComponent<M> {

    private final M module;

    protected BaseComponent(M module) {
        this.module = module;
    }

    public M getModule() {
        return module;
    }
}
