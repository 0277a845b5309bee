// Stand-in for Icepick's Injector: the bases of the kept <Class>$$Icepick classes and their Bundle helper.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.Map;

public class Injector {

    public static class Object<T> {
        public void save(T target, Bundle state) {
        }

        public void restore(T target, Bundle state) {
        }
    }

    public static class View<T> {
        public Parcelable save(T target, Parcelable state) {
            return state;
        }

        public Parcelable restore(T target, Parcelable state) {
            return state;
        }
    }

    public static class Helper {
        private static final String PARENT = "$$SUPER";
        private final String mPrefix;

        public Helper(String prefix, Map<String, Bundler<?>> bundlers) {
            // The bundlers map is ignored in this stub, whereas Icepick keeps it to save and
            // restore fields that use a custom Bundler.
            mPrefix = prefix;
        }

        public boolean getBoolean(Bundle state, String key) {
            return state.getBoolean(mPrefix + key);
        }

        public void putBoolean(Bundle state, String key, boolean value) {
            state.putBoolean(mPrefix + key, value);
        }

        public Integer getBoxedInt(Bundle state, String key) {
            return state.containsKey(mPrefix + key) ? state.getInt(mPrefix + key) : null;
        }

        public void putBoxedInt(Bundle state, String key, Integer value) {
            if (value != null) {
                state.putInt(mPrefix + key, value);
            }
        }

        public Parcelable getParent(Bundle state) {
            return state.getParcelable(mPrefix + PARENT);
        }

        public Bundle putParent(Parcelable parent) {
            Bundle state = new Bundle();
            state.putParcelable(mPrefix + PARENT, parent);
            return state;
        }
    }
}
