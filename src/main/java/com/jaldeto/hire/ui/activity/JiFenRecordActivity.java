/*
 * Shows the points record list with two tabs. The xiaohao tab loads type 1 and the huoqu tab loads
 * type 2. Clicking a tab restyles both tabs and calls `loadRecords`, which empties `records`, asks
 * `ApiClient` for that type, and refills `records` when the response arrives. `initView` must
 * build the adapter before the first load of type 1. `currentType` lets a late response from a tab
 * the user has already left be ignored.
 */
package com.jaldeto.hire.ui.activity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.JifenRecordAdapter;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.JifenRecordResponse;

import java.util.ArrayList;
import java.util.List;

import model.JifenRecord;

import api.ApiCallback;
import api.ApiClient;

public class JiFenRecordActivity extends BaseActivity{
    @BindView(R.id.huoqu_arrow)
    ImageView huoquArrow;
    @BindView(R.id.xiaohao_arrow)
    ImageView xiaohaoArrow;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.xiaohao_record)
    TextView xiaohao;
    @BindView(R.id.huoqu_record)
    TextView huoqu;

    private JifenRecordAdapter adapter;
    private List< JifenRecord> records = new ArrayList<>();
    /**
     * Holds the type of the most recent request. For example, if the user taps huoqu (2) and then
     * xiaohao (1) before the first reply arrives, the type-2 reply finds `currentType` equal to 1
     * and is dropped.
     */
    private int currentType;

    @OnClick({R.id.to_main, R.id.xiaohao_record, R.id.huoqu_record, R.id.back})
    void OnClick(View v){
        switch (v.getId()) {
            case R.id.to_main:
                // to_main hands an Intent with action key_finish_self to LocalBroadcastManager before finish();
                // back only finishes this screen.
                Intent i = new Intent("key_finish_self");
                LocalBroadcastManager.getInstance(this).sendBroadcast(i);
                finish();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.xiaohao_record:
                // The two arrows and the background and text colours mark which tab is selected.
                // Each branch sets both tabs, so the selected look never stays on both at once.
                xiaohaoArrow.setVisibility(View.VISIBLE);
                huoquArrow.setVisibility(View.GONE);
                xiaohao.setBackgroundResource(R.drawable.border_xiaohao_record_selected);
                huoqu.setBackgroundResource(R.drawable.border_huoqu_record);
                xiaohao.setTextColor(getResources().getColor(R.color.white));
                huoqu.setTextColor(getResources().getColor(R.color.jifen_record_tab));
                // Type 1 is the xiaohao tab. The same type is loaded first by `initView`.
                loadRecords(1);
                break;
            case R.id.huoqu_record:
                xiaohaoArrow.setVisibility(View.GONE);
                huoquArrow.setVisibility(View.VISIBLE);
                xiaohao.setBackgroundResource(R.drawable.border_xiaohao_record);
                huoqu.setBackgroundResource(R.drawable.border_huoqu_record_selected);
                xiaohao.setTextColor(getResources().getColor(R.color.jifen_record_tab));
                huoqu.setTextColor(getResources().getColor(R.color.white));
                loadRecords(2);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jifen_record;
    }

    /**
     * The shared list is emptied and the adapter notified before the request, and notified again in onFinish.
     */
    private void loadRecords(int type){
        showLoadingDialog();
        currentType = type;
        records.clear();
        adapter.notifyDataSetChanged();
        ApiClient.getJifenRecords( type, new JifenRecordResponse(), new ApiCallback.ResultCallback<JifenRecordResponse>() {

            @Override
            public void onSuccess(JifenRecordResponse response) {
                // On a null response or a stale type, `records` stays empty, and `onFinish` still
                // refreshes the list to show that empty state.
                if(response != null && type == currentType){
                    // New items are only appended to the list here. They appear on screen when
                    // `onFinish` calls `notifyDataSetChanged`.
                    records.addAll(response.dataList);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setupRecycler(){
        // `records` is passed to the adapter. `loadRecords` changes this list and then calls
        // `notifyDataSetChanged`, and relies on that to update the view.
        adapter = new JifenRecordAdapter(this, records);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initView() {
        super.initView();
        // This call must come before `loadRecords`, because `loadRecords` calls
        // `adapter.notifyDataSetChanged()` and would throw a NullPointerException while `adapter`
        // is still null.
        setupRecycler();
        loadRecords(1);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
