/*
 * onBind starts at most one OkHttp download per service instance, streams the body to a file under
 * getFilesDir()/apk, and updates one notification as the percentage changes. OkHttp callbacks run
 * off the main thread, so report posts each progress value through mainHandler to the listener the
 * bound client set. finish clears the notification's progress bar and reports the end state. On
 * success install then hands the file to the package installer. onDestroy cancels a call that is
 * still running.
 */
package com.ralnoren.khbnew.base;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the update APK named by the "download_url" extra of the binding intent into the
 * app's files, shows the progress as a notification, and opens the installer when done.
 * Progress reported to the listener: 1 while downloading, 2 when finished, -1 on failure.
 */
public class DownloadService extends Service {
    private static final String TAG = "DownloadService";
    /** Folder under getFilesDir() holding the downloaded APKs. */
    public static final String APK_DIR = "apk";
    private static final String CHANNEL_ID = "download";
    private static final int NOTIFICATION_ID = 1001;

    private final DownloadBinder binder = new DownloadBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnProgressListener onProgressListener;
    /**
     * Non-null once a download has been enqueued. onBind checks it to avoid a second download, and
     * onDestroy uses it to cancel.
     */
    private Call call;

    public interface OnProgressListener {
        void onProgress(int progress);
    }

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        String url = intent.getStringExtra("download_url");
        // A later bind while a call exists gets the same binder with no new download. After a
        // malformed URL call stays null, so another bind tries again.
        if (url != null && !url.isEmpty() && call == null) {
            download(url);
        }
        return binder;
    }

    @Override
    public void onDestroy() {
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }

    private void download(String url) {
        File dir = new File(getFilesDir(), APK_DIR);
        dir.mkdirs();
        // The URL's file name is kept only if it ends in .apk. For example, …/app-2.apk is saved
        // as app-2.apk, while a path ending in /download becomes update.apk. FileOutputStream
        // overwrites a file of the same name.
        String name = Uri.parse(url).getLastPathSegment();
        File apk = new File(dir, name != null && name.endsWith(".apk") ? name : "update.apk");
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; older versions post the notification
        // without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载新版本")
                .setOnlyAlertOnce(true)
                .setProgress(100, 0, false);
        nm.notify(NOTIFICATION_ID, notification.build());

        Request request;
        try {
            // OkHttp rejects a URL it cannot parse with IllegalArgumentException. That is reported
            // as a failure before any call is created.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "bad download url: " + url);
            finish(nm, notification.setContentTitle("下载失败"), -1);
            return;
        }
        call = new OkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                Log.e(TAG, "download failed: " + e);
                finish(nm, notification.setContentTitle("下载失败"), -1);
            }

            @Override
            public void onResponse(Call c, Response response) {
                // try-with-resources closes the body on every path, including the non-2xx case,
                // which is thrown as IOException so the catch below handles it.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length.
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            // Example: 4,000,000 of 8,000,000 bytes gives 50. Multiplying before
                            // dividing keeps precision, and the long math avoids int overflow.
                            // With an unknown length the value stays 0 and the bar is shown as
                            // indeterminate.
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            // Notifying only when the value changes gives about one update per
                            // percent instead of one per 8 KB chunk.
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                nm.notify(NOTIFICATION_ID, notification.setProgress(100, percent, total <= 0).build());
                                report(1);
                            }
                        }
                    }
                    finish(nm, notification.setContentTitle("下载完成"), 2);
                    install(apk);
                } catch (IOException e) {
                    Log.e(TAG, "download failed: " + e);
                    // Removes the partial file so no broken APK stays under the apk folder.
                    apk.delete();
                    finish(nm, notification.setContentTitle("下载失败"), -1);
                }
            }
        });
    }

    private void finish(NotificationManager nm, NotificationCompat.Builder notification, int progress) {
        // setProgress(0, 0, false) removes the bar and leaves only the final title.
        nm.notify(NOTIFICATION_ID, notification.setProgress(0, 0, false).build());
        report(progress);
    }

    private void report(int progress) {
        // Posting to the main looper makes the listener run on the UI thread even when report is
        // called from OkHttp's callback thread.
        mainHandler.post(() -> {
            if (onProgressListener != null) {
                onProgressListener.onProgress(progress);
            }
        });
    }

    /**
     * Opens the package installer on the APK, shared through the app's FileProvider
     * (authority: package name + ".fileprovider").
     */
    private void install(File apk) {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        // The read grant lets the installer open the content URI. NEW_TASK is needed because a
        // Service has no activity task to start the installer in.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
