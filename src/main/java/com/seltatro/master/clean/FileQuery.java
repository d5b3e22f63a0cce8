package com.seltatro.master.clean;

import android.content.Context;

import java.util.List;
import java.util.Map;

public interface FileQuery {
    List<AppInfo2> queryFiles(Context context);

    List<AppInfo2> filterFiles(Context context, Map<Integer, AppInfo2> duplicates);

    Map<String, AppInfo2> groupFilesByName(Context context);

    void deleteFiles(Context context, List<AppInfo2> newVideo) throws Exception;
}
