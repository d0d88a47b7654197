/*
 * Shows a paged feed of circle posts with likes, comments, replies and forwarding, and acts as the
 * view side of CirclePresenter. Refresh and load-more from the list call presenter.loadData. The
 * presenter answers through the update2… callbacks, which edit the adapter's item list in place
 * and then notify the adapter. Opening the comment box stores a CommentConfig, and a global layout
 * listener then measures the soft keyboard and scrolls the list so the targeted post or reply sits
 * just above the input. Forwarding shares text alone through WxShareHelper, or downloads the
 * post's images first and sends them as files through an external share screen.
 */
package com.ixtatec.insureexpert.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.FriendsHelperAdapter;
import com.ixtatec.insureexpert.helper.WxShareHelper;
import com.ixtatec.insureexpert.model.CircleBeenPage;
import com.ixtatec.insureexpert.model.CircleItem;
import com.ixtatec.insureexpert.model.CommentConfig;
import com.ixtatec.insureexpert.model.CommentItem;
import com.ixtatec.insureexpert.model.FavortItem;
import com.ixtatec.insureexpert.model.been.CircleBeen;
import com.ixtatec.insureexpert.model.been.ShareContent;
import com.ixtatec.insureexpert.mvp.contract.CircleContract;
import com.ixtatec.insureexpert.mvp.presenter.CirclePresenter;
import com.ixtatec.insureexpert.tools.ImageDownloader;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.KeyboardUtils;
import com.ixtatec.insureexpert.view.CommentListView;
import com.ixtatec.insureexpert.view.DivItemDecoration;
import com.ixtatec.insureexpert.view.LinearLayoutManager;
import com.ixtatec.insureexpert.view.TitleBar;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.ixtatec.insureexpert.view.dialog.UpLoadDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.ApiResponse;
import unnamed.ImageCompressor;

public class FriendsHelperActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, XRecyclerView.LoadingListener, CircleContract.View {

    protected static final String logTag = FriendsHelperActivity.class.getSimpleName();
    /**
     * Target of the comment box that is currently open. It is null once the box is hidden, and
     * then the keyboard listener does not scroll.
     */
    private CommentConfig commentConfig;
    private XXRecyclerView recyclerView;

    private UpLoadDialog uploadDialog;
    private ImageView rightIcon;
    private RelativeLayout bodyLayout;

    private LinearLayout editBodyLayout;
    private EditText circleEt;
    private ImageView sendIv;
    /**
     * Root height, keyboard height and input-box height are captured by the keyboard listener and
     * used by getCommentOffset. currentKeyboardH also lets repeated layout passes with an
     * unchanged keyboard height return early.
     */
    private int screenHeight;
    private int editTextBodyHeight;
    private int currentKeyboardH;

    /**
     * Height of the targeted post's row and, for replies, the distance from the replied comment's
     * bottom to that row's bottom; updateReplyOffset sets both.
     */
    private int itemHeight;
    private int replyOffset;
    private LinearLayoutManager layoutManager;
    private FriendsHelperAdapter adapter;

    private WxShareHelper shareHelper;
    private CirclePresenter presenter;
    private TitleBar titleBar;

