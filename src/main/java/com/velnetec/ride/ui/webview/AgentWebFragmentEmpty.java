/*
 * Lazy variant of AgentWebFragment: the constructor switches lazy on, and getInstance attaches the
 * bundle that should carry url_key.
 */
package com.velnetec.ride.ui.webview;

import android.os.Bundle;

/**
 * 首页H5频道（懒加载）：页面先空着，第一次切到该频道时才加载 url_key 的网址
 */
public class AgentWebFragmentEmpty extends AgentWebFragment {

    public AgentWebFragmentEmpty() {
        lazy = true;
    }

    public static AgentWebFragmentEmpty getInstance(Bundle bundle) {
        AgentWebFragmentEmpty fragment = new AgentWebFragmentEmpty();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }
}
