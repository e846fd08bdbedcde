/*
 * Leaf entry for the node-based adapter of the BaseRecyclerViewAdapterHelper library, pairing a
 * title with a StationsBean. RootNode entries hold lists of these nodes as their children.
 */
package com.velnetec.ride.bean.node;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.velnetec.ride.bean.StationsBean;

import java.util.List;

public class ItemNode extends BaseNode {


    private String title;

    private StationsBean stationsBean;

    /**
     * Stores both arguments as given, and neither argument is checked for null.
     */
    public ItemNode(String title, StationsBean stationsBean) {
        this.title = title;
        this.stationsBean = stationsBean;
    }



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public StationsBean getStationsBean() {
        return stationsBean;
    }

    public void setStationsBean(StationsBean stationsBean) {
        this.stationsBean = stationsBean;
    }

    /**
     * Returns null, so the node reports no children; the library's node adapter then flattens it
     * as a leaf with nothing beneath it.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
