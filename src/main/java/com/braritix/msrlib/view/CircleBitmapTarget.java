/*
 * Glide image target that shows each loaded bitmap clipped to a circle in its ImageView. Loaded
 * results arrive through setResource, and placeholder or error drawables arrive through
 * setDrawable. Both paths send bitmaps to one helper, which wraps them in a circular
 * RoundedBitmapDrawable.
 */
package com.braritix.msrlib.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.ImageViewTarget;

public class CircleBitmapTarget extends ImageViewTarget<Bitmap> {
    public CircleBitmapTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        bindCircleBitmapToImageView(resource);
    }

    @Override
    public void setDrawable(Drawable drawable) {
        // Only bitmap-backed drawables can be rounded here; any other drawable, such as a shape or
        // vector, is shown unchanged.
        if (drawable instanceof BitmapDrawable) {
            bindCircleBitmapToImageView(((BitmapDrawable) drawable).getBitmap());
        } else {
            view.setImageDrawable(drawable);
        }
    }

    private void bindCircleBitmapToImageView(Bitmap resource) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getContext().getResources(), resource);
        drawable.setCircular(true);
        view.setImageDrawable(drawable);
    }
}
