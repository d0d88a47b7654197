/*
 * Adds, edits or deletes one news link for the expert. An id of 0 from the intent means add, with
 * an empty right-hand title button. Any other id means edit, with the URL prefilled and a delete
 * button. Save sends the URL only if it matches a web URL pattern, and both save and delete set
 * RESULT_OK and close on success.
 */
package com.ixtatec.insureexpert.activity.expert;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.tools.ToastUtils;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class ExpertNewsEditActivity extends BaseActivity {

	@BindView(R.id.btnSave)
	Button btnSave;
	@BindView(R.id.editText)
	EditText editText;

	/**
	 * 0 marks add mode, and it is also the value used when the "key_a" extra is missing.
	 */
	private int newsId = 0;
	private String newsUrl = null;
	private String title = null;
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		newsId = intent.getIntExtra("key_a",0);
		newsUrl = intent.getStringExtra("key_b");
		title = intent.getStringExtra("key_c");

		// Extras are read before the layout and initView, because initView picks the title, button
		// text and prefill from them.
		setContentView(R.layout.activity_expert_news_edit);
		ButterKnife.bind(this);
		initView();
		initData();
	}

	@Override
	protected void initView() {
		if(newsId == 0){
			setTitleText("添加报道");
			rightView.setText("");
		}else{
			// A missing or empty title falls back to the generic edit title.
			if(TextUtils.isEmpty(title)){
				setTitleText("编辑报道");
			}else{
				setTitleText(title);
			}
			rightView.setText("删除");
			editText.setText(newsUrl);
		}
		btnSave.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		// The base onClick is not called here, so this switch handles the back icon itself.
		switch (v.getId()){
		case R.id.back_iv:
			onBackPressed();
			break;
		case R.id.btnSave:
			submitNews();
			break;
		case R.id.right_tv:
			// Guards add mode, where there is no news id to delete.
			if(newsId != 0) {
				deleteNews();
			}
			break;
		}
	}


	private void submitNews(){

		String url = editText.getText().toString();
		// matches() needs the whole text to be a web URL. Otherwise a toast is shown and nothing
		// is sent.
		if(Patterns.WEB_URL.matcher(url).matches())
		{
			showProgress();
			// 根据id是否为0来判断是编辑还是添加
			AppApi.editNews(newsId,1,url, new ResponseCallback() {
				@Override public void onResponse(ApiResponse response) {
					dismissProgress();
					if(response.isSuccess()){
						// RESULT_OK is returned to the starting activity. On failure the screen
						// stays open with the server message.
						setResult(RESULT_OK);
						finish();
					}
					ToastUtils.show(response.getMessage());
				}
			});

		}
		else
		{
			ToastUtils.show("请填写有效的相关报道地址");
		}

	}

	private void deleteNews() {
		showProgress();

		AppApi.deleteNews(newsId,new ResponseCallback() {
			@Override public void onResponse(ApiResponse response) {
				dismissProgress();
				if(response.isSuccess()){
					setResult(RESULT_OK);
					finish();
				}
				ToastUtils.show(response.getMessage());
			}
		});
	}
}
