// Stand-in for ZFile's file list screen (file-manager library, not served): lists a folder; a tapped folder opens, a tapped file is handed to the opener's block.
package com.zp.z_file.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zp.z_file.content.ZFileBean;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ZFileListActivity extends Activity {
    private static final String EXTRA_DIR = "zfile_dir";
    private static Function1<? super List<ZFileBean>, Unit> pending;
    private File[] files = new File[0];

    public static void start(Context ctx, String dirPath, Function1<? super List<ZFileBean>, Unit> onPicked) {
        pending = onPicked;
        ctx.startActivity(new Intent(ctx, ZFileListActivity.class).putExtra(EXTRA_DIR, dirPath));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] list = new File(getIntent().getStringExtra(EXTRA_DIR)).listFiles();
        if (list != null) files = list;
        Arrays.sort(files);
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) names[i] = files[i].getName();
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> open(files[position]));
        setContentView(listView);
    }

    private void open(File file) {
        if (file.isDirectory()) {
            startActivity(new Intent(this, ZFileListActivity.class).putExtra(EXTRA_DIR, file.getPath()));
            return;
        }
        if (pending != null) {
            pending.invoke(Collections.singletonList(new ZFileBean(file.getName(), file.getPath())));
        }
        finish();
    }
}
