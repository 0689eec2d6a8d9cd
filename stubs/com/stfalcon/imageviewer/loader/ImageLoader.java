package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

/** Draws one image of the viewer into its view. */
public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}
