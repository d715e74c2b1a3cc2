package com.jaldeto.hire.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;

/**
 * Opens the installer for the app update once DownloadManager has finished downloading it into
 * apkFile. Installing needs the REQUEST_INSTALL_PACKAGES permission.
 */
public class DownloadBroadcast extends BroadcastReceiver {
    private final File apkFile;

    public DownloadBroadcast(File apkFile) {
        this.apkFile = apkFile;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction()) || !apkFile.isFile()) {
            return;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A file:// uri may not leave the app; DownloadManager hands out a readable content uri.
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            uri = manager.getUriForDownloadedFile(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
        } else {
            uri = Uri.fromFile(apkFile);
        }
        if (uri == null) {
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }
}
