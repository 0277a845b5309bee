/*
 * Fills one dish row of the menu list from a DishListItem: name, description, formatted price, an
 * image, the selected quantity, a from tag and an arrow. setMenuItemData is the single entry point
 * and runs these setters in turn. Which image is used depends on the item's cell layout type, and
 * size and quality query parameters are added to the URL before Glide loads it with a shimmer
 * placeholder. Taps on the row and on the plus and minus icons go to the Callback along with the
 * item bound at that time.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dao.model.SectionItem;
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data.DishListItem;

import java.text.NumberFormat;

public class MenuItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.fullDishImage)
    ImageView fullDishImage;
    @BindView(R.id.thumbnailDishImage)
    ImageView thumbnailDishImage;
    @BindView(R.id.dishName)
    TextView dishName;
    @BindView(R.id.dishDescription)
    TextView dishDescription;
    @BindView(R.id.dishPrice)
    TextView dishPrice;
    @BindView(R.id.increaseQuantityIcon)
    ImageView increaseQuantityIcon;
    @BindView(R.id.decreaseQuantityIcon)
    ImageView decreaseQuantityIcon;
    @BindView(R.id.quantity)
    TextView quantity;
    @BindView(R.id.quantityIconsContainer)
    View quantityIconsContainer;
    @BindView(R.id.from)
    TextView from;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.selectedIndicatorRow)
    View selectedIndicatorRow;
    
    /**
     * Holds the last bound item. It is set even when the DishListItem holds none, so
     * getSectionItem can return null.
     */
    private SectionItem sectionItem;

    private static final boolean VIEW_VISIBLE = true;
    private static final boolean VIEW_GONE = false;

    public interface Callback {
        /**
         * position is the adapter position read when the tap happens, not when the row was bound.
         */
        void onDishClicked(SectionItem sectionItem, int position, boolean isLastVisibleItem);

        void onAddDishClicked(SectionItem sectionItem);

        void onRemoveDishClicked(SectionItem sectionItem);
    }

    public MenuItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setMenuItemData(DishListItem item, Callback callback, int height) {
        // A null item returns early and leaves the row showing whatever was bound before. A null
        // section item likewise skips every setter below.
        if (item == null) return;
        sectionItem = item.getSectionItem();
        float deviceDensity = getDeviceDensity(this.itemView.getContext());

        if (sectionItem != null) {
            setDishName(sectionItem.getName());
            setDishDescription(sectionItem.getDescription());
            setDishPrice(sectionItem.getActualPrice(), item.getFormatPrice());
            setItemImage(sectionItem, height, deviceDensity);
            setItemClickListener(item, callback);
            showQuantityIcons(item.getSelectedCount());
            setFromTag(sectionItem);
            setArrowIconIfNeeded(item.isComplexMenu());
        }
    }

    private void setDishName(String name) {
        // An empty or null name leaves the current text unchanged; otherwise the trimmed name is
        // shown.
        if (!TextUtils.isEmpty(name) && name != null) dishName.setText(name.trim());
    }

    private void setItemImage(SectionItem sectionItem, int height, float deviceDensity) {
        // Type 3 leaves both image views as they are. Type 2 shows the full-width image and hides
        // the thumbnail, and types 0 and 1 show the thumbnail and hide the full image. Any other
        // value also changes nothing.
        if (sectionItem.getCellLayoutType() == 3) return;

        if (sectionItem.getCellLayoutType() == 2) {
            setFullDishImage(sectionItem.getImageUrl(), height);
            showOrMakeViewGone(thumbnailDishImage, VIEW_GONE);
        } else if (sectionItem.getCellLayoutType() == 0 || sectionItem.getCellLayoutType() == 1) {
            setThumbnailDishImage(sectionItem.getImageUrl(), deviceDensity);
            showOrMakeViewGone(fullDishImage, VIEW_GONE);
        }
    }

    private float getDeviceDensity(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.density;
    }

    private String buildFullImageParams(int height) {
        // The width is the given height, and the image height is that value divided by 1.6666666
        // and truncated. For example, 500 gives h=300, w=500, q=75.
        int imageHeight = (int) (height / 1.6666666F);
        return "?h=" + imageHeight + "&w=" + height + "&q=75";
    }

    private String buildSmallImageParams(float deviceDensity) {
        // Both sides are 130 times the screen density. Because the value is a float it prints with
        // a decimal, so density 2.0 gives ?h=260.0&w=260.0&q=75.
        float imageParam = deviceDensity * 130.0F;
        return "?h=" + imageParam + "&w=" + imageParam + "&q=75";
    }

    private void setDishDescription(String description) {
        // An empty or null description hides the view with GONE; otherwise the view is made
        // visible and shows the trimmed text.
        if (!TextUtils.isEmpty(description) && description != null) {
            showOrMakeViewGone(dishDescription, VIEW_VISIBLE);
            dishDescription.setText(description.trim());
        } else {
            showOrMakeViewGone(dishDescription, VIEW_GONE);
        }
    }

    private void setDishPrice(double price, NumberFormat priceFormatter) {
        // Formatting is left to the NumberFormat carried by the item, so currency symbol and
        // decimals follow however it was configured.
        dishPrice.setText(priceFormatter.format(price));
    }

    private void setFullDishImage(String imageUrl, int height) {
        // Without a URL the full image view is hidden rather than left showing an older image.
        if (!TextUtils.isEmpty(imageUrl) && imageUrl != null) {
            showOrMakeViewGone(fullDishImage, VIEW_VISIBLE);
            loadUrlIntoImageView(fullDishImage, imageUrl + buildFullImageParams(height));
        } else {
            showOrMakeViewGone(fullDishImage, VIEW_GONE);
        }
    }

    private void setThumbnailDishImage(String imageUrl, float deviceDensity) {
        if (!TextUtils.isEmpty(imageUrl) && imageUrl != null) {
            showOrMakeViewGone(thumbnailDishImage, VIEW_VISIBLE);
            loadUrlIntoImageView(thumbnailDishImage, imageUrl + buildSmallImageParams(deviceDensity));
        } else {
            showOrMakeViewGone(thumbnailDishImage, VIEW_GONE);
        }
    }

    private void loadUrlIntoImageView(ImageView view, String url) {
        // Each load gets its own shimmer drawable as placeholder. DiskCacheStrategy.ALL keeps both
        // the source image and the resized result on disk.
        Glide.with(itemView.getContext())
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(createShimmerDrawable()))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(view);
        // activate clip outline to have rounded img
        view.setClipToOutline(true);
    }

    private void setItemClickListener(DishListItem item, Callback callback) {
        // The listeners are replaced on each full bind and capture this item, so after such a bind
        // the row reports the dish it now shows.
        itemView.setOnClickListener(view -> callback.onDishClicked(item.getSectionItem(), getAdapterPosition(), item.isLastVisibleItem()));
        increaseQuantityIcon.setOnClickListener(view -> callback.onAddDishClicked(item.getSectionItem()));
        decreaseQuantityIcon.setOnClickListener(view -> callback.onRemoveDishClicked(item.getSectionItem()));
    }

    private void setQuantity(int count) {
        quantity.setText(String.valueOf(count));
    }

    private void showQuantityIcons(int count) {
        // A positive count shows the quantity controls and the selected marker. Zero or a negative
        // count hides them with INVISIBLE, which keeps their space in the layout and leaves the
        // quantity text as it was.
        if (count > 0) {
            quantityIconsContainer.setVisibility(View.VISIBLE);
            selectedIndicatorRow.setVisibility(View.VISIBLE);
            setQuantity(count);
        } else {
            quantityIconsContainer.setVisibility(View.INVISIBLE);
            selectedIndicatorRow.setVisibility(View.INVISIBLE);
        }
    }

    private void showOrMakeViewGone(View view, boolean setViewVisible) {
        // A null view is ignored, and a request to show a view that is already visible returns
        // without calling setVisibility.
        if (view != null) {
            if (view.getVisibility() == View.VISIBLE && setViewVisible) return;
            view.setVisibility(setViewVisible ? View.VISIBLE : View.GONE);
        }
    }

    //TODO: Think about extracting Shimmer to a static readonly class
    private Shimmer buildShimmer() {
        // A new Shimmer is built on every call. It starts by itself and sweeps left to right over
        // 1200 ms between alpha 0.9 and 0.8.
        return new Shimmer.AlphaHighlightBuilder()
                .setDuration(1200)
                .setBaseAlpha(0.9f)
                .setHighlightAlpha(0.8f)
                .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                .setAutoStart(true)
                .build();
    }

    private ShimmerDrawable createShimmerDrawable() {
        ShimmerDrawable shimmerDrawable = new ShimmerDrawable();
        shimmerDrawable.setShimmer(buildShimmer());
        return shimmerDrawable;
    }

    private void setFromTag(SectionItem sectionItem) {
        // The from label is shown only when getPriceCanIncrease is true and is removed with GONE
        // otherwise.
        from.setVisibility(sectionItem.getPriceCanIncrease() ? View.VISIBLE : View.GONE);
    }

    private void setArrowIconIfNeeded(boolean needShowArrow) {
        // The arrow uses INVISIBLE rather than GONE, so its space stays reserved when it is
        // hidden.
        arrow.setVisibility(needShowArrow ? View.VISIBLE : View.INVISIBLE);
    }

    public SectionItem getSectionItem() {
        return sectionItem;
    }

}
