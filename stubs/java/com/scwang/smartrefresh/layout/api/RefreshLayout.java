// Stand-in for SmartRefreshLayout's RefreshLayout interface: what the refresh and load-more listeners are handed.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishLoadMore();
}
