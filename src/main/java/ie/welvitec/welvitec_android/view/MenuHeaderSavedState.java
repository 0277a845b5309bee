/*
 * Stores a tab position alongside the parent view state so it can be written to a parcel and read
 * back when the view is restored.
 */
package ie.welvitec.welvitec_android.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class MenuHeaderSavedState extends View.BaseSavedState {

        /**
         * The tab index being saved, copied as is from the constructor argument.
         */
        int tabPosition;

        MenuHeaderSavedState(Parcelable superState, int position) {
            super(superState);
            tabPosition = position;
        }

        private MenuHeaderSavedState(Parcel in) {
            super(in);
            // Must read in the same order writeToParcel writes: parent state first, then this int.
            tabPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Written after the parent's data so the reading constructor can consume the parent's
            // state first.
            out.writeInt(tabPosition);
        }

        /**
         * Android rebuilds the state from a parcel through this public static CREATOR field, which
         * routes to the private Parcel constructor.
         */
        public static final Parcelable.Creator<MenuHeaderSavedState> CREATOR
                = new Parcelable.Creator<MenuHeaderSavedState>() {
            public MenuHeaderSavedState createFromParcel(Parcel in) {
                return new MenuHeaderSavedState(in);
            }

            public MenuHeaderSavedState[] newArray(int size) {
                return new MenuHeaderSavedState[size];
            }
        };
    }
