/*
 * Wires a KioskEditDishComponentsFragment to its inflated layout: the constructor looks up five
 * required views by id under the source view and stores them in the fragment's fields, and unbind
 * later sets those fields back to null. The constructor must run before unbind, and unbind works
 * only once.
 */
package ie.welvitec.welvitec_android.fragment.menu;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class KioskEditDishComponentsFragment_ViewBinding implements Unbinder {
    private KioskEditDishComponentsFragment target;

    public KioskEditDishComponentsFragment_ViewBinding(KioskEditDishComponentsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another class; the
        // quoted string names the field in that error.
        target.mSelectedRecycler = Utils.findRequiredViewAsType(source, R.id.rv_selected_options, "field 'mSelectedRecycler'", RecyclerView.class);
        target.mChooseRecycler = Utils.findRequiredViewAsType(source, R.id.rv_choose_options, "field 'mChooseRecycler'", RecyclerView.class);
        // Bound as a plain View, so no type check is made.
        target.mNextContainer = Utils.findRequiredView(source, R.id.nextContainer, "field 'mNextContainer'");
        target.mAvailableCountForChooseText = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'mAvailableCountForChooseText'", TextView.class);
        target.mNextTextView = Utils.findRequiredViewAsType(source, R.id.nextTextView, "field 'mNextTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        KioskEditDishComponentsFragment target = this.target;
        // A null target means unbind already ran, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to these views.
        target.mSelectedRecycler = null;
        target.mChooseRecycler = null;
        target.mNextContainer = null;
        target.mAvailableCountForChooseText = null;
        target.mNextTextView = null;
    }
}
