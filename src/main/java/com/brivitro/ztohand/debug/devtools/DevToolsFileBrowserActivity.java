package com.brivitro.ztohand.debug.devtools;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivitro.base.ui.ZZTActivity;
import com.evrovel.zto.sys.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 调试：浏览应用自己的文件（数据目录），点目录进入，返回键回上一级
 */
public class DevToolsFileBrowserActivity extends ZZTActivity {

    private final List<File> files = new ArrayList<>();
    private FileListAdapter adapter;
    private TextView pathView;
    private File root;
    private File current;

    @Override
    public int getContentViewId() {
        return R.layout.activity_devtools_file_browser;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initTitleBar("文件浏览");
        pathView = findViewById(R.id.tv_current_path);
        ListView listView = findViewById(R.id.lv_files);
        adapter = new FileListAdapter(this, R.layout.item_devtools_file, files);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = files.get(position);
                if (file.isDirectory()) {
                    open(file);
                }
            }
        });
        root = getFilesDir().getParentFile();
        open(root);
    }

    final void open(File dir) {
        current = dir;
        pathView.setText(dir.getAbsolutePath());
        files.clear();
        File[] children = dir.listFiles();
        if (children != null) {
            files.addAll(Arrays.asList(children));
            Collections.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
                    ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        if (current != null && !current.equals(root) && current.getParentFile() != null) {
            open(current.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
