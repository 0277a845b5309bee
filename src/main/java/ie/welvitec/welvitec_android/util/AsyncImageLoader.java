/*
 * Loads an image from a URL into an ImageView through Glide, with the request bound to the view's
 * context. Both original and transformed data are cached on disk, and a placeholder drawable is
 * shown if the load fails.
 */
package ie.welvitec.welvitec_android.util;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ie.welvitec.welvitec_android.R;

public class AsyncImageLoader {

    public static void loadImage(ImageView imageView, String url){
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
        Glide.with(imageView.getContext()).load(url)
                .apply(options)
                .apply(RequestOptions.errorOf(ContextCompat.getDrawable(imageView.getContext(), R.drawable.menu_app_bar_layout_image_placeholder)))
                .into(imageView);
    }
}
