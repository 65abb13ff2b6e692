/*
 * Connects a shared BoostManager to the boost screen through a main-looper Handler. The manager's
 * messages carry app lists or boost results, and the handler writes them into the count, memory
 * and result views. onCreate registers the handler and asks for the running apps. onDestroy
 * unregisters it. onResume resumes a boost left pending on an app's details page.
 */
package com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;
import com.lorvaria.cleaner.module.home.boost.view.BoostResultTextAnimView;

import java.util.ArrayList;

import unnamed.AssetReader;
import unnamed.BoostManager;

// The boost screen: running apps and their memory, a boost on a tap, then the result.
public class NewQuickenActivity extends Activity {
    public BoostManager manager;
    private TextView countView, memoryView;
    public BoostResultTextAnimView resultView;
    /**
     * Bound to the main looper, so the view updates below run on the UI thread whichever thread
     * sent the message.
     */
    private final Handler listener = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Both codes carry an ArrayList of BoostAppInfo in obj, and the screen shows its size
            // and its summed memory. The list must be non-null here, since size is called on it.
            if (msg.what == 30101 || msg.what == 30102) {
                ArrayList<BoostAppInfo> apps = (ArrayList<BoostAppInfo>) msg.obj;
                countView.setText(String.valueOf(apps.size()));
                memoryView.setText(AssetReader.formatFileSize(memoryOf(apps)));
            } else if (msg.what == 30201) {
                ArrayList<BoostAppInfo> killed = (ArrayList<BoostAppInfo>) msg.obj;
                // If killed is null, the manager's freedMemory is shown instead. Otherwise the sum
                // is used: for example, apps of 100 and 50 bytes show 150.
                long freed = killed != null ? memoryOf(killed) : manager.freedMemory;
                resultView.showResult(AssetReader.formatFileSize(freed));
                // After the result is shown, the running list is requested again.
                manager.refreshRunningApps(false);
            }
        }
    };

    /**
     * Adds getMemorySize over all apps; an empty list gives 0.
     */
    private static long memoryOf(ArrayList<BoostAppInfo> apps) {
        long sum = 0;
        for (BoostAppInfo app : apps) sum += app.getMemorySize();
        return sum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_quicken);
        countView = findViewById(R.id.tv_app_count);
        memoryView = findViewById(R.id.tv_app_memory);
        resultView = findViewById(R.id.boost_result);
        manager = BoostManager.getInstance(this);
        manager.addListener(listener);
        findViewById(R.id.btn_boost).setOnClickListener(v -> manager.startBoost(true));
        // Called after addListener so the handler is already registered when the first list
        // arrives.
        manager.refreshRunningApps(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from an unkillable app's details page: go on with the next one.
        if (manager.pendingApps != null && manager.pendingIndex >= 0) manager.startBoost(true);
    }

    @Override
    protected void onDestroy() {
        manager.removeListener(listener);
        super.onDestroy();
    }
}
