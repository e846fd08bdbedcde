/*
 * Lays out SearchEndCityActivity's city list as a grid in which RootNode rows span the full width
 * and ItemNode entries take one cell each, drawn by the two providers registered in the
 * constructor.
 */
package com.velnetec.ride.ui.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.velnetec.ride.bean.node.ItemNode;
import com.velnetec.ride.bean.node.RootNode;
import com.velnetec.ride.ui.activity.SearchEndCityActivity;

import java.util.List;

/**
 * 站点选择列表：城市（RootNode，占满一行，可展开）下面是站点（ItemNode，一行4个）
 */
public class NodeEndCityAdapter extends BaseNodeAdapter {

    public NodeEndCityAdapter(SearchEndCityActivity activity) {
        super();
        addNodeProvider(new RootNodeEndCityProvider(activity));
        addNodeProvider(new SecondEndCityNodeProvider(activity));
        // With a span count of 4, type 0 takes all 4 spans and each type 1 item takes 1, so four
        // items fill a row.
        setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> viewType == 0 ? gridLayoutManager.getSpanCount() : 1);
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof RootNode) {
            return 0;
        } else if (node instanceof ItemNode) {
            return 1;
        }
        // Any other node type maps to -1.
        return -1;
    }
}
