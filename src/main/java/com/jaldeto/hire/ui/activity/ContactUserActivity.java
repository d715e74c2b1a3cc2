/*
 * Shows which of the device's phone contacts match users returned by the server. It reads every
 * phone number from the contacts provider, sends them comma-joined to ApiClient.getContactUsers
 * one page at a time, and lists the returned users with their local contact names filled in.
 * contacts is filled once by loadLocalContacts and reused by every request. users is the list the
 * adapter displays, so it is changed in place and then notifyDataSetChanged is called. page,
 * isRefreshing and hasMoreData are shared by the pull-to-refresh listener, the load-more listener
 * and the request callbacks: refresh goes back to page 1 and replaces the list, while load-more
 * moves to the next page and appends.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import widget.LoadMoreView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.ContactUserAdapter;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.FansListResponse;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.PinyinUtils;
import utils.TitleBarClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.ContactEntry;
import model.FanItem;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

public class ContactUserActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Local contacts with separators already stripped from name and phone; built once by
     * loadLocalContacts and then read by loadUsers and fillContactNames.
     */
    private List<ContactEntry> contacts = new ArrayList<>();

    /**
     * The same list instance is handed to ContactUserAdapter, so clearing or adding here changes
     * the rows shown once notifyDataSetChanged runs.
     */
    private List<FanItem> users = new ArrayList<>();
    /**
     * Page number sent with each request, starting at 1; reset to 1 on pull-to-refresh and
     * incremented before each load-more request.
     */
    private int page = 1;
    private ContactUserAdapter contactAdapter;
    /**
     * When false, the next successful response replaces users; when true, it is appended.
     * Load-more sets it to true and pull-to-refresh sets it back to false.
     */
    private boolean isRefreshing = false;
    /**
     * Set to false when the server reports no further page or a request fails, so the load-more
     * listener ignores requests until a later success reports more data.
     */
    private boolean hasMoreData = true;

    private void loadUsers() {
        // The early return also protects the trimming step below: with no phones appended there is
        // no comma, lastIndexOf would give -1, and delete would fail.
        if (contacts == null || contacts.size() <= 0) {
            return;
        }
        StringBuilder phones = new StringBuilder();
        for (int i = 0; i < contacts.size(); i++) {
            phones.append(contacts.get(i).phone);
            phones.append(",");
        }
        // Drops the trailing comma, e.g. phones 138 and 139 build "138,139," and are sent as
        // "138,139".
        phones.delete(phones.lastIndexOf(","), phones.length());
        showLoadingDialog();
        ApiClient.getContactUsers(phones.toString(),page, new FansListResponse(), new ApiCallback.ResultCallback<FansListResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // The empty view is only shown when nothing has been loaded yet, so a failed
                // load-more keeps earlier pages on screen; paging is then ended either way.
                if (users.size() <= 0) {
                    contactAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                }
                contactAdapter.loadMoreEnd(false);
                hasMoreData = false;
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened before the request and stops the pull-to-refresh
                // spinner if it is showing.
                dismissLoadingDialog();
                if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                    swipe_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(FansListResponse response) {
                if (response != null) {
                    // In replace mode (first load or pull-to-refresh) old rows are cleared first,
                    // and an empty first page shows the empty view.
                    if (!isRefreshing) {
                        users.clear();
                        if (response.dataList.size() <= 0) {
                            contactAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                        }
                    }
                    users.addAll(response.dataList);
                    // Names are filled after appending so that the new rows also get their contact
                    // name.
                    fillContactNames();
                    contactAdapter.notifyDataSetChanged();
                    // The server's hasMore flag decides whether the adapter keeps offering
                    // load-more or shows its end state.
                    if (response.hasMore()) {
                        contactAdapter.loadMoreComplete();
                        hasMoreData = true;
                    } else {
                        contactAdapter.loadMoreEnd(false);
                        hasMoreData = false;
                    }
                }
            }
        });
    }

    /**
     * 根据汉字获取汉字首字母
     *
     * @param name 汉字
     * @return 汉字首字母
     */
    private String getSortLetter(String name) {
        //取第一个汉字
        String firstZn = name.substring(0, 1);
        //转成全拼
        String firstPinyin = PinyinUtils.getInstance().toPinyin(firstZn);
        String letter = firstPinyin.substring(0, 1);
        //正则表达式，判断首字母是否是英文字母
        Pattern pattern = Pattern.compile("[A-Z]");
        // Uppercasing before matching accepts either case: a pinyin starting with "z" returns "Z",
        // while any first character outside A–Z returns "#".
        Matcher matcher = pattern.matcher(letter.toUpperCase());
        if (matcher.matches()) {
            return String.valueOf(letter.toUpperCase());
        }
        return "#";
    }

    private void initAdapter() {
        // The adapter holds users itself, so a click position indexes directly into users.
        contactAdapter = new ContactUserAdapter(users);
        contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens UserInfoActivity with the clicked user's id under the extra key "userId".
                startActivity(new Intent(context, UserInfoActivity.class)
                        .putExtra("userId", users.get(position).id));
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(contactAdapter);
        contactAdapter.setLoadMoreView(new LoadMoreView());
        contactAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once hasMoreData is false, load-more requests do nothing; otherwise the next
                // page is fetched in append mode.
                if (hasMoreData) {
                    page++;
                    isRefreshing = true;
                    loadUsers();
                }
            }
        }, mRecyclerView);
    }
    /**
     * Reads one row per phone number, so a contact with two numbers becomes two entries, then
     * either starts the first request or shows the empty view. It uses contactAdapter for the
     * empty view, so initAdapter must already have created it.
     */
    private void loadLocalContacts() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{  //名字、排序字段、联系人ID、电话号码
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, // WHERE clause.
                    null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String mobile = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Index 1 is SORT_KEY_PRIMARY only because of its place in the projection
                    // above; reordering the projection changes which column this reads.
                    String sortKey = cursor.getString(1);
                    // Rows missing a name, number or sort key are skipped; this also guarantees
                    // that getSortLetter receives a non-empty string.
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(sortKey)) {
                        continue;
                    }
                    String initial = getSortLetter(sortKey);
                    // Both values are stripped so that a number stored as "138 0000-1111" becomes
                    // "13800001111", the form sent to the server and compared in fillContactNames.
                    ContactEntry contactEntry = new ContactEntry(stripSeparators(name),
                            stripSeparators(mobile), initial);
                    contacts.add(contactEntry);
                }
                if (contacts!=null && contacts.size()>0) {
                    loadUsers();
                }else{
                    // 显示暂无数据
                    contactAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                }
            }
        } catch (Exception e) {
            // Any failure while reading contacts is logged and the empty view is shown. The finally
            // block still closes the cursor.
            e.printStackTrace();
            contactAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Removes every hyphen, underscore and plain space character; other whitespace such as tabs is
     * left in place.
     */
    private String stripSeparators(String str) {
        //去掉字符串中的-_空字符
        str = str.replace("-", "");
        str = str.replace("_", "");
        str = str.replace(" ", "");
        return str;
    }

    /**
     * Copies the local contact name onto each user whose phone equals a stripped contact phone. If
     * several contacts share a number, the last one in contacts wins. The loop compares every
     * contact with every user, so its cost grows with both lists.
     */
    private void fillContactNames(){
        if (contacts != null && contacts.size() > 0 && users != null && users.size() > 0) {
            for (int i = 0; i < contacts.size(); i++) {
                for (int j = 0; j < users.size(); j++) {
                    if (users.get(j).phone.equals(contacts.get(i).phone)) {
                        users.get(j).contactName = contacts.get(i).name;
                    }
                }
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Loading contacts also sends the first request when any usable contact is found.
        loadLocalContacts();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTitleBar.setLeftClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View view) {
                finish();
            }
        });
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again from page 1 in replace mode.
                page = 1;
                isRefreshing = false;
                loadUsers();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        initAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_user;
    }
}
