/*
 * Lets the user rate an order with one to five stars, pick labels that fit the chosen rating,
 * write text and submit it. initView reads the order id, order type and role from the launching
 * Intent, sets up the label grid and the star bar, then fetches the label sets for the order. The
 * fetched EvaluationInfo is kept so that each star change can swap the contents of the shared
 * labels list, which the grid's adapter shows directly. Grid taps flip a label's isSelected flag
 * and rebuild the comma-joined id string in selectedLabels. Submitting sends the star count, the
 * text and that string to one of two endpoints, chosen by the order type.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.BaseResponse;
import com.jaldeto.hire.bean.response.EvaluationInfo;
import com.jaldeto.hire.ui.customView.IGridView;
import com.jaldeto.hire.ui.customView.StarLinearLayout;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.StringUtils2;
import utils.TitleBarClickListener;
import utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import adapter.LabelAdapter;

import model.LabelItem;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

public class EvaluationActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.gridView)
    IGridView gridView;
    @BindView(R.id.tv_object)
    TextView tv_object;
    @BindView(R.id.starLinearLayout)
    StarLinearLayout starLinearLayout;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.et_content)
    EditText et_content;

    /**
     * Both loading and submitting need this; when it is empty no info is fetched and submit only
     * shows a toast.
     */
    private String orderId;
    /**
     * Read from the "type" extra, defaulting to 1; only the value 3 sends the submission to
     * commentEvaluation, and every other value goes to commentOrder.
     */
    private int orderType = 1;
    private boolean isBoss = false;
    /**
     * Starts at 5 to match the five stars the star bar is given in initStarLayout, so a submit
     * without any star tap sends 5.
     */
    private int starNum = 5;
    /**
     * The same list instance is handed to LabelAdapter, so the code changes it in place with clear
     * and addAll and then notifies the adapter, instead of assigning a new list.
     */
    private List<LabelItem> labels = new ArrayList<>();
    private LabelAdapter labelAdapter;

    /**
     * Comma-separated ids of the labels currently selected, for example "3,7"; rebuilt after each
     * grid tap and emptied on each star change.
     */
    private StringBuilder selectedLabels = new StringBuilder();
    /**
     * Null until the fetch succeeds; a star change before then clears the grid and leaves it
     * empty.
     */
    private EvaluationInfo evaluationInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTitleBar.setLeftClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getIntExtra("type", 1);
        isBoss = getIntent().getBooleanExtra("isBoss", false);
        mTitleBar.setTitle("评价");
        // isBoss picks which of the two prompts tv_object shows.
        if (isBoss) {
            tv_object.setText("评价你服务的老板");
        } else {
            tv_object.setText("评价服务你的技工");
        }
        // initGridView must run first, because the fetch callback and the star listener both call
        // labelAdapter.notifyDataSetChanged().
        initGridView();
        initStarLayout();
        loadEvaluationInfo();
    }

    private void loadEvaluationInfo() {
        if (!StringUtils2.isEmpty(orderId)) {
            ApiClient.getEvaluationInfo(orderType, orderId, new EvaluationInfo(), new ApiCallback.ResultCallback<EvaluationInfo>() {
                @Override
                public void onSuccess(EvaluationInfo response) {
                    if (response != null) {
                        evaluationInfo = response;
                        labels.clear();
                        // The first grid shows the five-star labels, which matches the default
                        // starNum of 5.
                        labels.addAll(response.fiveStarLabels);
                        labelAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(ApiError e) {
                    super.onError(e);
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    private void initStarLayout() {
        starLinearLayout.setStarNum(5);
        starLinearLayout.setChooseEnabled(true);
        starLinearLayout.setOnStarChooseListener(new StarLinearLayout.StarChooseListener() {
            @Override
            public void onStarChoose(int num) {
                starNum = num;
                labels.clear();
                // Each star count maps to its own level text and its own label list from
                // evaluationInfo; for example, num 3 loads threeStarLabels.
                if (num==1){
                    tv_level.setText("很差");
                    if (evaluationInfo != null) labels.addAll(evaluationInfo.oneStarLabels);
                }else if (num==2){
                    tv_level.setText("一般");
                    if (evaluationInfo != null) labels.addAll(evaluationInfo.twoStarLabels);
                }else if (num==3){
                    tv_level.setText("还不错");
                    if (evaluationInfo != null) labels.addAll(evaluationInfo.threeStarLabels);
                }else if (num==4){
                    tv_level.setText("满意");
                    if (evaluationInfo != null) labels.addAll(evaluationInfo.fourStarLabels);
                }else if (num==5){
                    tv_level.setText("非常满意");
                    if (evaluationInfo != null) labels.addAll(evaluationInfo.fiveStarLabels);
                }
                labelAdapter.notifyDataSetChanged();
                // Ids selected under the previous rating are dropped. The label lists hold the
                // same LabelItem objects each time, so returning to a rating would bring back old
                // isSelected flags; clearSelection resets them.
                selectedLabels.delete(0, selectedLabels.length());
                clearSelection();
            }
        });
    }

    private void clearSelection() {
        if (labels != null && labels.size() > 0) {
            for (LabelItem item : labels) {
                item.isSelected = false;
            }
        }
    }

    private void initGridView() {
        labelAdapter = new LabelAdapter(context, labels);
        gridView.setAdapter(labelAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggleLabel(position);
                updateSelectedLabels();
            }
        });
    }

    /**
     * Flips isSelected on the tapped item; position comes from the grid, which shows the labels
     * list in the same order.
     */
    private void toggleLabel(int position) {
        if (labels != null && labels.size() > 0) {
            if (labels.get(position).isSelected) {
                labels.get(position).isSelected = false;
            } else {
                labels.get(position).isSelected = true;
            }
        }
        labelAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the string from scratch: it scans all labels in list order, appends "id," for each
     * selected one, then cuts from the last comma. Example: items with ids 4 and 9 selected give
     * "4,9,", which is trimmed to "4,9"; with nothing selected the string stays empty.
     */
    private void updateSelectedLabels() {
        selectedLabels.delete(0, selectedLabels.length());
        if (labels != null && labels.size() > 0) {
            for (int i = 0; i < labels.size(); i++) {
                if (labels.get(i).isSelected) {
                    selectedLabels.append(labels.get(i).id + ",");
                }
            }
            if (selectedLabels != null && selectedLabels.toString().length() > 0) {
                if (selectedLabels.lastIndexOf(",") != -1) {
                    selectedLabels.delete(selectedLabels.lastIndexOf(","), selectedLabels.length());// 去掉最后面的逗号
                }
            }
        }
    }

    /**
     * Bound to the submit button. Needs an order id and non-empty text, and sends the current
     * selectedLabels string, which may be empty.
     */
    @OnClick({R.id.tv_submit})
    void OnClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            if (!StringUtils2.isEmpty(orderId)) {
                String content = et_content.getText().toString();
                if (StringUtils2.isEmpty(content)) {
                    ToastUtils.show("请输入评价内容");
                    return;
                }
                if (orderType == 3) {
                    submitEvaluation(orderId, starNum, content, selectedLabels.toString());
                } else {
                    submitOrderComment(orderId, starNum, content, selectedLabels.toString());
                }
            } else {
                ToastUtils.show("无订单id");
            }
        }
    }

    /**
     * On a non-null response it shows a success toast and closes the screen. onError only calls
     * the ResultCallback default, so the screen stays open and the user can submit again.
     */
    private void submitOrderComment(String orderId, int starNum, String content, String toString) {
        ApiClient.commentOrder(orderId, starNum, content, toString, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response != null) {
                    ToastUtils.show("评价成功");
                    finish();
                }
            }

            @Override
            public void onError(ApiError e) {
                super.onError(e);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same flow as submitOrderComment, but through commentEvaluation, which is used when orderType
     * is 3.
     */
    private void submitEvaluation(String orderId, int starNum, String content, String toString) {
        ApiClient.commentEvaluation(orderId, starNum, content, toString, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response != null) {
                    ToastUtils.show("评价成功");
                    finish();
                }
            }

            @Override
            public void onError(ApiError e) {
                super.onError(e);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
