/*
 * Hosts an in-app web page for an ad. The constructor inflates a layout holding a back button, a
 * title area, a fullscreen container and an ObservableWebView. It then wires the WebView to a
 * WebClient, a WebChrome, a WebTitleView, a scroll callback and a download listener, and loads the
 * content. The content is either a URL or, when dataType is "htmldata", raw HTML carried in the
 * url field. reload swaps the content in the same WebView, and canGoBack lets the host consume
 * back presses. release tears the WebView down, after which reload, onResume and onPause do
 * nothing and canGoBack returns false.
 */
package com.jalmelio.orex.gold.module.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import com.jalmelio.orex.R;
import com.jalmelio.orex.common.util.UserAgentUtil;
import com.jalmelio.orex.orig.view.ObservableWebView;

public class WebPage {
    Context context;

    ViewGroup container;
    ViewGroup titleContainer;
    ViewGroup titleHolder;
    ViewGroup fullscreenContainer;
    public RelativeLayout backButton;

    WebTitleView titleView;

    WebChrome chromeClient;
    WebClient webClient;
    ObservableWebView webView;

    String url;
    String dataType;
    String adId;
    String pageId;

    /**
     * Created at field initialization, so it exists before initViews attaches it to the WebView.
     */
    private DownloadListener downloadListener = new WebDownloadListener(this);

    /**
     * Views are built in the constructor, so getView can be used right after it returns.
     */
    public WebPage(Context context, String url, String dataType,String adId,String pageId) {
        this.context = context;

        this.url = url;
        this.dataType = dataType;
        this.adId = adId;
        this.pageId = pageId;
        initViews();
    }

    public void reload(String url, String datatype,String adId,String pageId) {

        this.url = url;
        this.dataType = datatype;
        this.adId = adId;
        this.pageId = pageId;

        // A null url leaves the current page showing, though the fields are already updated.
        if (webView != null && url != null) {
            if("htmldata".equals(dataType)){
                webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            }else{
                webView.loadUrl(this.url);
            }
        }
    }

    private void initViews() {
        if (titleView == null) {
            titleView = new WebTitleView(context);
        }

        if (container == null) {
            container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.m_h5_normal, null);

            backButton = container.findViewById(R.id.web_back);
            backButton.setVisibility(View.VISIBLE);
            webView = container.findViewById(R.id.web);
            titleContainer = container.findViewById(R.id.web_title_container);
            // titleHolder is looked up by the same id as titleContainer, so both refer to one
            // view.
            titleHolder = container.findViewById(R.id.web_title_container);
            fullscreenContainer = container.findViewById(R.id.fullscreen_container);

            initWebView();

            // The title view is added to the title area, and then the area is hidden, so the title
            // starts out of sight.
            if (titleView != null) {
                titleContainer.addView(titleView.getView());
            }

            if (titleContainer != null) {
                titleContainer.setVisibility(View.GONE);
            }
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("SetJavaScriptEnabled")
    private void configureSettings() {
        if (webView != null) {

            WebSettings settings = webView.getSettings();

            settings.setUseWideViewPort(true);
            settings.setBuiltInZoomControls(true);
            settings.setLayoutAlgorithm(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING : WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);

            settings.setSaveFormData(false);
            settings.setSavePassword(false);
            settings.setGeolocationEnabled(false);
            settings.setLoadWithOverviewMode(false);

            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setAllowFileAccess(true);
            settings.setAppCacheEnabled(true);

            settings.setBlockNetworkImage(true);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                //file协议页面中的脚本不可读取其他文件资源或跨源访问
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
            }
            settings.setLoadsImagesAutomatically(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            settings.setUserAgentString(UserAgentUtil.getUserAgent());
            settings.setLightTouchEnabled(false);
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
    }

    private void initWebView() {
        try {
            // A missing view or context ends setup without loading anything. The try block turns
            // exceptions into a printed stack trace, so errors in this method do not escape the
            // constructor.
            if (webView == null || titleView == null || context == null || titleHolder == null || fullscreenContainer == null) {
                return;
            }

            if (titleView != null) {
                titleView.bindWebView(webView);
            }

            // WebClient receives the starting url, which reload does not pass on to it.
            webClient = new WebClient(context, titleView, url);
            chromeClient = new WebChrome(context, titleView, titleHolder, fullscreenContainer, webView);

            webView.setWebViewClient(webClient);
            webView.setWebChromeClient(chromeClient);
            webView.requestFocusFromTouch();

            // Settings are applied after the clients are attached and before the first load, so
            // the first page already uses them.
            configureSettings();

            webView.setOnScrollChangedCallback(new WebScrollCallback(this));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                webView.setDownloadListener(downloadListener);
            }

            // "htmldata": url holds the page's HTML itself
            if("htmldata".equals(dataType)){
                webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            }else{
                webView.loadUrl(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean canGoBack() {
        if (chromeClient != null) {
            // Leaving fullscreen counts as handling the back press. Otherwise the title view's
            // goBack decides, and false means the host should handle it.
            if (chromeClient.exitFullscreen()) {
                return true;
            }

            if (titleView != null) {
                return titleView.goBack();
            }
        }

        return false;
    }

    public View getView() {
        return container;
    }

    public void release() {
        try {
            if (webView == null) {
                return;
            }

            // The WebView is detached from its parent before it is stopped and destroyed.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(webView);
            }

            webView.stopLoading();

            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.setOnScrollChangedCallback(null);

            webView.destroy();
            // Nulling webView makes a second release return at the check above.
            webView = null;

            context = null;
            chromeClient = null;
            titleView = null;
            webClient = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
        // Returning to the page leaves any fullscreen view before the WebView resumes.
        if (chromeClient != null) {
            chromeClient.exitFullscreen();
        }
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }


    }



}
