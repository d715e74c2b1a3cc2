package base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaldeto.hire.base.BaseActivity;

/**
 * Base for the pages: inflates getLayoutId(), binds views, then initView and initListener. Data is
 * loaded lazily: onLazyLoad runs each time the page is shown (first show included), so a page
 * that should load once guards with isLoaded.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected Context mContext;
    /**
     * Set by the pages once their first load has started.
     */
    protected boolean isLoaded;
    /**
     * True from the end of view creation until the views are gone.
     */
    protected boolean isPrepared;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void initView(View view) {
    }

    protected void initListener() {
    }

    protected void onLazyLoad() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initListener();
        isPrepared = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            onLazyLoad();
        }
    }

    /**
     * A page of a pager being swiped to.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isPrepared && isResumed()) {
            onLazyLoad();
        }
    }

    /**
     * A page shown again after hide().
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isPrepared) {
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The loading dialog of the screen holding this page.
     */
    public void showLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog();
        }
    }

    public void dismissLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoadingDialog();
        }
    }
}
