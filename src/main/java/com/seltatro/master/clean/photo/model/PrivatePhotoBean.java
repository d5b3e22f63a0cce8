/*
 * Serializable record for one private photo: its source path, its encrypted-copy path, an optional
 * backup path, three time strings, a checked flag and raw bytes. Identity rests on the source and
 * encrypted paths only. hashCode uses the source path alone, so beans that are equal always hash
 * alike. Two static comparators sort lists newest first, either by edit date or by encrypted time,
 * comparing the strings directly.
 */
package com.seltatro.master.clean.photo.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Comparator;

public class PrivatePhotoBean implements Serializable{

    /**
     * Derived from the class-name string hash, widened from int to long. Renaming the class
     * changes this value and so breaks reading of previously serialized beans.
     */
    public static final long serialVersionUID = PrivatePhotoBean.class.getName().hashCode();

    private String sourcePhotoPath; // 原始路径

    public String getSourcePhotoPath() {
        return sourcePhotoPath;
    }

    public void setSourcePhotoPath(final String sourcePhotoPath) {
        this.sourcePhotoPath = sourcePhotoPath;
    }

    private String encryptedPhotoPath; // 保险箱中的路径

    public String getEncryptedPhotoPath() {
        return encryptedPhotoPath;
    }

    public void setEncryptedPhotoPath(String encryptedPhotoPath) {
        this.encryptedPhotoPath = encryptedPhotoPath;
    }

    private String backupPhotoPath; // 备份路径

    public String getBackupPhotoPath() {
        return backupPhotoPath;
    }

    public void setBackupPhotoPath(String backupPhotoPath) {
        this.backupPhotoPath = backupPhotoPath;
    }

    /**
     * sDescOrder compares this field as a plain string.
     */
    private String eDate; // 编辑时间（用来排序）

    public String geteDate() {
        return eDate;
    }

    public void seteDate(String eDate) {
        this.eDate = eDate;
    }

    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * sDescOrder2 compares this field as a plain string.
     */
    private String encryptedTime;

    public String getEncryptedTime() {
        return encryptedTime;
    }

    public void setEncryptedTime(String encryptedTime) {
        this.encryptedTime = encryptedTime;
    }

    /**
     * Selection state is left out of equals and hashCode, so checking a bean does not change its
     * identity.
     */
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    private byte[] data;

    /**
     * Returns the stored array itself, so changes made by the caller show in the bean.
     */
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * Backup path and times stay null; both comparators return 0 for such beans.
     */
    public PrivatePhotoBean(final String sourcePhotoPath, final String encryptedPhotoPath) {
        this.sourcePhotoPath = sourcePhotoPath;
        this.encryptedPhotoPath = encryptedPhotoPath;
    }

    public PrivatePhotoBean(final String sourcePhotoPath, final String encryptedPhotoPath, final String backupPhotoPath) {
        this.sourcePhotoPath = sourcePhotoPath;
        this.encryptedPhotoPath = encryptedPhotoPath;
        this.backupPhotoPath = backupPhotoPath;
    }

    public PrivatePhotoBean(final String sourcePhotoPath, final String encryptedPhotoPath, final String backupPhotoPath, final String eDate, final String createTime, final String encryptedTime) {
        this.sourcePhotoPath = sourcePhotoPath;
        this.encryptedPhotoPath = encryptedPhotoPath;
        this.backupPhotoPath = backupPhotoPath;
        this.eDate = eDate;
        this.createTime = createTime;
        this.encryptedTime = encryptedTime;
    }

    @Override
    public String toString() {
        final String str = new String(new byte[]{});
        return String.format(str, new Object[]{sourcePhotoPath, encryptedPhotoPath, backupPhotoPath, eDate, createTime, encryptedTime});
    }

    @Override
    public boolean equals(Object o) {
        boolean check = false;
        if (o == null) {
            check = false;
        } else if (o == this) {
            check = true;
        } else if (o instanceof PrivatePhotoBean) {
            PrivatePhotoBean photo = (PrivatePhotoBean) o;
            // Checked and data are ignored here, so two beans that point at the same source and
            // encrypted files are equal even if their bytes differ.
            check = TextUtils.equals(sourcePhotoPath, photo.getSourcePhotoPath()) && TextUtils.equals(encryptedPhotoPath, photo.getEncryptedPhotoPath());
        }
        return check;
    }

    @Override
    public int hashCode() {
        // A null source path falls back to the class-name hash; beans whose encrypted paths differ
        // then share a hash without being equal.
        int result = sourcePhotoPath != null ? sourcePhotoPath.hashCode() : PrivatePhotoBean.class.getName().hashCode();
        result = 31 * result + 1000;
        return result;
    }

    /**
     * Collections.sort with this puts the newest edit date first. For dates "2024" and "2023",
     * "2023".compareTo("2024") is negative, so the "2024" bean leads.
     */
    public static final Comparator<PrivatePhotoBean> sDescOrder = new EditDateComparator();

    public static final Comparator<PrivatePhotoBean> sDescOrder2 = new EncryptedTimeComparator();
}
