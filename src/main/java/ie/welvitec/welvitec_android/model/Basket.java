/*
 * Holds the single in-memory basket for the order being built: a list of chosen menu items with
 * their selected options, the restaurant they come from, and an optional preorder key. Callers get
 * the shared object through getInstance and change it with addProduct, removeProduct and
 * clearBasket. Each of these also records in AppSettings when the basket last changed, using zero
 * once the basket ends up empty. Emptying the basket by either path drops the restaurant, and
 * setting the restaurant to null through setRestaurant always clears the preorder key. saveBasket
 * writes the whole object to SharedPreferences as JSON, and restoreBasket reads it back and
 * replaces the shared instance.
 */
package ie.welvitec.welvitec_android.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import ie.welvitec.welvitec_android.WelvitecApplication;
import ie.welvitec.welvitec_android.dao.model.ItemOption;
import ie.welvitec.welvitec_android.dao.model.OptionElement;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.SectionItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class Basket {


    /**
     * Created lazily by getInstance and replaced by restoreBasket when a saved copy exists, so a
     * reference kept from before a restore still points to the old basket.
     */
    private static Basket INSTANCE = null;
    private final List<SelectedSectionItem> mProducts = new ArrayList<>();
    private Restaurant mRestaurant;

    private static final String PREF_BASKET_CACHE = "pref_basket_cache";
    private static final String BASKET_CACHE_KEY = "basket_cache_key";

    /**
     * Cleared whenever the restaurant is set to null and by clearBasket.
     */
    private String mPreorderKey = null;

    public String getPreorderKey() {
        return mPreorderKey;
    }

    public void setPreorderKey(String preorderKey) {
        mPreorderKey = preorderKey;
    }


    // private constructor suppresses generation of a (public) default constructor
    private Basket() {
    }

    /**
     * Checks INSTANCE once without the lock and again inside it, so only the first caller that
     * finds it null creates the basket.
     */
    public static Basket getInstance() {
        if (INSTANCE == null) {
            synchronized (AppSettings.class) {
                if (INSTANCE == null) {
                    INSTANCE = new Basket();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Every added product replaces the stored restaurant with the result of Restaurant.from, so
     * the basket keeps only the restaurant passed last; the change time is then stamped in
     * milliseconds.
     */
    public synchronized void addProduct(SelectedSectionItem product, Restaurant restaurant) {
        Timber.d("addProduct " + product.toString());

        setRestaurant(Restaurant.from(restaurant));
        getProducts().add(product);

        AppSettings.getInstance().setLastTimeChangingBasket(System.currentTimeMillis());
    }

    /**
     * Resets everything the basket holds: restaurant, products, preorder key, and a change time of
     * zero.
     */
    public synchronized void clearBasket() {
        Timber.d("clearBasket");
        setRestaurant(null);
        mProducts.clear();
        AppSettings.getInstance().setLastTimeChangingBasket(0);
        setPreorderKey(null);
    }

    /**
     * Sums each product's base price and, for each of its selected options, the price of every
     * element of that option whose id is in the selected id set.
     */
    public synchronized double getAllDishesPrice() {
        double res = 0;
        for (SelectedSectionItem product : getProducts()) {
            res += product.getSectionItem().getPrice();

            for (SelectedItemOption selectedOption : product.getSelectedItemOptions()) {
                for (OptionElement element : selectedOption.getItemOption().getOptionElements()) {
                    // Example: an item priced 5.0 with one option holding elements priced 1.0 and
                    // 0.5, where only the first id is selected, adds 6.0; a selected id that
                    // matches no element adds nothing.
                    if (selectedOption.getOptionElementIds().contains(element.getId()))
                        res += element.getPrice();
                }
            }
        }

        return res;
    }


    public Restaurant getRestaurant() {
        return mRestaurant;
    }

    /**
     * Passing null also clears the preorder key; a non-null restaurant leaves the key as it is.
     */
    public void setRestaurant(Restaurant restaurant) {
        mRestaurant = restaurant;
        if (restaurant == null) {
            setPreorderKey(null);
        }
    }

    /**
     * Removes by the wrapped menu item, so any entry matching that item may go, not necessarily
     * this exact object.
     */
    public void removeProduct(SelectedSectionItem product) {
        Timber.d("removeProduct1 " + product.toString());

        removeProduct(product.getSectionItem());
    }

    /**
     * Entries are matched through SelectedSectionItem.equals given a SectionItem, which compares
     * absolute ids.
     */
    public void removeProduct(SectionItem sectionItem) {
        Timber.d("removeProduct2 " + sectionItem);

        // remove the last matching entry
        int index = -1;
        // Scanning from the end picks the most recently added of several entries for the same
        // item; with matches at indices 0, 2 and 4, only index 4 is removed.
        for (int i = mProducts.size() - 1; i >= 0; i--) {
            if (mProducts.get(i).equals(sectionItem)) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            mProducts.remove(index);
        }

        // Runs even when nothing matched: an empty basket drops its restaurant, which clears the
        // preorder key, and resets the change time to zero; otherwise the change time is
        // refreshed.
        if (mProducts.size() == 0) {
            setRestaurant(null);
            AppSettings.getInstance().setLastTimeChangingBasket(0);
        } else {
            AppSettings.getInstance().setLastTimeChangingBasket(System.currentTimeMillis());

        }
    }

    public boolean isEmpty() {
        return getProducts().isEmpty();
    }

    public List<SelectedSectionItem> getProducts() {
        return mProducts;
    }



    public void saveBasket(){
        // Gson writes the instance fields (products, restaurant and preorder key) as JSON and
        // leaves out the static fields; apply then stores the string in the background.
        String basketJson = new Gson().toJson(this);
        SharedPreferences prefs = WelvitecApplication.getContext().getSharedPreferences(PREF_BASKET_CACHE, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(BASKET_CACHE_KEY, basketJson);
        editor.apply();
    }

    public void restoreBasket(){
        SharedPreferences prefs = WelvitecApplication.getContext().getSharedPreferences(PREF_BASKET_CACHE, Context.MODE_PRIVATE);
        String stored = prefs.getString(BASKET_CACHE_KEY, "");

        // A missing or empty entry leaves the current instance untouched.
        if(TextUtils.isEmpty(stored)) return;

        // Replaces the shared instance rather than this object's fields, so the basket this was
        // called on keeps its old contents.
        INSTANCE = new Gson().fromJson(stored, Basket.class);
    }




    /**
     * One option of a menu item, paired with the ids of the elements the user picked; the set
     * keeps insertion order and ignores duplicate ids.
     */
    public static class SelectedItemOption {
        protected ItemOption mItemOption;
        protected Set<Long> mOptionElementIds = new LinkedHashSet<>();

        public SelectedItemOption(ItemOption itemOption) {
            mItemOption = itemOption;
        }

        public ItemOption getItemOption() {
            return mItemOption;
        }


        /**
         * Returns the live set, so changes made through it change the selection and the basket
         * price.
         */
        public Set<Long> getOptionElementIds() {
            return mOptionElementIds;
        }

        /**
         * A new list copied from the set, in the order the ids were added; changing it does not
         * affect the selection.
         */
        public List<Long> getOptionElementsIds() {
            return new ArrayList<>(mOptionElementIds);
        }


        /**
         * Linear search over the option's elements; returns null when no element has that id.
         */
        public OptionElement getById(long optionElementId) {
            for (OptionElement itemOption : mItemOption.getOptionElements()) {
                if (itemOption.getId() == optionElementId)
                    return itemOption;
            }
            return null;
        }


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SelectedItemOption)) return false;

            SelectedItemOption that = (SelectedItemOption) o;

            // Two selections are equal when they hold the same option (both null also counts) and
            // each id set contains the other, so the order of selection does not matter.
            return ((getItemOption() != null ? getItemOption().equals(that.getItemOption()) : that.getItemOption() == null)
                    &&
                    getOptionElementIds().containsAll(that.getOptionElementIds())
                    &&
                    that.getOptionElementIds().containsAll(getOptionElementIds()));
        }

        @Override
        public String toString() {
            return "SelectedItemOption{" +
                    "mItemOption=" + mItemOption +
                    ", mOptionElementIds=" + (mOptionElementIds != null ? Arrays.toString(mOptionElementIds.toArray()) : "null") +
                    '}';
        }
    }

    /**
     * One chosen menu item with its selected options and two flags, both true by default.
     */
    public static class SelectedSectionItem {
        protected SectionItem mSectionItem;

        protected List<SelectedItemOption> mSelectedItemOptions = new ArrayList<>();
        protected boolean mCanRemoveFromBasket = true;
        private boolean simplifyToFree = true;

        public SelectedSectionItem(SectionItem sectionItem) {
            this.mSectionItem = sectionItem;
        }

        public SectionItem getSectionItem() {
            return mSectionItem;
        }

        public List<SelectedItemOption> getSelectedItemOptions() {
            return mSelectedItemOptions;
        }


        /**
         * Compares plain ids with another SelectedSectionItem but absolute ids when given a
         * SectionItem, which is how removeProduct finds its entry; any other type is unequal.
         */
        @Override
        public boolean equals(Object o) {
            Log.d("EQUALS", "----");
            if (this == o) return true;
            if (o instanceof SelectedSectionItem) {
                SelectedSectionItem that = (SelectedSectionItem) o;
                return mSectionItem.getId().equals(that.getSectionItem().getId());
            }
            if (o instanceof SectionItem) {
                SectionItem sectionItem = (SectionItem) o;
                Log.d("EQUALS", getSectionItem().getId() + "  vs " + sectionItem.getId());
                return mSectionItem.getAbsId().equals(sectionItem.getAbsId());
            }

            return false;
        }

        public boolean ismCanRemoveFromBasket() {
            return mCanRemoveFromBasket;
        }

        public void setmCanRemoveFromBasket(boolean mayRemoveFromBasket) {
            mCanRemoveFromBasket = mayRemoveFromBasket;
        }

        public void setSimplifyToFree(boolean simplifyToFree) {
            this.simplifyToFree = simplifyToFree;
        }

        public boolean isSimplifyToFree() {
            return simplifyToFree;
        }

        @Override
        public String toString() {
            return "SelectedSectionItem{" +
                    "mSectionItem=" + mSectionItem +
                    ", mSelectedItemOptions=" + (mSelectedItemOptions != null ? Arrays.toString(mSelectedItemOptions.toArray()) : "null") +
                    ", mCanRemoveFromBasket=" + mCanRemoveFromBasket +
                    '}';
        }
    }


}