    /**
     * Paging state: pageIndex is the last page requested, totalSize comes from the latest refresh,
     * and hasMore decides whether load-more asks the presenter at all.
     */
    int pageIndex = 1;
    int totalSize = 0;
    boolean hasMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLayoutRes(R.layout.title_base_r_img);
        setContentView(R.layout.activity_friends_helper);
        shareHelper = WxShareHelper.getInstance(getApplicationContext());
        // The presenter must exist before initView, because the adapter is given it there.
        presenter = new CirclePresenter(this);
        dismissProgress();
        initView();
        requestPhoneAndStoragePermissions();
        // Starts the first load only after initView has created and wired the list.
        recyclerView.refresh();
    }

    private void requestPhoneAndStoragePermissions() {
        // 申请拨号和读写存储权限
        String[] mPerms = {
                Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // Asks only when at least one of the three permissions is missing. The answer arrives in
        // onPermissionsGranted or onPermissionsDenied with request code 100.
        if (!EasyPermissions.hasPermissions(FriendsHelperActivity.this, mPerms)) {
            EasyPermissions.requestPermissions(this, "因为功能需要，需要使用相关权限，请允许",
                    100, mPerms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(FriendsHelperActivity.this, "您拒绝了相关权限，可能会导致相关功能不可用", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Lets the presenter release what it holds before the activity is destroyed.
            presenter.recycle();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 with load type 1 and last id 0, so update2loadData
        // replaces the whole list.
        pageIndex = 1;
        presenter.loadData(1, 0, pageIndex);
    }

    @Override
    public void onLoadMore() {
        // Load type 2 sends the id of the last shown post with the next page number. When the
        // previous response said no further page exists, only the list's loading state is
        // finished.
        if (hasMore) {
            pageIndex++;
            int lastId = adapter.getLastId();
            presenter.loadData(2, lastId, pageIndex);
        } else {
            recyclerView.setAfterFinish();
        }
    }

    @Override
    protected void initView() {
        initTitleBar();
        initUploadDialog();
        recyclerView = (XXRecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DivItemDecoration(2, true));
        // While the comment box is shown, any touch on the list closes the box and is consumed, so
        // it does not also reach a post.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (editBodyLayout.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    return true;
                }
                return false;
            }

        });
        recyclerView.setLoadingListener(this);
        adapter = new FriendsHelperAdapter(this);
        adapter.setPresenter(presenter);
        recyclerView.setAdapter(adapter);

        // 评论输入区域
        editBodyLayout = (LinearLayout) findViewById(R.id.editTextBodyLl);
        circleEt = (EditText) findViewById(R.id.circleEt);
        sendIv = (ImageView) findViewById(R.id.sendIv);

        // 键盘监听
        initKeyboardListener();
    }

    @Override
    protected void initData() {

    }

    private void initUploadDialog() {
        uploadDialog = new UpLoadDialog(this);
    }

    private void initTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        backView = (ImageView) findViewById(R.id.back_iv);
        titleView = (TextView) findViewById(R.id.title_tv);
        rightIcon = (ImageView) findViewById(R.id.right_iv);
        rightIcon.setImageResource(R.mipmap.title_camera);
        titleView.setText(R.string.circle_of_friends);
        backView.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
    }

    private void initKeyboardListener() {
        bodyLayout = (RelativeLayout) findViewById(R.id.bodyLayout);
        // On every layout pass the keyboard height is taken as root height minus visible frame
        // height, with the frame top forced to the status bar height. Example: root 1920, status
        // bar 60 and frame bottom 1100 give 1920 - (1100 - 60) = 880, a shown keyboard. With the
        // frame bottom at 1920 the result is 60, below the 150 threshold, so the comment box is
        // hidden.
        bodyLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //一般我们用布局的高度与手机可见区域的高度来判断键盘有没有弹起
                Rect r = new Rect();
                //将当前布局的可视区域存入到一个矩形框r中，
                bodyLayout.getWindowVisibleDisplayFrame(r);
                //状态栏的高度
                int statusBarH = getStatusBarHeight();
                //根视图的高度
                int screenH = bodyLayout.getRootView().getHeight();
                if (r.top != statusBarH) {
                    r.top = statusBarH;
                }
                //做差得到键盘的高度
                int keyboardH = screenH - (r.bottom - r.top);
                Log.d(logTag, "screenH＝ " + screenH + " &keyboardH = " + keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);
                // Layout passes fire often, and skipping an unchanged height avoids hiding the box
                // or scrolling again.
                if (keyboardH == currentKeyboardH) {
                    return;
                }
                currentKeyboardH = keyboardH;//做个记录
                screenHeight = screenH;
                // These heights are stored before the branches below, so getCommentOffset always
                // works from the latest measures.
                editTextBodyHeight = editBodyLayout.getHeight();
                if (keyboardH < 150) {//说明是隐藏键盘的情况
                    updateEditTextBodyVisible(View.GONE, null);
                    return;
                }
                // Scrolls only when a comment target is set. The list row is the data index plus
                // one, the same shift that updateReplyOffset uses.
                if (layoutManager != null && commentConfig != null) {
                    layoutManager.scrollToPositionWithOffset(commentConfig.circlePosition + 1, getCommentOffset(commentConfig));
                }
            }
        });
    }

    /**
     * 从系统资源中获取状态栏高度
     */
    private int getStatusBarHeight() {
        // Looks up the platform dimension by name and returns 0 when the resource is absent. In
        // that case the keyboard estimate includes the status bar.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_iv:
                // The publish screen opens only through runIfLoggedIn.
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        openActivity(FriendsPublishContentActivity.class);
                    }
                });
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the comment box open, the first back press closes the box and is consumed instead
        // of leaving the activity. Repeated key events go straight to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (null != editBodyLayout && editBodyLayout.getVisibility() == View.VISIBLE) {
                updateEditTextBodyVisible(View.GONE, null);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    private void shareCircle(CircleBeen item) {
        // Text-only share through the helper, used when the post has no images.
        ShareContent content = shareHelper.initShareContent(1, null, item.getContent(), null, null);
        shareHelper.share(content, 1);
    }

    /**
     * Builds a send-multiple intent aimed at a fixed external component, attaches each file as a
     * file Uri and puts the description under several extra keys. Nothing is started when the
     * array is null.
     */
    private void shareFilesToWeChat(File[] uris, String description) {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        intent.putExtra(Intent.EXTRA_TEXT, description);
        if (uris != null) {
            intent.setType("text/*");
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            ArrayList<Uri> imageUris = new ArrayList<>();
            for (File file : uris) {
                imageUris.add(Uri.fromFile(file));
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            intent.putExtra("Kdescription", description);
            intent.putExtra("sms_body", description);
            startActivityForResult(Intent.createChooser(intent, "Share"), 8);
        }
    }

    // 以下为相应方法的实现

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void toLogin() {
        openActivity(LoginActivity.class);
    }

    @Override
    public void update2CircleForward(final CircleBeen item, ApiResponse response) {
        // With images, the progress dialog stays up until the download callback reports files or
        // an error; without images, the text share runs at once. Whenever the response reports
        // success the share count goes up by one, whether or not the share screen is completed.
        List<String> imgUrlList = item.getImgurlList();
        ImageCompressor compressor = new ImageCompressor();
        if (imgUrlList != null && imgUrlList.size() > 0) {

            ImageDownloader downloader = ImageDownloader.getInstance();
            downloader.downloadImages(getApplicationContext(), imgUrlList, 0, new ImageDownloader.DownloadCallback() {
                @Override
                public void onSuccess(String filename) {

                }

                @Override
                public void onFilesReady(List<File> files) {
                    dismissProgress();
                    // Turns the downloaded list into the array that shareFilesToWeChat takes.
                    File[] imgs = files.toArray(new File[files.size()]);
                    shareFilesToWeChat(imgs, item.getContent());

                }

                @Override
                public void onError(Exception ex) {
                    dismissProgress();
                    Log.e(logTag, "image download failed", ex);
                    Toast.makeText(FriendsHelperActivity.this, "图片下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            dismissProgress();
            shareCircle(item);
        }

        if (response != null && response.isSuccess()) {
            item.setSharecount(item.getSharecount() + 1);
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void update2DeleteCircle(String circleId) {
        List datas = adapter.getItems();
        // Removes only the first post with the given id and then stops, so the index shift after
        // removal never matters. An unknown id changes nothing.
        for (int i = 0; i < datas.size(); i++) {
            if (circleId.equals(((CircleItem) datas.get(i)).getId())) {
                datas.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void update2AddFavorite(int circlePosition, FavortItem addItem) {
        // A null result leaves the list untouched. The position indexes the adapter's data list
        // directly.
        if (addItem != null) {
            ((CircleItem) adapter.getItems().get(circlePosition)).getFavorters().add(addItem);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void update2DeleteFavort(int circlePosition, String favortId) {
        // Removes only the first like with a matching id. An id that is not found leaves the list
        // and the view unchanged.
        List<FavortItem> items = ((CircleItem) adapter.getItems().get(circlePosition)).getFavorters();
        for (int i = 0; i < items.size(); i++) {
            if (favortId.equals(items.get(i).getId())) {
                items.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void update2AddComment(int circlePosition, CommentItem addItem) {
        // The input is cleared even when no comment came back.
        if (addItem != null) {
            ((CircleItem) adapter.getItems().get(circlePosition)).getComments().add(addItem);
            adapter.notifyDataSetChanged();
        }
        // 清空评论文本
        circleEt.setText("");
    }

    @Override
    public void update2DeleteComment(int circlePosition, String commentId) {
        // Same single-match removal as for likes, applied to the post's comments.
        List<CommentItem> items = ((CircleItem) adapter.getItems().get(circlePosition)).getComments();
        for (int i = 0; i < items.size(); i++) {
            if (commentId.equals(items.get(i).getId())) {
                items.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        // Stores the target first (null when hiding) and measures the row and reply offsets before
        // the keyboard opens, so the keyboard listener finds them ready when the height changes.
        this.commentConfig = commentConfig;
        editBodyLayout.setVisibility(visibility);
        updateReplyOffset(commentConfig);
        if (visibility == View.VISIBLE) {
            circleEt.requestFocus();
            //弹出键盘
            KeyboardUtils.showSoftInput(circleEt.getContext(), circleEt);
        } else if (View.GONE == visibility) {
            //隐藏键盘
            KeyboardUtils.hideSoftInput(circleEt.getContext(), circleEt);
        }
    }

    @Override
    public void showViewProgress(int type) {
        // Only type 0 shows the progress dialog; other types show nothing here.
        if (type == 0) {
            showProgress();
        }
    }

    @Override
    public void hideViewProgress() {
        dismissProgress();
    }

    @Override
    public void update2loadData(int loadType, ApiResponse response) {
        // The list's loading state is ended first, whatever the response.
        recyclerView.setAfterFinish();
        if (response.isSuccess()) {
            CircleBeenPage page = Json.parseObject(response.getData(), CircleBeenPage.class);
            if (page != null) {
                List<CircleBeen> circles = page.getDataList();
                if (circles != null) {
                    // A refresh replaces the items and takes totalSize from this page. A load-more
                    // appends and checks against the total saved at the last refresh.
                    if (loadType == 1) {
                        //需要刷新的情况
                        totalSize = page.getTotalSize();
                        hasMore = page.isHaveNextPage(totalSize, circles.size());
                        adapter.setItems(circles);
                    } else if (loadType == 2) {
                        //需要加载的情况
                        adapter.getItems().addAll(circles);
                        hasMore = page.isHaveNextPage(totalSize, adapter.getItemCount() - 1);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // A failed refresh clears the list. A failed load-more rolls pageIndex back, so the
            // next attempt asks for the same page again.
            if (loadType == 1) {
                adapter.setItems(null);
                adapter.notifyDataSetChanged();
            } else if (loadType == 2) {
                pageIndex--;
            }
        }
    }

    /**
     * 根据屏幕高度、键盘高度和评论框高度计算列表滚动的偏移量
     */
    private int getCommentOffset(CommentConfig commentConfig) {
        int offset = 0;
        if (null == commentConfig) {
            return offset;
        }
        // Offset at which the targeted row is placed so that its bottom meets the input box.
        // Example: screen 1920, row 400, keyboard 880, box 120 and title 150 give 1920 - 400 - 880
        // - 120 - 150 = 370. A reply with replyOffset 100 gives 470, which lines up the replied
        // comment instead of the row bottom.
        offset = screenHeight - itemHeight - currentKeyboardH - editTextBodyHeight - titleBar.getHeight();
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //回复评论的情况
            offset += replyOffset;
        }
        Log.i(logTag, "listviewOffset : " + offset);
        return offset;
    }

    /**
     * 在聊天的情况下：
     * 1.如果评论的是我，回复框的偏移量 ＝ item的高度 - 键盘的高度 - 回复框的高度
     * <p>
     * 2.如果评论的不是我，是回复别人，回复框的偏移＝item的高度 －被回复人评论的高度 - 键盘的高度 － 回复框的高度
     */
    private void updateReplyOffset(CommentConfig commentConfig) {
        if (commentConfig != null) {

            // The child index is the row position minus the first visible position. Example: post
            // 4 is row 5, and with row 3 first visible it is child 2.
            int firstItemPos = layoutManager.findFirstVisibleItemPosition();

            View selectCircleItem = layoutManager.getChildAt(commentConfig.circlePosition + 1 - firstItemPos);
            // If the row is not on screen, itemHeight keeps its previous value.
            if (selectCircleItem != null) {
                itemHeight = selectCircleItem.getHeight();
            }
            if (commentConfig.commentType == CommentConfig.Type.REPLY) {
                //回复评论的情况
                CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
                if (commentLv != null) {
                    //找到要回复的评论view
                    View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                    if (selectCommentItem != null) {
                        //对软键盘覆盖listview时的偏移量计算
                        replyOffset = 0;
                        // Walks from the replied comment up through its parents to the post row,
                        // adding at each level the space below the child inside its parent.
                        // Example: a comment ending at 80 in a 200-high list adds 120, and that
                        // list ending at 500 in a 600-high row adds 100, for 220 from the
                        // comment's bottom to the row's bottom.
                        do {
                            int bottom = selectCommentItem.getBottom();
                            View parentView = (View) selectCommentItem.getParent();
                            if (parentView != null) {
                                replyOffset = parentView.getHeight() - bottom + replyOffset;
                            }
                            selectCommentItem = parentView;
                        } while (selectCommentItem != null && selectCommentItem != selectCircleItem);
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
