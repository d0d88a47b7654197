/*
 * Lets the user walk the external storage tree one folder at a time and pick a single file, whose
 * absolute path goes back to the caller as the result. showDir refills entries and the adapter's
 * labels together, so one list position indexes both. currentDir tracks the folder on screen for
 * back navigation, and root is the highest folder the user can reach.
 */
package com.ixtatec.insureexpert.im.file.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 文件浏览器：从存储根目录开始逐级浏览，点选一个文件后把它的路径放在 "EXTRA_DATA_PATH" 中返回。
 */
public class FileBrowserActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Only the text shown; the folder it leads to is stored in entries at the same position.
     */
    private static final String PARENT_ENTRY = "..";

    private File root;
    private File currentDir;
    /**
     * Lists the same rows, in the same order, as the adapter's labels.
     */
    private final List<File> entries = new ArrayList<>();

    private TextView pathView;
    private ArrayAdapter<String> adapter;

    /**
     * The caller gets RESULT_OK with "EXTRA_DATA_PATH" once a file is tapped; leaving from root
     * returns no data.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, FileBrowserActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_browser);
        setTitleText("选择文件");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        pathView = (TextView) findView(R.id.file_path_tv);
        ListView listView = (ListView) findView(R.id.file_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Browsing starts here, and showDir and onBackPressed never go above this folder.
        root = Environment.getExternalStorageDirectory();
        showDir(root);
    }

    /**
     * Lists dir with ".." first (except at the root), then folders, then files, each by name.
     */
    private void showDir(File dir) {
        currentDir = dir;
        pathView.setText(dir.getAbsolutePath());
        entries.clear();
        adapter.clear();
        // Root gets no ".." row. getParentFile is null at the top of the file system, so no row is
        // added there either.
        if (!dir.equals(root) && dir.getParentFile() != null) {
            entries.add(dir.getParentFile());
            adapter.add(PARENT_ENTRY);
        }
        // listFiles returns null for a folder it cannot read, which then shows only the ".." row.
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // Folders sort before files, and names of the same kind compare
                    // case-insensitively: "Docs/" comes before "a.txt", and "b.pdf" before
                    // "C.doc".
                    if (a.isDirectory() != b.isDirectory()) {
                        return a.isDirectory() ? -1 : 1;
                    }
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
            for (File file : files) {
                // Hidden files are left out of both lists, so the positions still line up.
                if (file.isHidden()) {
                    continue;
                }
                entries.add(file);
                adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Safe to index, because showDir adds to entries and the adapter in step.
        File file = entries.get(position);
        if (file.isDirectory()) {
            showDir(file);
        } else {
            Intent data = new Intent();
            data.putExtra("EXTRA_DATA_PATH", file.getAbsolutePath());
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Back goes up one folder; at the root it leaves without a result.
     */
    @Override
    public void onBackPressed() {
        // Does the same as tapping the ".." row, stopping at root.
        if (currentDir != null && !currentDir.equals(root) && currentDir.getParentFile() != null) {
            showDir(currentDir.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
