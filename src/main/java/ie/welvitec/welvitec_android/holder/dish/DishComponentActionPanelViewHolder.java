/*
 * Wraps a panel view owned by the caller rather than a list row. A click anywhere on the panel
 * reports the current action type to the listener. setActionType changes that type and the label
 * together, and setVisibility keeps the list's bottom space decoration in step with the panel.
 */
package ie.welvitec.welvitec_android.holder.dish;

import android.view.View;
import android.widget.TextView;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.adapter.decoration.BottomSpaceDecoration;

/**
 * The "Next" / "Add to basket" panel at the bottom of the dish components screens.
 */
public class DishComponentActionPanelViewHolder {

    public enum ActionType {
        NEXT,
        ADD_TO_BASKET
    }

    public interface OnActionListener {
        void onAction(ActionType type);
    }

    private final View mPanel;
    private final BottomSpaceDecoration mBottomSpace;
    private final TextView mNextTextView;
    private final TextView mPriceTextView;
    /**
     * Starts as NEXT, but the label keeps the layout's text until setActionType is first called.
     */
    private ActionType mActionType = ActionType.NEXT;
    private OnActionListener mOnActionListener;

    public DishComponentActionPanelViewHolder(View panel, BottomSpaceDecoration bottomSpace) {
        mPanel = panel;
        mBottomSpace = bottomSpace;
        mNextTextView = (TextView) panel.findViewById(R.id.nextTextView);
        mPriceTextView = (TextView) panel.findViewById(R.id.priceTextView);
        panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks made before a listener is set are dropped.
                if (mOnActionListener != null) {
                    mOnActionListener.onAction(mActionType);
                }
            }
        });
    }

    public void setOnActionListener(OnActionListener listener) {
        mOnActionListener = listener;
    }

    public void setActionType(ActionType actionType) {
        mActionType = actionType;
        mNextTextView.setText(actionType == ActionType.NEXT ? "Next" : "Add to basket");
    }

    public void setVisibility(int visibility) {
        mPanel.setVisibility(visibility);
        if (mBottomSpace != null) {
            // Only VISIBLE enables the bottom space, so INVISIBLE and GONE both remove it; a null
            // decoration is allowed.
            mBottomSpace.setEnabled(visibility == View.VISIBLE);
        }
    }

    public void setPriceText(String priceText) {
        // Layouts without priceTextView leave this null, and the text is skipped.
        if (mPriceTextView != null) {
            mPriceTextView.setText(priceText);
        }
    }
}
