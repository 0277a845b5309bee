/*
 * Binds one OptionElement to a list row that shows a checkbox with the option's name, an optional
 * formatted price and an optional image. updateView fills in the text and price, then chooses
 * between the image layout and the plain layout. The image layout needs a nonzero width from
 * setWidthList before the bind. setCheckBoxStyle tests the same model and width, so it belongs
 * after updateView. Taps on the row or the box toggle the checkbox, and the change is passed with
 * the bound model to the registered OnItemCheckListener; setChecked changes the state without
 * notifying it.
 */
package ie.welvitec.welvitec_android.holder.dish;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dao.model.OptionElement;
import ie.welvitec.welvitec_android.holder.BaseViewHolder;
import ie.welvitec.welvitec_android.service.db.DaoServiceFactory;
import ie.welvitec.welvitec_android.service.db.greendao.ItemOptionDBService;
import ie.welvitec.welvitec_android.util.CurrencyUtil;

import java.text.NumberFormat;

public class OptionElementViewHolder extends BaseViewHolder implements CompoundButton.OnCheckedChangeListener {

    protected OptionElement mModel;
    protected OnItemCheckListener mOnItemCheckListener;
    @BindView(R.id.nameCheckBox)
    CheckBox    mCheckBox;
    @BindView(R.id.priceTextView)
    TextView    mPriceTextView;
    @BindView(R.id.dishFullImage)
    ImageView mDishFullImage;
    @BindView(R.id.dishThumbnailImage)
    ImageView mDishThumbnailImage;
    protected String mIsoCurrencyCode;


