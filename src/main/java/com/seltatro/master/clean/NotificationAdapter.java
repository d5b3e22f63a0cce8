/*
 * Feeds a list view with notification rows, each showing an icon, title, text, date and a delete
 * area. getView reuses row views through a tagged holder and looks up icons through the
 * notification store by image path. Found bitmaps stay in an in-memory map for as long as the
 * adapter lives. setImageEnabled turns icon loading on or off. Each delete area's click handler
 * gets this adapter and that row's item.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NotificationAdapter extends BaseAdapter {

    private Context context;
    private List<NotificationItem> items;
    private NotificationStore notificationStore;
    private Map<String, Bitmap> bitmapCache;
    private boolean imageEnabled = true;

    public NotificationAdapter(Context context, List<NotificationItem> list) {
        this.context = context;
        setItemList(list);
        this.notificationStore = new NotificationStoreImpl();
        this.bitmapCache = new HashMap<>();
    }

    /**
     * A null list becomes an empty one, so getCount never fails; a non-null list is kept by
     * reference, not copied.
     */
    private void setItemList(List<NotificationItem> list) {
        if (list == null) {
            items = new ArrayList<>();
        } else {
            items = list;
        }
    }

    public final void setItems(List<NotificationItem> list) {
        setItemList(list);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    private NotificationItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so ids shift when earlier items are removed.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        NotificationViewHolder holder;
        // A fresh row is inflated and its holder stored as the view's tag; a recycled row brings
        // its holder back.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_notification_list, null);
            holder = new NotificationViewHolder();
            holder.icon = view.findViewById(R.id.item_noti_list_ivicon);
            holder.title = view.findViewById(R.id.item_noti_list_tvtitle);
            holder.content = view.findViewById(R.id.item_noti_list_tvcontent);
            holder.date = view.findViewById(R.id.item_noti_list_tvdate);
            holder.deleteArea = view.findViewById(R.id.item_noti_list_condel);
            view.setTag(holder);
        } else {
            holder = (NotificationViewHolder) view.getTag();
        }
        NotificationItem item = getItemAt(position);
        if (item != null) {
            String imagePath = item.getImagePath();
            String title = item.getTitle();
            String content = item.getContent();
            Bitmap bitmap = null;
            // Icons are fetched only for items with a path and only while images are enabled;
            // otherwise the default icon is shown.
            if (!StringUtils.isEmpty(imagePath) && imageEnabled) {
                // Only non-null bitmaps go into the map, so a hit always yields a bitmap, and a
                // lookup that found nothing is tried again on the next bind. Two items with the
                // same path share one lookup.
                if (bitmapCache.containsKey(imagePath)) {
                    bitmap = bitmapCache.get(imagePath);
                } else {
                    AppRecord iconInfo = notificationStore.getAppIconInfo(context, imagePath);
                    if (iconInfo != null) {
                        bitmap = iconInfo.getIcon();
                        if (bitmap != null) {
                            bitmapCache.put(imagePath, bitmap);
                        }
                    }
                }
            }
            // A row without a loaded icon shows the default one, not the icon of the item it showed
            // before; the same goes for the texts.
            if (bitmap != null)
                holder.icon.setImageBitmap(bitmap);
            else
                holder.icon.setImageResource(R.mipmap.ic_launcher);
            holder.title.setText(title);
            holder.content.setText(content);
            long itemTime = item.getDate();
            // A zero date counts as no date and shows nothing.
            if (itemTime != 0) {
                holder.date.setText(DateFormats.getDateFormat().format(itemTime));
            } else {
                holder.date.setText("");
            }
            // A new listener is set on every bind, so a recycled row acts on its current item, not
            // on an earlier one.
            holder.deleteArea.setOnClickListener(new ForwardingClickListener(this, item));
        }
        return view;
    }

    ItemRemoveCallback listener;

    public final void setListener(ItemRemoveCallback listener) {
        this.listener = listener;
    }

    /**
     * Turning images off does not redraw rows; it only stops loading for rows bound after the
     * change.
     */
    public final void setImageEnabled(boolean enabled) {
        this.imageEnabled = enabled;
        if (imageEnabled) {
            notifyDataSetChanged();
        }
    }

}
