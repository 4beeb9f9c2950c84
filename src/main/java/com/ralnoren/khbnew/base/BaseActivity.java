package com.ralnoren.khbnew.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnoren.khbnew.utils.AppManager;

/**
 * Base of the app's own screens: keeps the activity as mContext for its subclasses and on
 * AppManager's stack while it lives.
 */
public class BaseActivity extends AppCompatActivity {
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Added after super.onCreate and removed before super.onDestroy, so AppManager holds the
        // activity only between those two calls.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * True only while the binding made in bindService(String) is held. It keeps the listener from
     * unbinding twice.
     */
    private boolean isBindService;
    private final ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ((DownloadService.DownloadBinder) service).getService().setOnProgressListener(progress -> {
                // 2 marks a finished download, -1 a failed one: release the service binding
                if ((progress == 2 || progress == -1) && isBindService) {
                    unbindService(downloadConnection);
                    isBindService = false;
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Downloads the update at url in DownloadService (the screens' update dialog).
     */
    protected void bindService(String url) {
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("download_url", url);
        // bindService returns false when the service cannot be bound. Then onServiceConnected
        // never runs and no unbind is attempted.
        isBindService = bindService(intent, downloadConnection, Context.BIND_AUTO_CREATE);
    }
}
