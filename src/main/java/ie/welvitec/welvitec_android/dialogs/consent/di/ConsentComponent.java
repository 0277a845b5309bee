/*
 * Keeps a ConsentComponent in a static holder so consent views can fetch it when inflated.
 * Injection asks the module for a presenter and passes it to the view. Manager.create must run
 * before get.
 */
package ie.welvitec.welvitec_android.dialogs.consent.di;

import ie.welvitec.welvitec_android.dialogs.consent.ConsentContract;
import ie.welvitec.welvitec_android.util.component.BaseComponent;
import ie.welvitec.welvitec_android.util.component.ComponentManager;

public class ConsentComponent extends BaseComponent<ConsentModule> {

    protected ConsentComponent(ConsentModule baseModule) {
        super(baseModule);
    }

    public void inject(ConsentContract.View fragment) {
        // Gets the presenter from the module and gives it to the view through setPresenter.
        ConsentContract.Presenter presenter = getModule().providePresenter();
        fragment.setPresenter(presenter);
    }

    public static class Manager {
        /**
         * Static, so every caller in the process shares the same holder.
         */
        private static ComponentManager<ConsentComponent> manager = new ComponentManager<>();

        public static ConsentComponent get() {
            return manager.get();
        }

        public static void clear() {
            manager.clear();
        }

        public static void create(ConsentModule module) {
            manager.create(new ConsentComponent(module));
        }
    }
}
