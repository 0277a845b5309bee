/*
 * Lists saved payment accounts as card rows after any header rows, followed by one add-card row,
 * and turns touches on those rows into calls on a WalletClickListener. getItemCount,
 * getItemViewType and getModel share one layout: positions below the header count are headers, the
 * last position is the add row, and each position between maps to mData at position minus the
 * header count. Each card row records its touch listener in touchListeners under that data index:
 * removable cards slide to reveal a delete button, others only highlight.
 */
package ie.welvitec.welvitec_android.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.fragment.WalletFragment;
import ie.welvitec.welvitec_android.holder.BaseViewHolder;
import ie.welvitec.welvitec_android.holder.EmptyViewHolder;
import ie.welvitec.welvitec_android.model.net.PaymentAccountServerModel;
import ie.welvitec.welvitec_android.util.EventTrackerUtils;
import ie.welvitec.welvitec_android.util.IconUtil;
import ie.welvitec.welvitec_android.view.cardView.creditcardentry.internal.CreditCardUtil;
import ie.welvitec.welvitec_android.view.cardView.creditcardentry.library.CardType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletAdapter extends BaseRecyclerAdapter<BaseViewHolder, PaymentAccountServerModel> {
    /**
     * View type of the trailing add-card row; getItemViewType uses 0 for headers and 1 for cards.
     */
    public static final int TYPE_LAST_CUSTOM_ITEM = 3;
    protected static final int INVALID_POSITION = -1;
    /**
     * Compared with payment account ids in setDefaultCardClickedItem; INVALID_POSITION (-1) means
     * none is pending, and NewCardTouchListener only reports add-row taps while it is negative.
     */
    protected int clickedItemId = INVALID_POSITION;
    protected int mCurrentPaymentId;
    /**
     * Its layout manager must be a WalletFragment.CustomLinearLayoutManager, because
     * SlideTouchListener casts it to lock and unlock scrolling.
     */
    protected RecyclerView mRecyclerView;

    /**
     * Keyed by data index (adapter position minus header count); rebinding a holder to the same
     * index replaces the entry, and clearTouch walks the map to detach listeners.
     */
    public Map<Integer, CardHolder.ClickOnlyListener> touchListeners = new HashMap<>();
    /**
     * Data indices of rows currently pressed: added on ACTION_DOWN and removed by value when the
     * press ends.
     */
    public List<Integer> clickedItems = new ArrayList<>();

    protected WalletClickListener mListener;

    public WalletAdapter(WalletClickListener listener, List<PaymentAccountServerModel> data, RecyclerView recyclerView) {
        super(listener, data);
        this.mListener = listener;
        mRecyclerView = recyclerView;
    }

    @Override
    protected BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        // 1: card item, TYPE_LAST_CUSTOM_ITEM: "add card" row, anything else: header
        if (viewType == 1) {
            View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_wallet, parent, false);
            return new CardHolder(cardView);
        } else if (viewType == TYPE_LAST_CUSTOM_ITEM) {
            View cardView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_wallet_add, parent, false);
            return new AddNewCardHolder(cardView);
        } else {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_view, parent, false);
            return new EmptyViewHolder(headerView);
        }
    }


    /**
     * changePaymentOrder and onItemClick from this adapter receive a data index, while deleteItem
     * receives the raw adapter position with header rows included.
     */
    public interface WalletClickListener extends OnItemClickListener {
        void changePaymentOrder(int position);
        void deleteItem(int position);
    }

    /**
     * Makes the account whose id equals clickedItemId the only default; e.g. with clickedItemId 42
     * and accounts 7 and 42, only 42 ends up default. Does nothing when no id is pending.
     */
    public void setDefaultCardClickedItem() {
        if (clickedItemId < 0) return;

        for (PaymentAccountServerModel paymentAccountServerModel : mData) {
            if (paymentAccountServerModel.getPaymentAccountId().equals(clickedItemId)) {
                paymentAccountServerModel.setIsDefaultPaymentMethod(true);
            } else {
                paymentAccountServerModel.setIsDefaultPaymentMethod(false);
            }
        }
        // Resetting makes a repeat call a no-op until a new id is stored; notifyDataSetChanged
        // then rebinds every row.
        clickedItemId = INVALID_POSITION;
        notifyDataSetChanged();
    }

    public PaymentAccountServerModel getDefaultAccountServerModel() {
        for (PaymentAccountServerModel paymentAccountServerModel : mData) {
            if (paymentAccountServerModel.getIsDefaultPaymentMethod()) {
                return paymentAccountServerModel;
            }
        }
        return null;
    }

    /**
     * Only detaches the listeners from each recorded row's data group; the entries stay in the map
     * and are replaced when rows are rebound.
     */
    public void clearTouch() {
        for (Integer key : touchListeners.keySet()) {
            touchListeners.get(key).mBackground.setOnTouchListener(null);
        }
    }

    public class CardHolder extends BaseViewHolder {

        @BindView(R.id.icCard)
        ImageView mIcCard;

        @BindView(R.id.cardName)
        TextView mCardName;
        @BindView(R.id.topEmptyView)
        View mEmptyTop;
        @BindView(R.id.bottomEmptyView)
        View mEmptyBottom;
        @BindView(R.id.top_divider)
        View mTopDivider;
        @BindView(R.id.deleteCard)
        View mDeleteButton;
        @BindView(R.id.mainDataGroup)
        View mDataGroup;
        View mRootView;

        @Override
        protected void mapViews(View view) {
            super.mapViews(view);
            mRootView = view;
        }

        public CardHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(Object object) {
            PaymentAccountServerModel model = (PaymentAccountServerModel) object;
            // A reused holder may still be slid open from an earlier swipe, so the data group goes
            // back to its rest position first.
            mDataGroup.setX(0f);
            if (model.getCanRemoveFromCustomerView() != null && model.getCanRemoveFromCustomerView()) {
                // Uses the data index, e.g. one header and adapter position 3 give 2; removable
                // cards get the swipe listener, others the click-only one.
                SlideTouchListener listener = new SlideTouchListener(getAdapterPosition() - mHeaders.size(), mDataGroup);
                mDataGroup.setOnTouchListener(listener);
                touchListeners.put(getAdapterPosition() - mHeaders.size(), listener);
            } else {
                ClickOnlyListener listener = new ClickOnlyListener(getAdapterPosition() - mHeaders.size(), mDataGroup);
                mDataGroup.setOnTouchListener(listener);
                touchListeners.put(getAdapterPosition() - mHeaders.size(), listener);
            }
            // Only the first card (data index 0) shows the spacer views above and below it.
            if ((getAdapterPosition() - getHeaders().size()) != 0) {
                mEmptyTop.setVisibility(View.GONE);
                mEmptyBottom.setVisibility(View.GONE);
            } else {
                mEmptyTop.setVisibility(View.VISIBLE);
                mEmptyBottom.setVisibility(View.VISIBLE);
            }
            // The divider shows from the third card on: indices 0 and 1 hide it, index 2 shows it.
            if ((getAdapterPosition() - getHeaders().size()) != 0 && (getAdapterPosition() - getHeaders().size()) != 1) {
                mTopDivider.setVisibility(View.VISIBLE);
            } else {
                mTopDivider.setVisibility(View.GONE);
            }

            mCardName.setText(model.getDescription());

            // With a BIN the brand comes from CreditCardUtil; only the six listed brands set an
            // icon, so any other brand keeps whatever image the reused row already had.
            if (model.getBin() != null && !model.getBin().isEmpty() ) {
                CardType cardType = CreditCardUtil.findCardType(model.getBin());
                switch (cardType) {
                    case VISA:
                    case MASTERCARD:
                    case DISCOVER:
                    case DINERS:
                    case JCB:
                    case AMEX:
                        mIcCard.setImageResource(cardType.frontResource);
                        break;
                }
            }else {
               String type = model.getPaymentAccountType();
               int iconId = IconUtil.Companion.getIconBaseOnPaymentAccountType(type);
               mIcCard.setImageResource(iconId);
            }

        }

        @OnClick(R.id.deleteCard)
        void deleteCard() {
            // Logs, then notifies the listener while the account is still in mData, then removes
            // it by data index and redraws every row, which reinstalls touch listeners under the
            // shifted indices.
            EventTrackerUtils.logRemoveCard();
            mListener.deleteItem(getAdapterPosition());
            mData.remove(getAdapterPosition()-getHeaders().size());
            notifyDataSetChanged();
        }

        /**
         * Press-only touch handling: ACTION_DOWN highlights and records the row, ACTION_UP reports
         * a tap through changePaymentOrder, cancel or outside just restores the row, and other
         * actions are consumed unchanged.
         */
        public class ClickOnlyListener implements View.OnTouchListener {

            int mPosition;
            public View mBackground;

            public ClickOnlyListener(int position, View backgroundView) {
                mBackground = backgroundView;
                mPosition = position;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        clickedItems.add(mPosition);
                        mBackground.setBackgroundColor(ContextCompat.getColor(mContext, R.color.layout_background_pressed));
                        // Returning true on ACTION_DOWN is what makes the view deliver the rest of
                        // the gesture to this listener.
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        // new Integer selects remove(Object), deleting the value rather than the
                        // element at index mPosition.
                        clickedItems.remove(new Integer(mPosition));
                        mListener.changePaymentOrder(mPosition);
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE: {
                        break;
                    }
                    default: {
                        return true;
                    }
                }
                clickedItems.remove(new Integer(mPosition));
                mBackground.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

                return true;
            }
        }

        /**
         * Adds swipe-to-reveal: the first movement beyond the wallet_Slide_Min_Delta dimension
         * locks the gesture as horizontal or vertical until the finger lifts. Horizontal gestures
         * drag the data group sideways over the delete button, and vertical ones give scrolling
         * back to the list.
         */
        public class SlideTouchListener extends ClickOnlyListener {
            private static final int UNKNOWN_MOVEMENT = 0;
            private static final int HORIZONTAL_MOVEMENT = 1;
            private static final int VERTICAL_MOVEMENT = 2;

            // finger positions in view coordinates
            float startFingerPointX = 0;
            float startFingerPointY = 0;

            /**
             * Direction lock for the current gesture; it is reset to UNKNOWN_MOVEMENT only when
             * the gesture ends.
             */
            int mCurrentMovement = UNKNOWN_MOVEMENT;

            public SlideTouchListener(int position, View backgroundView) {
                super(position, backgroundView);
            }

            private void setScrollEnabled(boolean enabled) {
                WalletFragment.CustomLinearLayoutManager customLinearLayoutManager = (WalletFragment.CustomLinearLayoutManager) mRecyclerView.getLayoutManager();
                customLinearLayoutManager.setCanScroll(enabled);
                mRecyclerView.setLayoutManager(customLinearLayoutManager);
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {

                        startFingerPointX = event.getX();
                        startFingerPointY = event.getY();

                        // List scrolling stays locked from the press until the gesture is known to
                        // be vertical or ends.
                        setScrollEnabled(false);

                        mBackground.setBackgroundColor(ContextCompat.getColor(mContext, R.color.layout_background_pressed));
                        clickedItems.add(mPosition);

                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if (VERTICAL_MOVEMENT == mCurrentMovement) {
                            // Once the gesture is locked vertical, moves are declined with false
                            // and leave the card in place.
                            return false;
                        }

                        boolean dragged = false;

                        float curFingerPointX = event.getX();
                        float curFingerPointY = event.getY();

                        float slideX = startFingerPointX - curFingerPointX;
                        float slideY = startFingerPointY - curFingerPointY;

                        switch (mCurrentMovement) {
                            case UNKNOWN_MOVEMENT: {

                                // Below the threshold on both axes the direction stays undecided
                                // and, as nothing was dragged, the baseline is reset.
                                if (  Math.abs(slideX) < mContext.getResources().getDimension(R.dimen.wallet_Slide_Min_Delta)
                                           && Math.abs(slideY) < mContext.getResources().getDimension(R.dimen.wallet_Slide_Min_Delta)) {
                                    break;
                                }

                                // A mostly vertical start gives scrolling back to the list;
                                // otherwise the gesture becomes horizontal and the card may move
                                // on this same event.
                                if (Math.abs(slideY) > Math.abs(slideX)) {
                                    setScrollEnabled(true);
                                    mCurrentMovement = VERTICAL_MOVEMENT;
                                } else {
                                    mCurrentMovement = HORIZONTAL_MOVEMENT;

                                    if (Math.abs(slideX) > mContext.getResources().getDimension(R.dimen.wallet_Slide_Min_Delta)) {
                                        // v is mDataGroup itself, so this shifts the card left by
                                        // slideX from where it is now.
                                        mBackground.setX(v.getX() - slideX);
                                        dragged = true;
                                    }
                                }

                                break;
                            }
                            case HORIZONTAL_MOVEMENT: {
                                if (Math.abs(slideX) > mContext.getResources().getDimension(R.dimen.wallet_Slide_Min_Delta)) {
                                    mBackground.setX(v.getX() - slideX);
                                    dragged = true;                                }
                                break;
                            }
                            case VERTICAL_MOVEMENT: {
                                break;
                            }
                        }

                        // Event coordinates are relative to the card, which moves with the drag,
                        // so after a drag the baseline is kept: e.g. start at local x 200 with the
                        // card at 0; the finger moves 30 px left, the card is set to -30, the
                        // finger is again at local 200, and the next slideX measures only the new
                        // step.
                        if (!dragged) {
                            startFingerPointX = event.getX();
                            startFingerPointY = event.getY();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                         // A release with no horizontal lock, including after a vertical move,
                         // counts as a tap on the card.
                         if (mCurrentMovement == UNKNOWN_MOVEMENT ||
                                    mCurrentMovement == VERTICAL_MOVEMENT) {

                                clickedItems.remove(new Integer(mPosition));
                                mBackground.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                                mListener.changePaymentOrder(mPosition);

                            }
                    }
                    // ACTION_UP has no break and falls through here, so a release also runs the
                    // reset and snap below.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE: {
                        clickedItems.remove(new Integer(mPosition));
                        mBackground.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

                        if (mCurrentMovement == HORIZONTAL_MOVEMENT) {
                            // Snaps closed or fully open: with a 120 px delete button, a card
                            // released at -80 returns to 0 and one at -150 stops at -120.
                            if (v.getX() >= -mDeleteButton.getWidth()) {
                                mBackground.setX(0);
                            } else {
                                mBackground.setX(-mDeleteButton.getWidth());
                            }
                        }
                        mCurrentMovement = UNKNOWN_MOVEMENT;
                        setScrollEnabled(true);
                        break;
                    }
                    default: {
                    }
                }

                return true;
            }

        }
    }


    public class AddNewCardHolder extends BaseViewHolder {

        public AddNewCardHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(Object object) {

        }

        @Override
        protected void mapViews(final View view) {
            // The index stored here is used only for clickedItems; the tap itself reports the
            // position read at release time.
            view.findViewById(R.id.mainGroup).setOnTouchListener(new NewCardTouchListener(getAdapterPosition() - getHeaders().size(), view.findViewById(R.id.mainGroup)));
        }

        public class NewCardTouchListener implements View.OnTouchListener {

            int mPosition;
            public View mBackground;

            public NewCardTouchListener(int position, View backgroundView) {
                mBackground = backgroundView;
                mPosition = position;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {

                        clickedItems.add(mPosition);

                        mBackground.setBackgroundColor(ContextCompat.getColor(mContext, R.color.layout_background_pressed));

                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        // Reports the add row's data index, computed when the finger lifts, and
                        // only while no default-card change is pending in clickedItemId.
                        if(clickedItemId < 0) {
                            mListener.onItemClick(getAdapterPosition() - getHeaders().size());
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE: {
                        break;
                    }
                    default: {
                        return true;
                    }
                }
                clickedItems.remove(new Integer(mPosition));
                mBackground.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                return true;
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // e.g. one header and a base count of 3 give 4 positions: 0 is a header (type 0), 1 and 2
        // are cards (type 1), and 3 is the add row.
        if (position < mHeaders.size()) {
            return 0;
        } else if (position == getItemCount() - 1) {
            return TYPE_LAST_CUSTOM_ITEM;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // Null data yields no rows at all, not even the add row; otherwise one extra position is
        // added for it.
        if (mData == null) return 0;
        return super.getItemCount() + 1;
    }

    @Override
    public PaymentAccountServerModel getModel(int position) {
        // Headers and the add row have no model, so callers get null for them.
        if (position < mHeaders.size()) {
            return null;
        } else if (position == getItemCount() - 1) {

            return null;
        }
        return mData.get(position - mHeaders.size());
    }

}
