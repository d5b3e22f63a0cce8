package com.seltatro.master.clean;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;


import java.util.ArrayList;

public final class PhotoChooserAdapter extends BaseAdapter {
    Activity activity;
    int mode;
    ArrayList<CleanItem> files;
    SelectionListener listener;

    @Override
    public final Object getItem(int position) {
        return getFile(position);
    }

    // 构造函数，初始化Activity，文件列表和模式
    public PhotoChooserAdapter(Activity activity, ArrayList<CleanItem> files, int mode) {
        this.activity = activity;
        
        if (files == null) {
            this.files = new ArrayList<>();
        } else {
            this.files = files;
        }
        
        this.mode = mode;
    }

    // 获取适配器中项目的数量
    @Override
    public final int getCount() {
        return files.size();
    }

    // 根据位置获取文件对象
    private CleanItem getFile(int position) {
        return files.get(position);
    }

    // 获取项目的唯一ID
    @Override
    public final long getItemId(int position) {
        return position;
    }

    // 获取项目的视图
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RowViewHolder holder;
        
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_ppchooise_detail, null);
            holder = new RowViewHolder(this, (byte) 0);
            holder.image = convertView.findViewById(R.id.item_ppchooise_ivphoto);
            holder.checkBox = convertView.findViewById(R.id.item_ppchooise__checkbox);
            convertView.setTag(holder);
        } else {
            holder = (RowViewHolder) convertView.getTag();
        }
        
        CleanItem file = getFile(position);
        if (file != null) {
            String imagePath = file.getName();
            if (!StringUtils.isEmpty(imagePath)) {
                GlideRequestBuilder.with(activity).load(imagePath).into(holder.image);
            }
            
            holder.image.setOnClickListener(new PhotoChooserImageClickListener(this, position));
            holder.checkBox.setChecked(file.isSelected());
            holder.checkBox.setOnClickListener(new PhotoChooserCheckListener(this, holder, file));
        }
        
        return convertView;
    }

    // 设置选择变化的监听器
    public final void setListener(SelectionListener selectionListener) {
        listener = selectionListener;
    }
}
