/*
 * Lets the user pick a car brand and then a model. One GroupAdapter lists brands grouped by tag,
 * with a letter side bar for jumping; a second one, inside a drawer, lists the models of the
 * picked brand. Both lists are filled by the same presenter call, getCarData, and the brand field
 * decides which list a reply belongs to. Picking a model finishes the activity with RESULT_OK and
 * the brand and model names as extras.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritix.msrlib.utils.DensityUtil;
import com.braritix.msrlib.view.indexbar.WaveSideBarView;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.CarDataBean;
import com.velnetec.ride.contract.CarDataActivityContract;
import com.velnetec.ride.presenter.activity.CarDataActivityPresenter;
import com.velnetec.ride.ui.widget.pinnedheader.PinnedHeaderRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择车辆品牌（左侧按首字母分组，右侧字母索引），再从右侧抽屉选择车型（按厂商分组），
 * 以 RESULT_OK 返回 brand、model
 */
public class CarDataActivity extends BaseActivity<CarDataActivityPresenter> implements CarDataActivityContract.View {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.rv_brand)
    PinnedHeaderRecyclerView rvBrand;
    @BindView(R.id.rv_corp)
    PinnedHeaderRecyclerView rvCorp;
    @BindView(R.id.ll_right_menu)
    LinearLayout llRightMenu;
    @BindView(R.id.dl_main)
    DrawerLayout drawer;
    @BindView(R.id.main_side_bar)
    WaveSideBarView mWaveSideBarView;

    /**
     * Two instances of one adapter class; each gets its own pick listener in initEventAndData.
     */
    private final GroupAdapter brandAdapter = new GroupAdapter();
    private final GroupAdapter modelAdapter = new GroupAdapter();
    /**
     * 已选品牌；为空时请求的是品牌列表，否则是该品牌的车型
     */
    private CarDataBean brand;

    @Override
    public int getLayout() {
        return R.layout.activity_car_data;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("选择品牌");
        rvBrand.setLayoutManager(new LinearLayoutManager(this));
        rvBrand.setAdapter(brandAdapter);
        rvCorp.setLayoutManager(new LinearLayoutManager(this));
        rvCorp.setAdapter(modelAdapter);
        mWaveSideBarView.setOnTouchLetterChangeListener(letter -> {
            // rows mixes header strings and beans, so indexOf finds the header row equal to the
            // touched letter; -1 means no group has that tag, and the list does not scroll.
            int position = brandAdapter.rows.indexOf(letter);
            if (position >= 0) {
                ((LinearLayoutManager) rvBrand.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            }
        });
        brandAdapter.listener = bean -> {
            // brand is set before the request, so showSuccessCarData treats the reply as a model
            // list. brand is never reset, so after the first pick every reply goes to the drawer.
            brand = bean;
            HashMap<String, String> map = new HashMap<>();
            map.put("bid", bean.getId());
            mPresenter.getCarData(map);
        };
        modelAdapter.listener = bean -> {
            Intent intent = new Intent();
            // brand is non-null here because the model list is filled only after a brand pick.
            intent.putExtra("brand", brand.getName());
            intent.putExtra("model", bean.getName());
            setResult(RESULT_OK, intent);
            finish();
        };
        // An empty map requests the brand list while brand is still null.
        mPresenter.getCarData(new HashMap<>());
    }

    @Override
    public void showSuccessCarData(List<CarDataBean> list, long total) {
        // Routes on brand: null fills the brand list; otherwise the model list is replaced and the
        // drawer opens. For example, after tapping a brand its models fill rvCorp and the drawer
        // slides in.
        if (brand == null) {
            brandAdapter.setData(list);
        } else {
            modelAdapter.setData(list);
            drawer.openDrawer(llRightMenu);
        }
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        // Back first closes an open drawer, so one tap returns from the models to the brands and a
        // second tap leaves the screen.
        if (drawer.isDrawerOpen(llRightMenu)) {
            drawer.closeDrawer(llRightMenu);
            return;
        }
        finish();
    }

    interface OnPickListener {
        void onPick(CarDataBean bean);
    }

    /**
     * 分组列表：String 行是组标题（吸顶），CarDataBean 行可点击
     */
    static class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements PinnedHeaderRecyclerView.PinnedHeaderAdapter {
        /**
         * Flat row list: each String header is followed by the beans of that group.
         */
        final List<Object> rows = new ArrayList<>();
        OnPickListener listener;

        /**
         * Adds a header whenever a bean's tag differs from the previous bean's, so input must
         * already be sorted by tag. Tags A,A,B give [A, a1, a2, B, b1], while A,B,A would give two
         * A headers. tag starts as null, so the first bean always opens a group; a null getTag()
         * would throw on equals.
         */
        void setData(List<CarDataBean> list) {
            rows.clear();
            String tag = null;
            for (CarDataBean bean : list) {
                if (!bean.getTag().equals(tag)) {
                    tag = bean.getTag();
                    rows.add(tag);
                }
                rows.add(bean);
            }
            notifyDataSetChanged();
        }

        @Override
        public boolean isPinnedPosition(int position) {
            // Header rows are the String entries; the pinned-header view uses this to decide which
            // rows stick to the top.
            return rows.get(position) instanceof String;
        }

        @Override
        public int getItemViewType(int position) {
            // 0 marks a header and 1 a bean; onCreateViewHolder styles each view by this value.
            return isPinnedPosition(position) ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Headers get 5dp vertical padding on a light grey background and items get 14dp on
            // white; both get 15dp horizontally.
            int padding = DensityUtil.dp2px(viewType == 0 ? 5 : 14);
            textView.setPadding(DensityUtil.dp2px(15), padding, DensityUtil.dp2px(15), padding);
            textView.setBackgroundColor(viewType == 0 ? Color.parseColor("#F5F5F5") : Color.WHITE);
            textView.setTextColor(viewType == 0 ? Color.GRAY : Color.parseColor("#333333"));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            TextView textView = (TextView) holder.itemView;
            if (row instanceof String) {
                textView.setText((String) row);
            } else {
                CarDataBean bean = (CarDataBean) row;
                textView.setText(bean.getName());
                // The listener is read at click time, so a null listener leaves the row inert.
                // Header holders never get a click listener, and they are reused only for headers
                // because the view types differ.
                textView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onPick(bean);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
