/*
 * Edits a work-experience card made of company name, job title and experience text. A CompanyBean
 * passed under the extra "CompanyBean" pre-fills the fields. The right title-bar button checks
 * that all three fields are filled and returns a new CompanyBean under the same key with
 * RESULT_OK, while the left button closes without a result. The experience text is capped at
 * maxLength characters and shown with a live counter.
 */
package com.jaldeto.hire.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.StringUtils2;
import utils.TitleBarClickListener;
import utils.ToastUtils;

import model.CompanyBean;

public class EditCardActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.et_company)
    EditText et_company;
    @BindView(R.id.et_jobs)
    EditText et_jobs;
    @BindView(R.id.et_experience)
    EditText et_experience;
    @BindView(R.id.tv_count)
    TextView tv_count;

    private CompanyBean companyBean;
    /**
     * Character limit for the experience field, used by both the text watcher and the counter
     * text.
     */
    private int maxLength = 150;

    @Override
    protected void initListener() {
        super.initListener();
        mTitleBar.setLeftClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View view) {
                finish();
            }
        });
        mTitleBar.setRightClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View view) {
                String name = et_company.getText().toString();
                String jobs = et_jobs.getText().toString();
                String experience = et_experience.getText().toString();
                // Fields are checked in order and only the first empty one is reported; text made
                // only of spaces counts as filled, because only empty strings are rejected.
                if (TextUtils.isEmpty(name)){
                    ToastUtils.show("请输入公司名称");
                    return;
                }
                if (TextUtils.isEmpty(jobs)){
                    ToastUtils.show("请输入职位");
                    return;
                }
                if (TextUtils.isEmpty(experience)){
                    ToastUtils.show("请输入工作经历");
                    return;
                }
                // A new bean is built, so the one received in the intent is left unchanged.
                CompanyBean bean = new CompanyBean();
                bean.name = name;
                bean.jobs = jobs;
                bean.experience = experience;

                Intent intent = new Intent();
                intent.putExtra("CompanyBean", bean);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
        et_experience.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Within the limit only the counter changes. Above it, for example after pasting
                // to 160 characters, the text is cut to the first 150 and the cursor moves to the
                // end; that setText runs this callback again with 150 characters, which sets the
                // counter to "150/150".
                if (charSequence.length() <= maxLength){
                    tv_count.setText(charSequence.length()+"/"+maxLength);
                }else{
                    et_experience.setText(charSequence.toString().substring(0,maxLength));
                    et_experience.setSelection(maxLength);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Without the extra, the fields and the counter keep their layout defaults.
        companyBean = (CompanyBean) getIntent().getSerializableExtra("CompanyBean");
        if (companyBean!=null) {
            if (!StringUtils2.isEmpty(companyBean.name)) {
                et_company.setText(companyBean.name);
            }
            if (!StringUtils2.isEmpty(companyBean.jobs)) {
                et_jobs.setText(companyBean.jobs);
            }
            if (!StringUtils2.isEmpty(companyBean.experience)) {
                et_experience.setText(companyBean.experience);
                // The counter is set directly here so it matches the pre-filled length, e.g.
                // "42/150" for a 42-character experience.
                tv_count.setText(companyBean.experience.length()+"/"+maxLength);
            }else{
                tv_count.setText("0/"+maxLength);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_card;
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
