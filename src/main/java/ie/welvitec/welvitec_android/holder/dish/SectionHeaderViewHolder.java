/*
 * Renders a section header as one line of text, built from an ItemOption's name and its minimum
 * and maximum selection counts. The name passed to the constructor is overwritten on every
 * updateView, so only the ItemOption's name is ever shown.
 */
package ie.welvitec.welvitec_android.holder.dish;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dao.model.ItemOption;
import ie.welvitec.welvitec_android.holder.BaseViewHolder;

public class SectionHeaderViewHolder extends BaseViewHolder {

    private String  name;
    TextView mDescriptionTextView;


    public SectionHeaderViewHolder(View itemView, String name) {
        super(itemView);
        this.name = name;
        // The cast needs the row layout to be a bare TextView.
        mDescriptionTextView = (TextView) itemView;
    }

    @Override
    public void updateView(Object object) {
        ItemOption itemOption = (ItemOption) object;
        Context context = mDescriptionTextView.getContext();

        int minSelectCount = itemOption.getMinSelectCount();
        int maxSelectCount = itemOption.getMaxSelectCount();

        // The first matching case wins. Min 1 and max 1 gives the choose-one text, min 0 and max 3
        // gives the up-to-3 text, and min 2 and max 2 gives choose-2. Min 1 and max 3 gives the
        // range text, while min 0 and max 0 falls through to the equal-count case.
        String requirement = "";
        if (minSelectCount == 1 && maxSelectCount == 1) {
            requirement = context.getString(R.string.Choose_one);
        } else if (minSelectCount == 0 && maxSelectCount >= 1) {
            requirement = context.getString(R.string.Choose_up_to_X, maxSelectCount);
        } else if (minSelectCount == maxSelectCount) {
            requirement = context.getString(R.string.Choose_X, maxSelectCount);
        } else {
            requirement = context.getString(R.string.Choose_X_Y, minSelectCount, maxSelectCount);
        }

        name = itemOption.getName();
        if (name == null) {
            // Choose one
            mDescriptionTextView.setText(requirement);
        } else {
            // Drink - Choose one
            mDescriptionTextView.setText(name + " - " + requirement);

        }
    }

}
