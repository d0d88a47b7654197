/*
 * Builds a grid of image file paths read from the media store, with an optional camera cell at
 * position 0 that shifts every image by one. Taps either return one path at once or, in multi
 * mode, toggle the path in the ordered selected list that the adapter numbers and the done view
 * returns. A camera shot goes into a media-store row whose URI is kept in the saved state, read
 * back in onActivityResult and deleted again if the capture fails or is cancelled. Every result
 * leaves through finishWith.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.tools.ToastUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 选择图片：列出相册（MediaStore）中的图片，可选拍照。选中的图片路径以 ArrayList<String>
 * 放在 "outputList" 中返回给请求码 66。
 * Mode 1 picks up to maxSelectNum images and returns on 完成; any other mode returns the first
 * tapped image at once. Preview and crop are not offered.
 */
public class ImageSelectorActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Request code of the picker itself, used by start; the calling activity receives the paths
     * under this code.
     */
    private static final int REQUEST_IMAGE = 66;
    /**
     * Request code of the camera intent, the only result this activity handles itself.
     */
    private static final int REQUEST_CAMERA = 67;
    private static final int MODE_MULTIPLE = 1;
    /**
     * Shared by the grid's column count and the cell size in getView.
     */
    private static final int COLUMNS = 3;

    private int maxSelectNum;
    private int selectMode;
    private boolean showCamera;

    /**
     * Paths from the media store, newest first.
     */
    private final ArrayList<String> images = new ArrayList<>();
    /**
     * Picked paths in the order they were picked.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private Uri cameraUri;

    private ImageAdapter adapter;

    /**
     * Opened for a result on REQUEST_IMAGE, so the chosen paths come back to the passed activity.
     */
    public static void start(Activity activity, int maxSelectNum, int mode, boolean isShow, boolean enablePreview, boolean enableCrop) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra("MaxSelectNum", maxSelectNum);
        intent.putExtra("SelectMode", mode);
        intent.putExtra("ShowCamera", isShow);
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored first so a photo taken while the activity was rebuilt can still be found in
            // onActivityResult.
            cameraUri = savedInstanceState.getParcelable("CameraUri");
        }
        setContentView(R.layout.activity_image_selector);
        // Defaults when an extra is missing: at most 9 images, multi mode and the camera cell
        // shown.
        maxSelectNum = getIntent().getIntExtra("MaxSelectNum", 9);
        selectMode = getIntent().getIntExtra("SelectMode", MODE_MULTIPLE);
        showCamera = getIntent().getBooleanExtra("ShowCamera", true);
        setTitleText("选择图片");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        GridView gridView = (GridView) findView(R.id.image_grid);
        gridView.setNumColumns(COLUMNS);
        adapter = new ImageAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        if (selectMode == MODE_MULTIPLE) {
            updateDoneText();
        } else {
            // In single mode the right view is hidden, since a tap on an image already returns.
            rightView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        images.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the grid empty apart from the camera cell.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a path or whose file is gone from disk are skipped, so every cell
                // can be loaded as a File.
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    private void updateDoneText() {
        // Shows picked over allowed, e.g. "完成(2/9)" after two picks with the default limit.
        rightView.setText("完成(" + selected.size() + "/" + maxSelectNum + ")");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With the camera cell shown, position 0 is the camera and image positions are offset by
        // one, which getItem undoes.
        if (showCamera && position == 0) {
            openCamera();
            return;
        }
        String path = adapter.getItem(position);
        if (selectMode != MODE_MULTIPLE) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
            return;
        }
        // Tapping a picked image removes it and renumbers the rest: with A, B and C picked,
        // dropping A makes B 1 and C 2.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxSelectNum) {
            ToastUtils.show("最多只能选择" + maxSelectNum + "张图片");
            return;
        } else {
            selected.add(path);
        }
        updateDoneText();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_tv:
                // An empty pick shows a hint instead of returning an empty list.
                if (selected.isEmpty()) {
                    ToastUtils.show("请选择图片");
                } else {
                    // Passes a copy so the returned list is separate from the live selection.
                    finishWith(new ArrayList<>(selected));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The photo is written straight into the media store, so it needs no file sharing and shows
     * up in the album afterwards.
     */
    private void openCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // An empty row is created first; its URI is where the camera app writes the photo.
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // If no row could be made or no app handles the capture intent, a created row is deleted
        // again so no empty entry is left, and the user is told.
        if (cameraUri == null || intent.resolveActivity(getPackageManager()) == null) {
            if (cameraUri != null) {
                getContentResolver().delete(cameraUri, null, null);
                cameraUri = null;
            }
            ToastUtils.show("无法打开相机");
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept across recreation since this activity may be destroyed while the camera app runs.
        outState.putParcelable("CameraUri", cameraUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and a camera result with no pending URI, are ignored.
        if (requestCode != REQUEST_CAMERA || cameraUri == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            // The empty row made for the photo is removed again.
            getContentResolver().delete(cameraUri, null, null);
            cameraUri = null;
            return;
        }
        String path = null;
        // The file path the media store gave the new row is read back, so the result is a path
        // like the album picks.
        Cursor cursor = getContentResolver().query(cameraUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        // Cleared before the path check so the URI is not reused on failure either.
        cameraUri = null;
        if (path == null) {
            ToastUtils.show("拍照失败");
            return;
        }
        ArrayList<String> one = new ArrayList<>();
        one.add(path);
        finishWith(one);
    }

    private void finishWith(ArrayList<String> paths) {
        Intent intent = new Intent();
        intent.putExtra("outputList", paths);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell for the camera, e.g. 10 images give 11 cells.
            return images.size() + (showCamera ? 1 : 0);
        }

        /**
         * The image path at a grid position; the camera cell has none.
         */
        @Override
        public String getItem(int position) {
            return images.get(showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Square cells a third of the grid width, e.g. 1080 px gives 360 px; before the grid
            // is laid out its width is 0, so the screen width is used instead.
            int size = parent.getWidth() > 0 ? parent.getWidth() / COLUMNS
                    : getResources().getDisplayMetrics().widthPixels / COLUMNS;
            FrameLayout cell = new FrameLayout(ImageSelectorActivity.this);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            if (showCamera && position == 0) {
                TextView cameraView = new TextView(ImageSelectorActivity.this);
                cameraView.setText("拍照");
                cameraView.setGravity(Gravity.CENTER);
                cameraView.setBackgroundColor(Color.LTGRAY);
                cell.addView(cameraView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return cell;
            }
            String path = getItem(position);
            ImageView imageView = new ImageView(ImageSelectorActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(ImageSelectorActivity.this).load(new File(path)).centerCrop().into(imageView);
            // The index in selected, not the grid position, gives the number shown.
            int index = selected.indexOf(path);
            if (index >= 0) {
                // The pick order shows in the corner of a picked image.
                TextView markView = new TextView(ImageSelectorActivity.this);
                markView.setText(String.valueOf(index + 1));
                markView.setTextColor(Color.WHITE);
                markView.setGravity(Gravity.CENTER);
                markView.setBackgroundColor(0x99000000);
                // The badge is a quarter of the cell, 90 px for a 360 px cell, in the top end
                // corner on a translucent black background.
                FrameLayout.LayoutParams markParams = new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.TOP | Gravity.END);
                cell.addView(markView, markParams);
            }
            return cell;
        }
    }
}
