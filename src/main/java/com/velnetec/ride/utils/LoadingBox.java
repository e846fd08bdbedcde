/*
 * Switches one screen area between a content view and a loading view that holds a spinner, an
 * error image and a message. The constructor finds those three children inside loadingView, so
 * that layout must contain the errorImage, loadingProgress and message ids. start shows the
 * spinner and hides the content; failure and notData show the error image with a message; over and
 * refresh hide the loading view and show the content again, and only over plays the show
 * animation.
 */
package com.velnetec.ride.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnetec.ride.R;

public class LoadingBox {

    private View contentView;
    private View loadingView;
    private Context context;
    private ImageView errorImage;
    private ProgressBar loadingProgress;
    private TextView message;
    /**
     * Set true by start and refresh and false by both failure methods and over; neither notData
     * method touches it, so after notData it keeps whatever the previous call left.
     */
    private boolean visible;

    /**
     * loadingView must be non-null; the child lookups happen once here, so later calls reuse the
     * same views.
     */
    public LoadingBox(Context context, View contentView, View loadingView) {
        this.context = context;
        this.contentView = contentView;
        this.loadingView = loadingView;
        errorImage = loadingView.findViewById(R.id.errorImage);
        loadingProgress = loadingView.findViewById(R.id.loadingProgress);
        message = loadingView.findViewById(R.id.message);
    }

    /**
     * Each of start, failure and notData sets the loading view, spinner, error image and content
     * visibility itself, so they can be called in any order.
     */
    public void start() {
        loadingView.setVisibility(View.VISIBLE);
        message.setText(context.getResources().getString(R.string.data_loading_process));
        loadingProgress.setVisibility(View.VISIBLE);
        errorImage.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        visible = true;
    }

    /**
     * Same layout as the info variant, but the message text comes from the data_loading_failed
     * resource.
     */
    public void failure() {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        errorImage.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.GONE);
        message.setText(context.getResources().getString(R.string.data_loading_failed));
        visible = false;
    }
    /**
     * The caller's text replaces the message; the rest of the views are set exactly as in
     * failure().
     */
    public void failure(String info) {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        errorImage.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.GONE);
        message.setText(info);
        visible = false;
    }

    /**
     * Looks like failure but uses the data_loading_not text and leaves the visible flag unchanged.
     */
    public void notData() {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        errorImage.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.GONE);
        message.setText(context.getResources().getString(R.string.data_loading_not));
    }
    /**
     * Caller-supplied text for the empty case; as with notData(), the flag is not changed.
     */
    public void notData(String info) {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        errorImage.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.GONE);
        message.setText(info);
    }

    /**
     * The show animation is loaded and started on every call, even if the content was already
     * visible.
     */
    public void over() {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.show);
        contentView.startAnimation(animation);
        visible = false;
    }
    /**
     * Shows the content with no animation and, unlike over, sets the flag to true.
     */
    public void refresh(){
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        visible = true;
    }

    /**
     * Returns the flag alone, not the loading view's visibility: for example, after refresh it
     * reports true while the loading view is GONE.
     */
    public boolean isVisible() {
        return visible;
    }
}
