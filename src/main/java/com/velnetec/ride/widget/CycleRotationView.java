// Banner of the old home: pictures (web addresses or drawables) that turn over every few seconds, tap reported by position.
package com.velnetec.ride.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

public class CycleRotationView extends FrameLayout {
    private static final long DELAY = 3000;
    private final ViewPager pager;
    /**
     * Bound to the main looper, so turn runs on the UI thread, where the pager may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String[] urls;
    private int[] images;
    private OnItemClickListener listener;

    /**
     * Moves one page forward and wraps past the last one (with 3 pages: 0, 1, 2, 0). It then
     * reposts itself, so it ticks every DELAY ms until removed. With fewer than two pages it only
     * reposts.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = count();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            }
            handler.postDelayed(this, DELAY);
        }
    };

    public CycleRotationView(Context context) {
        this(context, null);
    }

    public CycleRotationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Only one source is kept: setting urls clears images here, and setImages does the reverse.
     */
    public void setUrls(String[] urls) {
        this.urls = urls;
        this.images = null;
        start();
    }

    public void setImages(int[] images) {
        this.images = images;
        this.urls = null;
        start();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private int count() {
        // Both arrays null, before any setter, gives 0 pages.
        return urls != null ? urls.length : images != null ? images.length : 0;
    }

    private void start() {
        // A fresh adapter makes the pager read the new count. Removing turn before posting leaves
        // one pending tick, so repeated setter calls do not speed up the rotation.
        pager.setAdapter(new Pages());
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting tick when the view leaves the window. Nothing here restarts it
        // on reattach; only the next setUrls or setImages does.
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return count();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself, as instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (urls != null) {
                // Glide fetches the address in the background and sets the picture on the view
                // when it arrives.
                Glide.with(getContext()).load(urls[position]).into(iv);
            } else {
                iv.setImageResource(images[position]);
            }
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // position is the page index into whichever array is current.
                        listener.onItemClick(v, position);
                    }
                }
            });
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
