/*
 * A single static loader that binds the Glide request to the context of the target view, so the
 * request follows that context's lifecycle.
 */
package com.velnetec.ride.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载
 */
public class ImageLoader {

    /**
     * 加载网络图片，加载中和失败时显示 placeholder
     */
    public static void loadImage(ImageView imageView, String url, Drawable placeholder) {
        // The same drawable serves as both placeholder and error image.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
