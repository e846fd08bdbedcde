/*
 * Web page fragment that reads its address from the url_key argument and loads it into a WebView
 * configured by WebViewCommonActivity.initWebView. With lazy false the page loads while the view
 * is built; with lazy true, loading waits for initLazyData. The presenter can also load an address
 * through ShowSuccessData.
 */
package com.velnetec.ride.ui.webview;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseNetFragment;
import com.velnetec.ride.contract.AgenWebFragmentContract;
import com.velnetec.ride.presenter.fragment.AgenWebFragmentPresenter;
import com.velnetec.ride.utils.ToastUtil;

/**
 * 首页H5频道：加载参数 url_key 的网址，创建时即加载
 */
public class AgentWebFragment extends BaseNetFragment<AgenWebFragmentPresenter> implements AgenWebFragmentContract.View {

    public static final String URL_KEY = "url_key";
    protected WebView mWebView;
    /**
     * true 时页面第一次可见才加载
     */
    protected boolean lazy = false;

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_agentweb, null);
        mWebView = view.findViewById(R.id.web_view);
        // No title view is passed, so page titles are not shown here.
        WebViewCommonActivity.initWebView(mWebView, view.findViewById(R.id.progress_bar), null);
        if (!lazy) {
            loadPage();
        }
        return view;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initLazyData() {
        // Guarded so a page already loaded in initView is not loaded again.
        if (lazy) {
            loadPage();
        }
    }

    private void loadPage() {
        // Missing arguments or a missing url_key mean nothing is loaded.
        String url = getArguments() == null ? null : getArguments().getString(URL_KEY);
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void ShowSuccessData(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public void showErrorData(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onDestroyView() {
        // Destroyed here because the view, and this WebView with it, is being torn down.
        mWebView.destroy();
        super.onDestroyView();
    }
}
