// Stand-in for the game box's GameFragment: hosts the game WebView and the ad containers, and owns the ad.bridge.AdManager that serves the game's ad requests.
package com.xiaowanzi.gamelibrary.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ad.bridge.AdManager;

public class GameFragment extends Fragment {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private AdManager adManager;
    private TextView loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(getActivity());
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL(null, "<h2 style='text-align:center'>游戏</h2>", "text/html", "utf-8", null);
        root.addView(webView, new RelativeLayout.LayoutParams(MATCH, MATCH));
        // AdManager places the banner through RelativeLayout.LayoutParams, so it sits directly in the RelativeLayout.
        FrameLayout bannerContainer = new FrameLayout(getActivity());
        root.addView(bannerContainer, new RelativeLayout.LayoutParams(MATCH, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout splashContainer = new FrameLayout(getActivity());
        splashContainer.setVisibility(View.GONE);
        root.addView(splashContainer, new RelativeLayout.LayoutParams(MATCH, MATCH));
        loading = new TextView(getActivity());
        loading.setGravity(Gravity.CENTER);
        loading.setBackgroundColor(0x80000000);
        loading.setTextColor(Color.WHITE);
        loading.setVisibility(View.GONE);
        root.addView(loading, new RelativeLayout.LayoutParams(MATCH, MATCH));
        adManager = new AdManager(bannerContainer, getActivity(), webView, splashContainer);
        return root;
    }

    /** The game's ad requests go to this AdManager. */
    public AdManager getAdManager() {
        return adManager;
    }

    public void showLoading(boolean cancelable, String message) {
        loading.setText(message == null || message.isEmpty() ? "加载中…" : message);
        loading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        adManager.destroyAds();
        super.onDestroyView();
    }
}
