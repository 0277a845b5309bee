/*
 * Builds lookup tables once, when the class loads: presenter classes to view state providers, view
 * classes to ordered lists of presenter binders, and strategy classes to shared strategy
 * instances. The static block joins each entry of PRESENTERS and VIEWS to the APP prefix and looks
 * for a partner class named with the matching MvpProcessor suffix. It keeps a pair only when both
 * classes load. The three public getters only read the maps afterwards, so a lookup for an
 * unlisted or unresolved class returns null.
 */
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry of the app's Moxy companions (what moxy-compiler would generate): the view state provider of every presenter,
 * the presenters binders of every view with @InjectPresenter fields (with the binders of its superclasses) and the
 * strategies the views use.
 * The companions are listed by name and loaded by reflection; a name with no class is skipped.
 */
public final class MoxyReflector {

    /**
     * Prefix joined to every entry of PRESENTERS and VIEWS, so those entries are names relative to
     * it.
     */
    private static final String APP = "ie.welvitec.welvitec_android.";

    /**
     * Each presenter gets a provider only if both the presenter class and the class named
     * presenter plus VIEW_STATE_PROVIDER_SUFFIX resolve.
     */
    private static final String[] PRESENTERS = {
            "presentation.AppConfigPresenter",
            "presentation.BasketPresenter",
            "presentation.ChangeUserNamePresenter",
            "presentation.ConcessionStorePresenter",
            "presentation.ContactUsPresenter",
            "presentation.CuisineTypesPresenter",
            "presentation.DeliveryAddressPresenter",
            "presentation.GetDeliveryLocationPresenter",
            "presentation.HistoryPresenter",
            "presentation.InternetStatePresenter",
            "presentation.LanguageSelectPresenter",
            "presentation.LogOutPresenter",
            "presentation.MainActivityPresenter",
            "presentation.MapPresenter",
            "presentation.OrderPresenter",
            "presentation.PreviousOrderPresenter",
            "presentation.ProfileDetailPresenter",
            "presentation.ProfileSettingsPresenter",
            "presentation.RestaurantsPresenter",
            "presentation.SearchMenuPresenter",
            "presentation.SearchRestaurantPresenter",
            "presentation.SplashActivityPresenter",
            "presentation.SubmitOrderPresenter",
            "presentation.UserPhoneNumberPresenter",
            "presentation.VoucherPresenter",
            "presentation.WalletPresenter",
            "fragment.address_entry.search_delivery_address.SearchDeliveryAddressPresenter",
    };

    /**
     * A listed view gets a binder only if the class named view plus PRESENTER_BINDER_SUFFIX
     * exists; an unlisted view never gets one, even if such a class exists.
     */
    private static final String[] VIEWS = {
            "BaseActivity",
            "MainActivity",
            "SplashActivity",
            "fragment.BasketFragment",
            "fragment.ContactUsFragment",
            "fragment.HistoryFragment",
            "fragment.LanguageSelectFragment",
            "fragment.LoginSmsCodeFragment",
            "fragment.MapFragment",
            "fragment.OrderFragment",
            "fragment.SubmitOrderFragment",
            "fragment.UserPhoneNumberFragment",
            "fragment.VoucherCodeFragment",
            "fragment.WalletFragment",
            "fragment.address_entry.search_delivery_address.SearchDeliveryAddressFragment",
            "fragment.deliveryAdresses.DeliveryAddressFragment",
            "fragment.menu.menu.MenuFragment",
            "fragment.profile.ChangeUserNameFragment",
            "fragment.profile.ProfileFragment",
            "fragment.profile.SetUserNameFragment",
            "fragment.restaurans.RestaurantsFragment",
    };

    /**
     * Values are kept as Object and cast to ViewStateProvider in getViewState.
     */
    private static final Map<Class<?>, Object> sViewStateProviders = new HashMap<>();
    /**
     * Holds the binder of that exact class only, not of its superclasses; it is read only inside
     * the static block to build sPresenterBinders.
     */
    private static final Map<Class<?>, Object> sOwnPresenterBinders = new HashMap<>();
    /**
     * Lists the binders of the class and of each superclass that has one, nearest class first.
     */
    private static final Map<Class<?>, List<Object>> sPresenterBinders = new HashMap<>();
    /**
     * One instance per strategy class, shared by every caller of getStrategy.
     */
    private static final Map<Class<?>, Object> sStrategies = new HashMap<>();

    static {
        for (String presenter : PRESENTERS) {
            Class<?> presenterClass = find(APP + presenter);
            // create returns null when the companion class is absent. It throws when the class
            // exists but cannot be instantiated, and that fails the static initialization of this
            // class.
            Object provider = create(APP + presenter + MvpProcessor.VIEW_STATE_PROVIDER_SUFFIX);
            if (presenterClass != null && provider != null) {
                sViewStateProviders.put(presenterClass, provider);
            }
        }

        for (String view : VIEWS) {
            Class<?> viewClass = find(APP + view);
            Object binder = create(APP + view + MvpProcessor.PRESENTER_BINDER_SUFFIX);
            if (viewClass != null && binder != null) {
                sOwnPresenterBinders.put(viewClass, binder);
            }
        }
        // Only keys of sOwnPresenterBinders get a list, so a view with no binder of its own gets
        // null even if a superclass has one.
        for (Class<?> viewClass : sOwnPresenterBinders.keySet()) {
            List<Object> binders = new ArrayList<>();
            // Walks from the view up to Object. Example: if listed view V extends listed view B
            // and both have binders, V's list is [binder of V, binder of B] and B's list is
            // [binder of B].
            for (Class<?> c = viewClass; c != null; c = c.getSuperclass()) {
                Object binder = sOwnPresenterBinders.get(c);
                if (binder != null) {
                    binders.add(binder);
                }
            }
            sPresenterBinders.put(viewClass, binders);
        }

        // Only these five strategy classes can be returned by getStrategy, each as one eagerly
        // created instance.
        sStrategies.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());
        sStrategies.put(AddToEndStrategy.class, new AddToEndStrategy());
        sStrategies.put(OneExecutionStateStrategy.class, new OneExecutionStateStrategy());
        sStrategies.put(SingleStateStrategy.class, new SingleStateStrategy());
        sStrategies.put(SkipStrategy.class, new SkipStrategy());
    }

    /**
     * All state is static, so an instance carries nothing.
     */
    public MoxyReflector() {
    }

    public static Object getViewState(Class<?> presenterClass) {
        // A missing key gives null, handled just below; a stored value of another type would throw
        // ClassCastException here.
        ViewStateProvider viewStateProvider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
        if (viewStateProvider == null) {
            return null;
        }

        return viewStateProvider.getViewState();
    }

    public static List<Object> getPresenterBinders(Class<?> delegated) {
        // Returns the stored list itself, not a copy, and null for any class without its own
        // binder.
        return sPresenterBinders.get(delegated);
    }

    public static Object getStrategy(Class<?> strategyClass) {
        // Null for any class other than the five registered in the static block.
        return sStrategies.get(strategyClass);
    }

    private static Class<?> find(String name) {
        try {
            // Passing false loads the class without running its static initializers; a missing
            // class gives null instead of an exception.
            return Class.forName(name, false, MoxyReflector.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Object create(String name) {
        Class<?> c = find(name);
        if (c == null) {
            return null;
        }
        try {
            // Needs an accessible no-argument constructor; any exception, including one thrown by
            // that constructor, is rethrown as IllegalStateException naming the class.
            return c.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Can't create " + name, e);
        }
    }
}
