// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh.layout.api).
package com.scwang.smartrefresh.layout.api;

/**
 * A pull-to-refresh layout, as handed to listeners and header creators.
 */
public interface RefreshLayout {
    boolean isRefreshing();

    void finishRefresh();
}
