package com.seltatro.master.clean;

import java.util.List;
import java.util.TreeMap;

public interface ResourceDecoder {

    /**
     * The TreeMap hands over its keys in sorted order.
     */
    public PhotoItem createEntry(SecurePrefs view,TreeMap<String, List<String>> moduleInfo);

    public int findIndex(List<PhotoItem> baseList);

}
