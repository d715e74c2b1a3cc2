package widget;

import com.jaldeto.hire.R;

/**
 * The list footer while paging: a spinner while loading, a retry line on failure and an end line
 * when there is nothing more.
 */
public class CustomLoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_footer;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.layout_loading_more;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.tv_load_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.tv_load_end;
    }
}
