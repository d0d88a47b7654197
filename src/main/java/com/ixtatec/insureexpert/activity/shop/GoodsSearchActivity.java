/*
 * Lets the user pick a goods search keyword by typing, tapping a recent tag or tapping a hot tag.
 * Every path opens GoodsListActivity with the keyword in "key_a". Recent tags come from Keyword
 * records in Realm with a time in the last 30 days, listed newest first by a change listener.
 * Typed keywords and tapped tags are saved back through CommonRealmUtils.saveRealmDefault, and
 * changes to the matching records reach that listener. Hot tags and the default keyword come from
 * AppApi.searchKeyword. The Realm instance is opened when the activity is constructed and closed
 * in onDestroy after the listener is removed.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.CommonRealmUtils;
import com.ixtatec.insureexpert.model.been.shop.HotSearch;
import com.ixtatec.insureexpert.model.been.shop.Keyword;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.HotTagView;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class GoodsSearchActivity extends BaseActivity {

    @BindView(R.id.back_iv) ImageView backIv;
    @BindView(R.id.tvSearch) TextView tvSearch;
    @BindView(R.id.search_et) EditText searchEt;
    @BindView(R.id.zjss_tv) TextView zjssTv;
    @BindView(R.id.del_iv) ImageView delIv;
    @BindView(R.id.zj_tags) HotTagView zjTags;
    @BindView(R.id.zjss_layout) RelativeLayout zjssLayout;
    @BindView(R.id.rm_tags) HotTagView rmTags;
    /**
     * Opened at construction and closed in onDestroy; every query, transaction and copy in this
     * class uses it.
     */
    Realm realm = Realm.getDefaultInstance();
    /**
     * Kept so the delete button and onDestroy act on the same query the listener watches.
     */
    RealmResults<Keyword> keywordResults = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleLayoutRes(R.layout.title_bar_search_r_img);

        setContentView(R.layout.activity_goods_search);

        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void search(){
        String keyword = searchEt.getText().toString();
        // Empty input falls back to the hot-search default key, and that fallback is not saved as
        // a recent keyword.
        if (TextUtils.isEmpty(keyword)){
            // hot search data may not have loaded yet
            keyword = hotSearch != null ? hotSearch.getDefaultKey() : null;
        } else{
            // Only a typed keyword is saved, and it is saved before the empty check below.
            CommonRealmUtils.saveRealmDefault(new Keyword(keyword));
        }
        // Reached with an empty keyword only when nothing was typed and no non-empty default key
        // is available.
        if (TextUtils.isEmpty(keyword)){
            ToastUtils.show("请输入商品关键字");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("key_a", keyword);
        openActivityWithIntent(GoodsListActivity.class, intent);
    }

    @Override
    protected void initView() {
        // Stays hidden until the change listener sees at least one recent keyword.
        zjssLayout.setVisibility(View.GONE);
        backIv.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        delIv.setOnClickListener(this);

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        rmTags.setOnItemClickListener(new HotTagView.IOnItemClickListener() {
            @Override
            public void onItemClick(View v, String text, int position) {
                // Tapping a hot tag records it as a recent keyword before opening the list.
                CommonRealmUtils.saveRealmDefault(new Keyword(text));
                Intent intent = new Intent();
                intent.putExtra("key_a", text);
                openActivityWithIntent(GoodsListActivity.class, intent);
            }
        });
        zjTags.setOnItemClickListener(new HotTagView.IOnItemClickListener() {
            @Override
            public void onItemClick(View v, String text, int position) {
                // Tapping a recent tag saves it again, so the listener can move it to the front.
                CommonRealmUtils.saveRealmDefault(new Keyword(text));
                Intent intent = new Intent();
                intent.putExtra("key_a", text);
                openActivityWithIntent(GoodsListActivity.class, intent);
            }
        });
    }

    public void onClick(View v){
        switch (v.getId()){
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.del_iv:
                // Deletes every record the 30-day query matches; records older than that stay in
                // Realm. Realm requires the delete to run inside a write transaction, and the
                // listener then sees empty results and hides the recent section.
                if (keywordResults != null) {
                    realm.beginTransaction();
                    keywordResults.deleteAllFromRealm();
                    realm.commitTransaction();
                }
                break;
            case R.id.tvSearch:
                search();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // 30L makes the product a long: 30 * 24 * 3600 * 1000 = 2,592,000,000 ms, which exceeds
        // the int maximum of 2,147,483,647 and would overflow as int arithmetic.
        long timeline = new Date().getTime()  - 30L * 24 * 3600 * 1000;
        keywordResults = realm.where(Keyword.class).greaterThan("time", timeline).findAll();
        keywordResults.addChangeListener(new RealmChangeListener<RealmResults<Keyword>>() {
            @Override
            public void onChange(RealmResults<Keyword> keywords) {
                // Sorting by time descending puts the newest keyword first in the tag view.
                RealmResults<Keyword> sorted = keywords.sort("time", Sort.DESCENDING);

                // Copies the sorted results out of Realm into plain objects before their keyword
                // strings are read.
                List<Keyword> list = realm.copyFromRealm(sorted);
                List<String> dataList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    dataList.add(list.get(i).getKeyword());
                }
                // An empty list hides the whole recent section instead of showing an empty tag
                // view.
                if (dataList.size() > 0){
                    zjssLayout.setVisibility(View.VISIBLE);
                } else{
                    zjssLayout.setVisibility(View.GONE);
                }
                zjTags.setTags(dataList);
            }
        });
        loadHotKeywords();
    }
    private HotSearch hotSearch;

    /**
     * Shows progress and loads the hot keywords.
     */
    private void loadHotKeywords(){
        // Progress is dismissed on any response; a failed response changes nothing else, leaving
        // hotSearch null for search() to handle.
        showProgress();
        AppApi.searchKeyword(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    hotSearch = Json.parseObject(response.getData(), HotSearch.class);
                    rmTags.setTags(hotSearch.getList());
                    String dK = hotSearch.getDefaultKey();
                    // The hint is replaced only when the default key is non-empty, so the layout's
                    // hint stays otherwise.
                    if (!TextUtils.isEmpty(dK)) {
                        searchEt.setHint(dK);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (keywordResults != null) {
            // Listeners are removed before the Realm is closed so no change callback runs against
            // a closed instance.
            keywordResults.removeAllChangeListeners();
        }
        realm.close();
    }
}
