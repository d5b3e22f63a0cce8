/*
 * Shows a list of installed apps from which the user picks whitelist entries. Arguments give a
 * mode and the already selected package names; onCreateView shows a loading state and starts a
 * one-shot Timer task that scans apps off the UI thread. The results come back through the Handler
 * as message 1 with the list, or message 2 on failure, and each swaps in the list or an empty
 * message. Selection and confirm listeners call updateConfirmState to enable the confirm button
 * only while something is selected.
 */
package com.seltatro.master.clean;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;

/**
 * 白名单
 */
public final class WhitelistFragment extends Fragment implements Handler.Callback {
    private static final String ARG_MODE = new String(new byte[]{});
    private static final String ARG_SELECTED = new String(new byte[]{});

    /**
     * Package-private so the listener classes can reach it; cleared in onDestroy.
     */
    HashSet<String> pendingSet = new HashSet();

    /**
     * Value 1 selects the user-app error text and value 2 the system-app error text; any other
     * value leaves the empty text unchanged.
     */
    private int mode;

    /**
     * 已经选中了的应用包名Set
     */
    private HashSet<String> selectedSet;

    Drawable disabledBackground;
    Drawable enabledBackground;

    /**
     * 获取用户app失败后的提示语
     */
    private String myAppsError;
    /**
     * 获取系统app失败后的提示语
     */
    private String systemAppsError;

    private List<AppInfo> appList = new ArrayList();

    /**
     * 用于在后台获取应用列表的定时器
     */
    private Timer scanTimer;

    private ListView listView;
    ConstraintLayout confirmButtonLayout;

    private LinearLayout loadingLayout;

    private ProgressBar progressBar;

    private AppAdapter adapter;
    private ConstraintLayout emptyLayout;
    private View rootView;
    Handler handler;
    private TextView emptyText;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.mode = bundle.getInt(ARG_MODE);
            // Stays null when no arguments were set; the scan task then receives null.
            this.selectedSet = (HashSet) bundle.getSerializable(ARG_SELECTED);
        }

        Resources res = this.getActivity().getResources();
        this.disabledBackground = res.getDrawable(
                R.drawable.unclick_1_normal);
        this
                .enabledBackground = res.getDrawable(R.drawable.cleanup_selector);
        this.myAppsError = res.getString(R.string.get_myapps_failed);
        this.systemAppsError = res.getString(R.string.get_systemapps_failed);
        // Bound to this fragment as its callback, so messages from the scan task run handleMessage
        // on the thread that created the handler, here the UI thread.
        this.handler = new Handler(this);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is created again; onDestroyView
        // detaches it from its old parent so it can be added again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_add_whitelist, container, false);
        }
        loadingLayout = rootView.findViewById(R.id.frag_add_wl_linshow);
        listView = rootView.findViewById(R.id.frag_add_wl_listview);
        confirmButtonLayout = rootView.findViewById(R.id.frag_add_wl_cons);
        progressBar = rootView.findViewById(R.id.frag_add_wl_probar);
        emptyLayout = rootView.findViewById(R.id.con_empty);
        emptyText = rootView.findViewById(R.id.empty_tv);


        confirmButtonLayout.setOnClickListener(new WhitelistConfirmListener(this));
        FragmentActivity context = this.getActivity();
        HashSet<String> selectedSet = this.selectedSet;
        int mode = this.mode;

        // 初始化视图状态
        ViewUtils.show(loadingLayout);
        ViewUtils.hide(emptyLayout);
        ViewUtils.show(progressBar);
        ViewUtils.hide(listView);

        // Cancelling the previous timer first stops a recreated view from running two scans at
        // once.
        TimerUtils.cancel(this.scanTimer);
        this.scanTimer = new Timer();
        // Delay 0 means the scan starts at once on the timer's background thread.
        this.scanTimer.schedule(new WhitelistAppListTask(this, mode, context, selectedSet), 0L);
        return rootView;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.rootView != null) {
            // A view can have only one parent, so without this removal reusing rootView in a new
            // container would throw.
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeView(this.rootView);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Stops a pending scan and drops queued messages so that late results cannot touch views
        // after the fragment is gone.
        TimerUtils.cancel(this.scanTimer);
        // Clears the selection set taken from the arguments, which also empties it for any holder
        // of the same set object.
        CollectionUtils.clear(this.selectedSet);
        CollectionUtils.clear(this.pendingSet);
        CollectionUtils.clear(this.appList);
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void showEmptyMessage() {
        ViewUtils.hide(loadingLayout);
        ViewUtils.hide(listView);
        ViewUtils.hide(progressBar);
        ViewUtils.show(emptyLayout);


        if (mode == 1) {
            this.emptyText.setText(myAppsError);
        } else if (mode == 2) {
            this.emptyText.setText(systemAppsError);
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        boolean result = false;
        // Message 1 carries the scanned app list in obj; message 2 signals that the scan failed.
        switch (msg.what) {
            case 1: {

                TimerUtils.cancel(this.scanTimer);
                // The list is stored before the empty check, so a null or empty result still
                // replaces appList.
                this.appList = (List) msg.obj;
                List<AppInfo> appList = this.appList;
                if (CollectionUtils.isEmpty(appList)) {
                    this.showEmptyMessage();
                } else {
                    ViewUtils.show(loadingLayout);
                    ViewUtils.hide(emptyLayout);
                    ViewUtils.show(listView);
                    ViewUtils.hide(progressBar);
                    this.adapter = new AppAdapter(this.getActivity(), appList);
                    this.adapter.setListener(new WhitelistSelectionListener(this));
                    this.listView.setAdapter(this.adapter);
                }
                break;
            }
            case 2: {
                TimerUtils.cancel(this.scanTimer);
                this.showEmptyMessage();
                break;
            }
            default:

                break;
        }

        // Always false, so the Handler also calls its own handleMessage after this one.
        return result;
    }

    /**
     * Builds the fragment with its mode and selection in the arguments bundle so they are restored
     * when the system recreates it.
     */
    public static WhitelistFragment newInstance(int mode, HashSet<String> selectedSet) {
        WhitelistFragment whitelistFragment = new WhitelistFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        args.putSerializable(ARG_SELECTED, selectedSet);
        whitelistFragment.setArguments(args);
        return whitelistFragment;
    }

    /**
     * 根据是否有选中项切换确认按钮的可点击状态和背景
     */
    static void updateConfirmState(WhitelistFragment fragment, HashSet set) {
        // An empty set makes the confirm button unclickable with the disabled background; any
        // selection restores the enabled background and clicks.
        if (CollectionUtils.isEmpty(set)) {
            fragment.confirmButtonLayout.setClickable(false);
            fragment.confirmButtonLayout.setBackgroundDrawable(fragment.disabledBackground);
        } else {
            fragment.confirmButtonLayout.setClickable(true);
            fragment.confirmButtonLayout.setBackgroundDrawable(fragment.enabledBackground);
        }
    }
}
