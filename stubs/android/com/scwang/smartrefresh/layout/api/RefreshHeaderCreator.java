// Stand-in for SmartRefreshLayout 1.x's DefaultRefreshHeaderCreator (com.scwang.smartrefresh.layout.api).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Builds the header of each new refresh layout.
 */
public interface RefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
