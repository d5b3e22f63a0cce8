/*
 * Binds a list of AppRecord entries to rows of the item_app_lock layout, each showing an icon, a
 * label, a recommendation line and a lock icon. getView reuses rows through an AppLockViewHolder
 * kept as the view tag, and attaches a new LockClickListener on every bind. That listener reads
 * this adapter's package-private fields (context, checker, protectedText, listener) and calls
 * updateLabel, so those fields are state shared with it. setListener must be called before taps do
 * anything, because the click handler returns early while listener is null.
 */
package com.seltatro.master.clean.applock;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltatro.master.clean.R;
import com.seltatro.master.clean.LockPolicy;
import com.seltatro.master.clean.LockUtils;
import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.ForegroundAppDetector;
import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * List adapter for apps that can be locked.
 */
public final class AppLockAdapter extends BaseAdapter {

    @Override
    public final Object getItem(final int index) {
        return this.getItemAt(index);
    }

    /**
     * A null list becomes an empty list, so getCount and getItemAt never hit null. A non-null list
     * is kept by reference, not copied.
     */
    public AppLockAdapter(final Context context, final List<AppRecord> list) {
        super();
        this.context = context;
        if (list != null) {
            this.items = list;
        } else {
            this.items = new ArrayList<AppRecord>();
        }

        this.protectedPackages = SecurePrefs.init(this.context).getSet(AppConfig.KEY_PROTECTED_PACKAGES);
        Resources res = this.context.getResources();
        this.protectedText = res.getString(R.string.lock_protected);
        this.addLockedText = res.getString(R.string.add_locked);
        // checker is held as a LockPolicy, and both getView and LockClickListener ask it isEnabled
        // before showing a row as protected.
        this.checker = new ForegroundAppDetector();
        this.prefs = SecurePrefs.init(this.context);
    }

    Context context;

    LockPolicy checker;

    private List<AppRecord> items;

    LockChangeListener listener;

    private Set<String> protectedPackages;

    private SecurePrefs prefs;

    String protectedText;

    private String addLockedText;

    @Override
    public final int getCount() {
        return this.items.size();
    }

    private AppRecord getItemAt(final int index) {
        return this.items.get(index);
    }

    @Override
    public final long getItemId(final int index) {
        // The id is just the position, so ids change whenever the list order changes.
        return index;
    }

    @Override
    public final View getView(final int index, View convertView, final ViewGroup parent) {
        AppLockViewHolder holder;
        // When there is no recycled row, a new row is inflated and its four child views are cached
        // in the holder, so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_app_lock, null);
            holder = new AppLockViewHolder(this);
            holder.iconView = convertView.findViewById(R.id.item_app_lock_ivicon);
            holder.nameView = convertView.findViewById(R.id.item_app_lock_tvname);
            holder.recommendView = convertView.findViewById(R.id.item_app_lock_tvrecom);
            holder.lockView = convertView.findViewById(R.id.item_app_lock_ivlock);
            convertView.setTag(holder);
        } else {
            holder = (AppLockViewHolder) convertView.getTag();
        }

        AppRecord info = this.getItemAt(index);
        if (info != null) {
            Bitmap bitmap = info.getIcon();
            if (bitmap != null) {
                holder.iconView.setImageBitmap(bitmap);
            }

            holder.nameView.setText(info.getLabel());
            String packageName = info.getPackageName();
            // The label is set first for every row; the locked, enabled and supported case below
            // then replaces the text with protectedText.
            this.updateLabel(packageName, holder.recommendView);
            // A locked row shows the lock icon and protectedText only when checker.isEnabled and
            // LockUtils.isSupported both hold. If only isEnabled holds, it shows the unlock icon
            // with the normal label. If checker is disabled, neither the icon nor the text is
            // touched here.
            if (info.isLocked()) {
                if (this.checker.isEnabled(this.context)) {
                    if (LockUtils.isSupported()) {
                        holder.lockView.setImageResource(R.drawable.icon_lock);
                        holder.recommendView.setText(this.protectedText);
                        holder.recommendView.setVisibility(View.VISIBLE);
                    } else {
                        holder.lockView.setImageResource(R.drawable.icon_unlock);
                        this.updateLabel(packageName, holder.recommendView);
                    }
                }
            } else {
                holder.lockView.setImageResource(R.drawable.icon_unlock);

            }

            // Each bind makes a new listener that captures this row's record and holder, so a
            // recycled row never acts on the record it showed before.
            holder.lockView.setOnClickListener(new LockClickListener(this, info, holder));
        }

        return convertView;
    }

    /**
     * Shows addLockedText when the package name contains ADD_LOCKED_MARKER. Otherwise the view
     * becomes INVISIBLE, which keeps its space in the row.
     */
    final void updateLabel(final String packageName, final TextView recommendView) {
        if (StringUtils.containsString(packageName, AppConfig.ADD_LOCKED_MARKER)) {
            recommendView.setText(this.addLockedText);
            recommendView.setVisibility(View.VISIBLE);
        } else {
            recommendView.setVisibility(View.INVISIBLE);
        }

    }

    public final void setListener(final LockChangeListener listener) {
        this.listener = listener;
    }
}
