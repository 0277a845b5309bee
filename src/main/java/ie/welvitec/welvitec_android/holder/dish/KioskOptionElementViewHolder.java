/*
 * A tile of the kiosk options grid bound to an OptionElement. updateView fills in the name, the
 * price text and an image sized from the width and ratio. A tap flips the checked state, shown by
 * the selected background and the tick icon, and reports it to the listener. Each bind resets the
 * tile to unchecked, so setCheckThisElement must follow updateView for options that are already
 * chosen.
 */
package ie.welvitec.welvitec_android.holder.dish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dao.model.OptionElement;
import ie.welvitec.welvitec_android.holder.BaseViewHolder;
import ie.welvitec.welvitec_android.util.CurrencyUtil;

/**
 * A tile of the kiosk options grid; a tap checks or unchecks it.
 */
public class KioskOptionElementViewHolder extends BaseViewHolder {

    /**
     * Receives the option together with its new checked state after each tap.
     */
    public interface OnItemCheckListener {
        void onItemCheck(OptionElement optionElement, boolean isCheck);
    }

    private final String mIsoCurrencyCode;
    private final int mWidth;
    /**
     * Width divided by image height; -1 hides the image.
     */
    private final double mDefaultHeightRatio;
    private final ImageView mDishImage;
    private final TextView mOptionName;
    private final TextView mOptionPrice;
    private final View mIconTick;
    private OptionElement mModel;
    private boolean mChecked;
    private OnItemCheckListener mOnItemCheckListener;

    public KioskOptionElementViewHolder(View itemView, String isoCurrencyCode, int width, double defaultHeightRatio) {
        super(itemView);
        mIsoCurrencyCode = isoCurrencyCode;
        mWidth = width;
        mDefaultHeightRatio = defaultHeightRatio;
        mDishImage = (ImageView) itemView.findViewById(R.id.dishImage);
        mOptionName = (TextView) itemView.findViewById(R.id.tv_option_name);
        mOptionPrice = (TextView) itemView.findViewById(R.id.tv_option_price);
        mIconTick = itemView.findViewById(R.id.iconTick);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the first updateView are ignored.
                if (mModel == null) {
                    return;
                }
                // The state is flipped first, so the listener receives the new state.
                setChecked(!mChecked);
                if (mOnItemCheckListener != null) {
                    mOnItemCheckListener.onItemCheck(mModel, mChecked);
                }
            }
        });
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        mOnItemCheckListener = listener;
    }

    public void setCheckThisElement() {
        setChecked(true);
    }

    private void setChecked(boolean checked) {
        // mChecked holds the state; the selected flag drives the view's state-based drawables.
        mChecked = checked;
        itemView.setSelected(checked);
        mIconTick.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateView(Object object) {
        mModel = (OptionElement) object;
        // holders are recycled: the adapter checks the selected ones after this
        setChecked(false);

        mOptionName.setText(mModel.getName());

        String price;
        // A null or zero price shows the Free string, and any other price is shown with a leading
        // "+ ".
        if (mModel.getPrice() != null && mModel.getPrice() != 0) {
            price = "+ " + CurrencyUtil.Formatter.priceForCode(mIsoCurrencyCode).format(mModel.getPrice());
        } else {
            price = mContext.getString(R.string.Free);
        }
        // Every comma in the final text becomes a dot, including any in the Free string; for
        // example, "+ €1,50" becomes "+ €1.50".
        mOptionPrice.setText(price.replaceAll(",", "."));

        // a ratio of -1: one column, no image
        if (mDefaultHeightRatio == -1) {
            mDishImage.setVisibility(View.GONE);
            return;
        }
        // The height is truncated to an int: a width of 300 with a ratio of 1.5 gives 200.
        int height = (int) (mWidth / mDefaultHeightRatio);
        mDishImage.setVisibility(View.VISIBLE);
        mDishImage.getLayoutParams().height = height;
        if (mModel.getImageurl() != null && !mModel.getImageurl().isEmpty()) {
            // The URL asks for an image at the displayed height and width, and Glide caches it on
            // disk.
            Glide.with(mContext)
                    .load(mModel.getImageurl() + "?h=" + height + "&w=" + mWidth)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(mDishImage);
        } else {
            // Clearing the view cancels any earlier load on this recycled holder, so another
            // option's image cannot arrive after the placeholder is set.
            Glide.with(mContext).clear(mDishImage);
            mDishImage.setImageResource(R.drawable.ic_default_option_element);
        }
    }
}
