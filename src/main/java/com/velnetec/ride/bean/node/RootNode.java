/*
 * Expandable top-level entry for the node adapter, carrying a title, a StationsBean and a list of
 * child nodes. Because it extends BaseExpandNode, the adapter can expand or collapse it to show or
 * hide the children returned by getChildNode.
 */
package com.velnetec.ride.bean.node;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.velnetec.ride.bean.StationsBean;

import java.util.List;

public class RootNode extends BaseExpandNode {

    /**
     * Held by reference with no copy, so adding to the passed list after construction changes what
     * the adapter sees as children.
     */
    private List<BaseNode> childNode;
    private String title;

    private StationsBean stationsBean;

    /**
     * Returns the stored list itself, which may be null if null was passed to the constructor or
     * setChildNode.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }

    /**
     * Takes the child list, title and StationsBean in that order and stores each one without
     * checks.
     */
    public RootNode(List<BaseNode> childNode, String title, StationsBean stationsBean) {
        this.childNode = childNode;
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
}