    public OptionElementViewHolder(View itemView, String isoCurrencyCode) {
        super(itemView);
        mIsoCurrencyCode = isoCurrencyCode;
        // The holder is its own listener, so every user toggle of the box reaches
        // onCheckedChanged.
        mCheckBox.setOnCheckedChangeListener(this);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipping the box, instead of calling the listener directly, sends row taps down
                // the same onCheckedChanged path as taps on the box.
                mCheckBox.setChecked(!mCheckBox.isChecked());
            }
        });
    }

    /**
     * Row width in pixels, used to size the full image; the default of zero forces the plain
     * layout.
     */
    private int mWidthList = 0;

    public void setWidthList(int width) {
        mWidthList = width;
    }

    public enum CheckBoxStyle {
        CHECK_BOX,
        RADIO_BUTTON
    }

    /**
     * Reads the item option from the database on every call, so each bind with a price does a
     * lookup; the plus sign shows when that option is not a master option set.
     */
    public static boolean isShowPlusSign(Long itemOptionId) {
        return !DaoServiceFactory.getInstance().getService(ItemOptionDBService.class).readById(itemOptionId).getMasterOptionSet();
    }


    @Override
    public void updateView(Object object) {
        mModel = (OptionElement) object;
        mCheckBox.setText(mModel.getName());

        String price = "";
        // A null or zero price leaves the text empty, so such options show no price.
        if (mModel.getPrice() != null && mModel.getPrice() != 0) {
            NumberFormat numberFormat = CurrencyUtil.Formatter.priceForCode(mIsoCurrencyCode);
            // The prefix is either "+ " or empty, joined to the formatted amount by one space.
            price = String.format("%s %s", isShowPlusSign(mModel.getItemOptionId()) ? "+ " : "", numberFormat.format(mModel.getPrice()));
        }
        // Every comma becomes a dot, so a decimal-comma amount like "2,50" shows as "2.50";
        // grouping commas turn into dots too.
        mPriceTextView.setText(price.replaceAll(",", "."));

        // The ratio is only tested for null or zero here and never used for sizing; the width must
        // also be known.
        if (mModel.getImageurl() != null && mModel.getRatio() != null && mModel.getRatio() != 0 && mWidthList != 0) {
            showItemWithImage();
        } else {
            showNormalItem();
        }

    }

    private String buildFullImageParams(int width) {
        // Height is width divided by 1.6, cut to an int: a width of 1000 gives a height of 625.
        int height = (int) (width / 1.6f);
        return "?h=" + height + "&w=" + width + "&ar=5:3&q=75";
    }

    private String buildSmallImageParams() {
        // Thumbnails always ask for a fixed 250 by 250 square.
        return "?h=250&w=250&ar=1:1&q=75";
    }

    private Shimmer buildShimmer() {
        return new Shimmer.AlphaHighlightBuilder()
                .setDuration(1200) // how long the shimmering animation takes to do one full sweep
                .setBaseAlpha(0.9f) //the alpha of the underlying children
                .setHighlightAlpha(0.8f) // the shimmer alpha amount
                .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                .setAutoStart(true)
                .build();
    }

    private ShimmerDrawable createShimmerDrawable() {
        ShimmerDrawable shimmerBackground = new ShimmerDrawable();
        shimmerBackground.setShimmer(buildShimmer());
        return shimmerBackground;
    }

    private void setItemImage() {
        //No image for cell layout type 3; type 2 gets the full image, the rest a thumbnail
        if (3 != mModel.getCellLayoutType()) {
            if (2 == mModel.getCellLayoutType()) {
                setDishFullImage(mModel.getImageurl() + buildFullImageParams(mWidthList));
            } else {
                setDishThumbnailImage(mModel.getImageurl() + buildSmallImageParams());
            }
        }
    }

    private void setDishThumbnailImage(final String imageUrl) {
        ImageView imageView = mDishThumbnailImage;
        imageView.setVisibility(View.VISIBLE);
        mDishFullImage.setVisibility(View.GONE);
        loadUrlImage(imageUrl, imageView);
        // Clipping to the outline lets the view's background shape trim the image's corners.
        imageView.setClipToOutline(true);
    }

    private void setDishFullImage(final String imageUrl) {
        ImageView imageView = mDishFullImage;
        imageView.setVisibility(View.VISIBLE);
        mDishThumbnailImage.setVisibility(View.GONE);
        loadUrlImage(imageUrl, imageView);
        imageView.setClipToOutline(true);
    }

    private void loadUrlImage(String imageUrl, final ImageView imageView) {
        // Each load gets a new shimmer placeholder that shows until the image arrives;
        // DiskCacheStrategy.ALL keeps both the original and the resized data on disk.
        Glide.with(mContext)
                .load(imageUrl)
                .apply(new RequestOptions().placeholder(createShimmerDrawable()))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    private void showItemWithImage() {
        mCheckBox.setTextColor(Color.BLACK);
        mPriceTextView.setTextColor(Color.BLACK);
        // Two lines at most, so the name leaves room for the image.
        mCheckBox.setMaxLines(2);
        setItemImage();
    }

    private void showNormalItem() {
        // Both images are hidden so that a recycled holder which showed an image before does not
        // keep it.
        mDishFullImage.setVisibility(View.GONE);
        mDishThumbnailImage.setVisibility(View.GONE);
        mCheckBox.setTextColor(ContextCompat.getColor(mContext, R.color.text));
        mPriceTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black));
    }

    public void setChecked(boolean checked) {
        // Detaching the listener stops a state change made in code from being reported as a user
        // check.
        mCheckBox.setOnCheckedChangeListener(null);
        mCheckBox.setChecked(checked);
        mCheckBox.setOnCheckedChangeListener(this);
    }

    public void setCheckBoxStyle(CheckBoxStyle checkBoxStyle) {
        // This repeats updateView's test, so the white drawables go with the image layout; with no
        // model bound, the plain drawables are used.
        if (mModel != null && mModel.getImageurl() != null && mModel.getRatio() != null && mModel.getRatio() != 0 && mWidthList != 0) {
            switch (checkBoxStyle) {
                case CHECK_BOX:
                    mCheckBox.setButtonDrawable(R.drawable.checkbox_button_white);
                    break;
                case RADIO_BUTTON:
                    mCheckBox.setButtonDrawable(R.drawable.radio_button_white);
                    break;
            }
        } else {
            switch (checkBoxStyle) {
                case CHECK_BOX:
                    mCheckBox.setButtonDrawable(R.drawable.checkbox_button);
                    break;
                case RADIO_BUTTON:
                    mCheckBox.setButtonDrawable(R.drawable.radio_button);
                    break;
            }
        }
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        mOnItemCheckListener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With no listener set, toggles change only the box.
        if (mOnItemCheckListener == null) {
            return;
        }
        mOnItemCheckListener.onItemCheck(mModel, isChecked);
    }

    /**
     * Receives the bound model and the box's new state after each user toggle.
     */
    public interface OnItemCheckListener {
        void onItemCheck(OptionElement element, boolean isChecked);
    }
}
