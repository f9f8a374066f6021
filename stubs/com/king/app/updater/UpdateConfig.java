/*
 * Stand-in for AppUpdater's UpdateConfig (com.king.app.updater, not served by any registry here):
 * what DownloadService downloads and how, with the settings the app's code makes. It travels in
 * the service's Intent, hence Parcelable; DownloadService reads the fields.
 */
package com.king.app.updater;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateConfig implements Parcelable {
    public String url;
    public String path;
    public boolean showNotification = true;
    public boolean installApk = true;
    public int notificationId = 102;
    public boolean reDownload;
    public int reDownloads = 3;
    public boolean showPercentage = true;
    public long versionCode = -1;
    public boolean deleteCancelledApkFile = true;
    public boolean cancelDownload;

    public UpdateConfig() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The folder the file goes to; empty means the app's external downloads folder. */
    public String getPath() {
        return path;
    }

    /** Shows the download's progress in a notification. */
    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    /** Kept as set: installing the file is left to the app's UpdateCallback here. */
    public void setInstallApk(boolean installApk) {
        this.installApk = installApk;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    /** Tries a failed download again, up to reDownloads more times. */
    public void setReDownload(boolean reDownload) {
        this.reDownload = reDownload;
    }

    public void setReDownloads(int reDownloads) {
        this.reDownloads = reDownloads;
    }

    /** Adds the percentage to the notification. */
    public void setShowPercentage(boolean showPercentage) {
        this.showPercentage = showPercentage;
    }

    /** Kept as set: this stand-in downloads whatever version the url gives. */
    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    /** Deletes the partly downloaded file when the download is cancelled. */
    public void setDeleteCancelledApkFile(boolean deleteCancelledApkFile) {
        this.deleteCancelledApkFile = deleteCancelledApkFile;
    }

    /** Lets the user cancel the download by swiping its notification away. */
    public void setCancelDownload(boolean cancelDownload) {
        this.cancelDownload = cancelDownload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(path);
        dest.writeBooleanArray(new boolean[]{showNotification, installApk, reDownload, showPercentage, deleteCancelledApkFile, cancelDownload});
        dest.writeInt(notificationId);
        dest.writeInt(reDownloads);
        dest.writeLong(versionCode);
    }

    public static final Creator<UpdateConfig> CREATOR = new Creator<UpdateConfig>() {
        @Override
        public UpdateConfig createFromParcel(Parcel source) {
            UpdateConfig config = new UpdateConfig();
            config.url = source.readString();
            config.path = source.readString();
            boolean[] flags = new boolean[6];
            source.readBooleanArray(flags);
            config.showNotification = flags[0];
            config.installApk = flags[1];
            config.reDownload = flags[2];
            config.showPercentage = flags[3];
            config.deleteCancelledApkFile = flags[4];
            config.cancelDownload = flags[5];
            config.notificationId = source.readInt();
            config.reDownloads = source.readInt();
            config.versionCode = source.readLong();
            return config;
        }

        @Override
        public UpdateConfig[] newArray(int size) {
            return new UpdateConfig[size];
        }
    };
}
