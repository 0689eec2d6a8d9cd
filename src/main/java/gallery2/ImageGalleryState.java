/*
 * Holds the data and display settings for an image gallery: the images, the loader that fetches
 * them, and view state such as the anchor view, the selection and the colors. Most values are
 * fixed at construction; only the background color and the selected index have setters.
 */
package gallery2;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import td.ImageGalleryListener;
import td.ImageGalleryOptions;

import ud.ImageLoader;

public final class ImageGalleryState {

    private final List images;
    private final ImageLoader imageLoader;
    private int count;

    private View anchorView;
    private boolean visible;
    private int selectedIndex;

    private ImageView imageView;
    private int backgroundColor;

    private int[] colors;

    private boolean clickable;
    private boolean enabled;

    /**
     * Returns null in every case, as does getListener, so callers must cope with missing options
     * or a missing listener.
     */
    public ImageGalleryOptions getOptions() {
        return null;
    }

    public ImageGalleryListener getListener() {
        return null;
    }

    public ImageGalleryState(List images, ImageLoader imageLoader){
        Intrinsics.checkNotNullParameter(images, "images");
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        this.images = images;
        this.imageLoader = imageLoader;
        // Starts with a black background and four color slots all 0, with visible, enabled and
        // clickable switched on; count, selectedIndex and both view references start at 0 or null.
        this.backgroundColor = Color.BLACK;
        this.colors = new int[4];
        this.visible = true;
        this.enabled = true;
        this.clickable = true;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Returns the array itself, so writing to its elements changes this state directly.
     */
    public int[] getColors() {
        return colors;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public int getCount() {
        return count;
    }

    public List getImages() {
        return images;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Stored without a range check against images, so any int, negative values included, is kept.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
