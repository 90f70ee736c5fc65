/*
 * Renders an AppListResponse section as a row with its title and icon in the shared item layout,
 * with a soft shadow on the title text. An image size is worked out from a dimension resource on
 * the first bind and kept for later binds.
 */
package eu.syrario.core.sound.items;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.syrario.core.sound.AppResources;
import eu.syrario.core.sound.adapter.ViewTypeAdapter;
import eu.syrario.core.sound.model.AppListResponse;
import eu.syrario.core.sound.util.DisplayUtils;

/**
 * Binding for each item in the list view
 */
public class DiscoverItemDelegate extends BaseItemDelegate<AppListResponse, DiscoverItemDelegate.DiscoverHolder> {

    /**
     * 0 means not computed yet; the first bind sets it.
     */
    private int imageSize = 0;

    public DiscoverItemDelegate() {
        super(AppListResponse.class, AppResources.LayoutRes.adapter_item);
    }

    @Override
    public DiscoverHolder createHolder(View view) {
        return newHolder(view);
    }

    @Override
    public void bind(AppListResponse item, DiscoverHolder holder, Context context) {
        if (imageSize == 0) {
            // Computed only once per delegate, on the first bind, from the discover_image_size
            // dimension.
            imageSize = (int) DisplayUtils.dpToPx(context.getResources().getDimension(AppResources.DimenRes.discover_image_size), context);
        }
        holder.title.setText(item.getTitle());
        // Loaded through ContextCompat so the drawable resolves against the theme of the binding
        // context.
        holder.image.setImageDrawable(ContextCompat.getDrawable(context, item.getIconRes()));
    }

    public DiscoverHolder newHolder(View view) {
        return new DiscoverHolder(view);
    }

    static final class DiscoverHolder extends ViewTypeAdapter.ItemHolder {
        private ImageView image;
        private TextView title;

        DiscoverHolder(View view) {
            super(view);
            image = view.findViewById(AppResources.IdRes.img);
            title = view.findViewById(AppResources.IdRes.text);
            // set shadow
            title.setShadowLayer(DisplayUtils.dpToPx(2, view.getContext()), 0, 0, ResourcesCompat.getColor(view.getResources(), AppResources.ColorRes.ghost, null ));
        }

    }
}
