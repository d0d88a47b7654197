/*
 * Shows the courses the user has bought as a two-column grid with pull-to-refresh and paged
 * loading. onCreate binds the views, stores courseType, configures the grid in initView and then
 * calls initData, whose autoRefresh makes SmartRefreshLayout call onRefresh for page 1. onRefresh
 * replaces the adapter contents and onLoadMore appends the next page. The two share currentPage,
 * totalSize and haveNextPage: a refresh resets them, and each load-more reads and advances them.
 * An empty-state hint appears whenever a refresh ends with no items.
 */
package com.ixtatec.insureexpert.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.BoughtCourseAdapter;
import com.ixtatec.insureexpert.model.ArticleBeenPage;
import com.ixtatec.insureexpert.model.been.ArticleBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;
import com.ixtatec.insureexpert.view.ClassicsFooter;
import com.ixtatec.insureexpert.view.GridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class BoughtCourseActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.recyclerView)
    AutofitRecyclerView recyclerView;

    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.layout)
    RelativeLayout layout;
    private BoughtCourseAdapter adapter;
    /**
     * Set in onCreate from UserManager.getUserId() and sent as the first argument of every page
     * request.
     */
    private int courseType = 0;

    /**
     * The last page merged into the adapter. It starts at 1, goes back to 1 on each successful
     * refresh, and rises by one only when a load-more returns items.
     */
    private int currentPage = 1;
    /**
     * Taken only from the refresh response, so load-more checks compare against the total from the
     * last refresh.
     */
    private int totalSize;
    /**
     * Decides in onLoadMore whether to request another page or finish with no more data.
     */
    boolean haveNextPage = false;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.autofit_refresh_recyclerview );
        ButterKnife.bind(this);
        setTitleText( "已买课程" );
        courseType = UserManager.getUserId();
        initView();
        initData();
    }


    @Override
    protected void initView() {
        recyclerView.setBackgroundResource( R.color.white );
        adapter = new BoughtCourseAdapter( this, 1 );
        // two columns, vertical orientation
        GridLayoutManager gridLayoutManager = new GridLayoutManager( this,2,1,false );
        gridLayoutManager.setSpanCount( 2 );
        // Pads the grid so the outer edges get 14dp and the two columns share a 12dp gap, 6dp on
        // each side. Only the first row gets top spacing.
        recyclerView.addItemDecoration( new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets( Rect outRect, View view, RecyclerView parent, RecyclerView.State state ) {
                super.getItemOffsets( outRect, view, parent, state );
                int allContent = ScreenUtils.dpToPx( getApplicationContext(), 14 );
                int gapContent = ScreenUtils.dpToPx( getApplicationContext(), 12 );
                int gapTop = ScreenUtils.dpToPx( getApplicationContext(), 10 );
                int pos = parent.getChildAdapterPosition( view );
                // Adapter positions 0 and 1 make up the first row of the two-column grid, so only
                // they get the 10dp top gap.
                if(pos <= 1)
                {
                    outRect.top = gapTop;
                }else
                {
                    outRect.top =0;
                }
                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view that
                // has left the adapter, and such a view gets no side insets.
                if(pos >= 0)
                {
                    // Even positions are the left column: for example, position 2 gets left 14dp
                    // and right 6dp, and position 3 gets left 6dp and right 14dp.
                    if(pos % 2 ==0)
                    {
                        outRect.left = allContent;
                        outRect.right = gapContent/2;

                    }else
                    {
                        outRect.left = gapContent/2;
                        outRect.right = allContent;
                    }
                }
            }
        } );
        recyclerView.setLayoutManager( gridLayoutManager );
        recyclerView.setAdapter( adapter );
        smartRefreshLayout.setOnRefreshLoadMoreListener( this );
    }

    @Override
    protected void initData() {
        // autoRefresh starts the refresh animation and calls the onRefresh listener set in
        // initView, so initView must run first.
        smartRefreshLayout.autoRefresh();
    }


    @Override
    public void onRefresh( final RefreshLayout refreshLayout ) {
        // A refresh always asks for page 1, whatever currentPage holds.
        AppApi.cardAcademyOrderList( courseType, 1, new ResponseCallback() {
            @Override
            public void onResponse( ApiResponse response ) {
                // The refresh indicator stops before the result is checked, so a failed request
                // also ends the spinner.
                refreshLayout.finishRefresh( 0, true );
                if(response.isSuccess())
                {
                    ArticleBeenPage articleBeenPage = Json.parseObject( response.getData(), ArticleBeenPage.class );
                    if(articleBeenPage!=null)
                    {
                        List<ArticleBeen> list = articleBeenPage.getList();
                        if(list!=null) {
                            totalSize = articleBeenPage.getTotalSize();
                            currentPage = 1;
                            adapter.setItems( list );
                            // With the refreshed list in the adapter, its item count and totalSize
                            // decide the footer's no-more-data state.
                            haveNextPage = articleBeenPage.isHaveNextPage( totalSize, adapter.getItemCount() );
                            smartRefreshLayout.setNoMoreData( !haveNextPage );
                        }
                    }
                }
                // Runs on failure too, so the empty hint shows whenever the adapter is still empty
                // after a refresh, even if an earlier refresh loaded nothing.
                if(adapter.getItemCount() > 0)
                {
                    tvHint.setVisibility( View.GONE );
                }else
                {
                    tvHint.setVisibility( View.VISIBLE );
                    tvHint.setCompoundDrawablesWithIntrinsicBounds( 0,R.mipmap.content_img_no_gmkz,0,0 );
                    tvHint.setCompoundDrawablePadding( ScreenUtils.dpToPx( getApplicationContext(),20 ) );
                    tvHint.setText( "您还没有购买课程哦～" );
                }
            }
        } );
    }

    @Override
    public void onLoadMore( final RefreshLayout refreshLayout ) {
        classicsFooter.getTitleText().setText( "正在加载..." );
        // If haveNextPage is false, no request is sent and the footer is told there is no more
        // data.
        if(haveNextPage) {
            AppApi.cardAcademyOrderList( courseType, currentPage + 1, new ResponseCallback() {
                @Override
                public void onResponse( ApiResponse response ) {
                    // The false third argument keeps the footer able to load again. Whether to
                    // stop is decided below by setNoMoreData.
                    refreshLayout.finishLoadMore( 0, true, false);
                    if(response.isSuccess())
                    {
                        ArticleBeenPage articleBeenPage = Json.parseObject( response.getData(), ArticleBeenPage.class );
                        if(articleBeenPage!=null)
                        {
                            List<ArticleBeen> list = articleBeenPage.getList();
                            // A failed, null or empty response leaves currentPage unchanged, so
                            // the next pull asks for the same page again.
                            if(list!=null && list.size() > 0) {
                                currentPage = currentPage + 1;
                                adapter.addItems( list );
                                haveNextPage = articleBeenPage.isHaveNextPage( totalSize, adapter.getItemCount() );
                                smartRefreshLayout.setNoMoreData( !haveNextPage );
                            }
                        }
                    }
                }
            } );

        }else
        {
            // The third argument marks no more data, so the footer stops offering further loads
            // until a refresh resets it.
            refreshLayout.finishLoadMore( 0, true, true);
        }
    }
}
