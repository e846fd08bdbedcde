// Stand-in for XListView (me.maxwin.view): a ListView with pull-to-refresh at the top and a "load more"
// footer. Pulling down from the first row (or up from the last) past 60 dp, or tapping the footer,
// calls the listener; stopRefresh/stopLoadMore end the state.
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {
    private TextView header;
    private TextView footer;
    private IXListViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    private String refreshTime;
    private float downY = -1;

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        header = hint(context);
        footer = hint(context);
        footer.setText("查看更多");
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addHeaderView((View) header.getParent(), null, false);
        addFooterView((View) footer.getParent(), null, false);
    }

    private TextView hint(Context context) {
        LinearLayout box = new LinearLayout(context);
        TextView text = new TextView(context);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        text.setPadding(0, padding, 0, padding);
        text.setGravity(Gravity.CENTER);
        text.setVisibility(GONE);
        box.addView(text, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable) {
            header.setVisibility(GONE);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
    }

    public void stopRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("查看更多");
    }

    private void startRefresh() {
        if (refreshing || !pullRefreshEnable) {
            return;
        }
        refreshing = true;
        header.setText(refreshTime == null ? "正在刷新..." : "正在刷新...\n上次更新时间：" + refreshTime);
        header.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (loading || !pullLoadEnable) {
            return;
        }
        loading = true;
        footer.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    /**
     * Only the total drag from press to release is checked here, and ACTION_MOVE is not handled,
     * so the header never stretches with the finger the way it does in XListView. It only appears,
     * already in the refreshing state, once a release passes the 60 dp threshold.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float threshold = 60 * getResources().getDisplayMetrics().density;
                float dy = ev.getRawY() - downY;
                if (downY >= 0 && dy > threshold && getFirstVisiblePosition() == 0) {
                    startRefresh();
                } else if (downY >= 0 && -dy > threshold && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
