// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (com.chad.library.adapter.base).
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A one-layout RecyclerView adapter over a list: rows are built by convert, with an optional header,
 * footer, empty view and load-more row. Row order: header, data rows, footer, load-more.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_DATA = 0;
    private static final int TYPE_HEADER = 0x111;
    private static final int TYPE_LOAD_MORE = 0x222;
    private static final int TYPE_FOOTER = 0x333;
    private static final int TYPE_EMPTY = 0x555;

    protected Context mContext;
    protected List<T> mData;
    private final int layoutResId;

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;
    private boolean headerAndEmpty;

    private RecyclerView recyclerView;
    /**
     * Null until setLoadMoreView is called, unlike the library, which starts with its simple
     * load-more view. Without one here, no load-more row is shown and loadMoreComplete,
     * loadMoreEnd and loadMoreFail do nothing.
     */
    private LoadMoreView loadMoreView;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEndGone;
    private int preLoadNumber = 1;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Binding a second time just rebinds here, whereas the library throws when the adapter
        // already has a RecyclerView.
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = newRowLayout(header.getContext());
        }
        headerLayout.addView(header);
        // Every change in this stub redraws the whole list with notifyDataSetChanged. The library
        // notifies only the rows that were inserted, removed or changed, so row animations don't
        // play here.
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = newRowLayout(footer.getContext());
        }
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (footerLayout != null) {
            footerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /**
     * Shown in place of the rows while the list is empty.
     */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        emptyLayout.addView(emptyView, params != null ? params
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        notifyDataSetChanged();
    }

    /**
     * Whether the header stays above the empty view.
     */
    public void setHeaderAndEmpty(boolean headerAndEmpty) {
        this.headerAndEmpty = headerAndEmpty;
        notifyDataSetChanged();
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    /**
     * Turns load-more on: once a row this close to the end is shown, the listener is asked for the next page.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
        notifyDataSetChanged();
    }

    public void setPreLoadNumber(int preLoadNumber) {
        if (preLoadNumber > 1) {
            this.preLoadNumber = preLoadNumber;
        }
    }

    /**
     * The page asked for has arrived and more may follow.
     */
    public void loadMoreComplete() {
        setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT, false);
    }

    /**
     * No page follows: the footer shows its end view, or goes away when gone is true.
     */
    public void loadMoreEnd(boolean gone) {
        setLoadMoreStatus(LoadMoreView.STATUS_END, gone);
    }

    /**
     * The page asked for failed: the footer shows its failed view, and a tap on it asks again.
     */
    public void loadMoreFail() {
        setLoadMoreStatus(LoadMoreView.STATUS_FAIL, false);
    }

    private void setLoadMoreStatus(int status, boolean gone) {
        if (loadMoreView == null) {
            return;
        }
        loadMoreView.setLoadMoreStatus(status);
        loadMoreEndGone = gone;
        notifyDataSetChanged();
    }

    private boolean showsEmpty() {
        return emptyLayout != null && mData.isEmpty();
    }

    private int headerCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int footerCount() {
        return footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int loadMoreCount() {
        if (loadMoreListener == null || loadMoreView == null || mData.isEmpty()) {
            return 0;
        }
        return loadMoreEndGone && loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_END ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        if (showsEmpty()) {
            return (headerAndEmpty ? headerCount() : 0) + 1;
        }
        return headerCount() + mData.size() + footerCount() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) {
            return headerAndEmpty && headerCount() == 1 && position == 0 ? TYPE_HEADER : TYPE_EMPTY;
        }
        int header = headerCount();
        if (position < header) {
            return TYPE_HEADER;
        }
        int index = position - header;
        if (index < mData.size()) {
            return TYPE_DATA;
        }
        index -= mData.size();
        return index < footerCount() ? TYPE_FOOTER : TYPE_LOAD_MORE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        BaseViewHolder holder;
        if (viewType == TYPE_DATA) {
            holder = createHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
            bindItemClicks(holder);
        } else if (viewType == TYPE_LOAD_MORE) {
            holder = new BaseViewHolder(LayoutInflater.from(mContext).inflate(loadMoreView.getLayoutId(), parent, false));
        } else {
            // Header, footer and empty rows get a box; onBindViewHolder moves the shared layout into it
            FrameLayout box = new FrameLayout(mContext);
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    viewType == TYPE_EMPTY ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new BaseViewHolder(box);
        }
        holder.adapter = this;
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        autoLoadMore(position);
        switch (holder.getItemViewType()) {
            case TYPE_DATA:
                convert((K) holder, mData.get(position - headerCount()));
                break;
            case TYPE_LOAD_MORE:
                loadMoreView.convert(holder);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                            loadMoreComplete();
                        }
                    }
                });
                break;
            case TYPE_HEADER:
                moveInto((ViewGroup) holder.itemView, headerLayout);
                break;
            case TYPE_FOOTER:
                moveInto((ViewGroup) holder.itemView, footerLayout);
                break;
            default:
                moveInto((ViewGroup) holder.itemView, emptyLayout);
                break;
        }
    }

    /**
     * Header, footer, empty and load-more rows take a whole row in a grid.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_DATA ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    /**
     * Asks for the next page once a row within preLoadNumber of the end is bound and no request is pending.
     */
    private void autoLoadMore(int position) {
        if (loadMoreCount() == 0 || position < getItemCount() - preLoadNumber
                || loadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT) {
            return;
        }
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        Runnable request = new Runnable() {
            @Override
            public void run() {
                loadMoreListener.onLoadMoreRequested();
            }
        };
        // Posted, as the listener changes the data while the list is still laying out
        if (recyclerView != null) {
            recyclerView.post(request);
        } else {
            request.run();
        }
    }

    private void bindItemClicks(final BaseViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = dataPosition(holder);
                if (onItemClickListener != null && position >= 0) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = dataPosition(holder);
                return onItemLongClickListener != null && position >= 0
                        && onItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
            }
        });
    }

    void dispatchChildClick(BaseViewHolder holder, View view) {
        int position = dataPosition(holder);
        if (onItemChildClickListener != null && position >= 0) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    private int dataPosition(BaseViewHolder holder) {
        int position = holder.getAdapterPosition();
        return position == RecyclerView.NO_POSITION ? -1 : position - headerCount();
    }

    /**
     * Builds K from the row view: the subclasses' holders are (often inner) classes taking the view.
     */
    private BaseViewHolder createHolder(View view) {
        Class<?> holderClass = holderClass();
        if (holderClass == null || holderClass == BaseViewHolder.class) {
            return new BaseViewHolder(view);
        }
        try {
            Constructor<?> constructor;
            Object holder;
            if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                constructor = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                constructor.setAccessible(true);
                holder = constructor.newInstance(this, view);
            } else {
                constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                holder = constructor.newInstance(view);
            }
            return (BaseViewHolder) holder;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
        }
    }

    private Class<?> holderClass() {
        for (Class<?> c = getClass(); c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (((ParameterizedType) type).getRawType() == BaseQuickAdapter.class && args[1] instanceof Class) {
                    return (Class<?>) args[1];
                }
            }
        }
        return null;
    }

    private LinearLayout newRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private void moveInto(ViewGroup box, View content) {
        if (content.getParent() == box) {
            return;
        }
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        box.removeAllViews();
        box.addView(content);
    }
}
