/*
 * Bottom-anchored, full-width dialog that shows the available watermarks in a horizontal list. All
 * setup happens in the constructor: it styles the window, fills a RecyclerView from
 * WaterMarkManager with a preselected index, makes the down arrow dismiss the dialog, and
 * subscribes to the event bus. An EmptyEvent dismisses the dialog. When the activity is destroyed,
 * the adapter is unbound, detached from the list and unsubscribed from the bus.
 */
package com.kwai.mv.edit.watermark.dialog;

import app.res.LayoutIds;
import app.res.StyleRes;
import app.res.ViewIds;
import app.watermark.WaterMarkManager;
import app.watermark.event.EmptyEvent;
import app.watermark.ui.DismissClickListener;
import app.watermark.ui.WaterMarkAdapter;
import app.ui.adapter.decoration.ItemSpacingDecoration;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class WaterMarkFunctionDialog extends Dialog {

    public RecyclerView recyclerView;
    public View downArrow;
    /**
     * Fixed at construction and passed only to the adapter; nothing here updates it afterwards.
     */
    public int selectedIndex;
    public AppCompatActivity activity;
    public WaterMarkAdapter adapter;

    public WaterMarkFunctionDialog(AppCompatActivity activity, int selectedIndex) {
        super(activity, StyleRes.watermarkDialog);
        this.activity = activity;
        this.selectedIndex = selectedIndex;
        final Window window = getWindow();
        //取消dialog的边框
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置宽度占满屏幕
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        //取消dialog的背景
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        setContentView(LayoutIds.water_mark_dialog);
        // Bottom gravity together with the MATCH_PARENT width pins the dialog as a full-width
        // strip along the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        recyclerView = findViewById(ViewIds.dialog_recycler);
        downArrow = findViewById(ViewIds.down_arrow);

        LinearLayoutManager manager = new LinearLayoutManager(this.activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        adapter = new WaterMarkAdapter(this.selectedIndex);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(0, 11, 11, 40));
        WaterMarkManager waterMarkManager = WaterMarkManager.instance;
        // ensureLoaded() runs before the list is handed to the adapter.
        waterMarkManager.ensureLoaded();
        // The adapter is given the manager's list right after ensureLoaded.
        adapter.setItems(waterMarkManager.watermarks);
        downArrow.setOnClickListener(new DismissClickListener(this));
        // Registration is tied to the activity's lifetime, not to show and dismiss, so a dismissed
        // dialog still receives EmptyEvent until the activity is destroyed.
        EventBus.getDefault().register(this);
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                // The adapter is unbound and detached before unregistering, so no list callbacks
                // remain when the activity goes away.
                adapter.unbindAll();
                recyclerView.setAdapter(null);
                EventBus.getDefault().unregister(WaterMarkFunctionDialog.this);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmptyEvent event) {
        this.dismiss();
    }
}
