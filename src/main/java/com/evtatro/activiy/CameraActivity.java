package com.evtatro.activiy;

import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.ralnoren.khbkly.R;
import com.ralnoren.khbnew.base.BaseActivity;

import java.io.IOException;

/**
 * Preview of one camera of the camera list in the Pad settings; the "pos" extra is the camera's
 * index.
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {
    private Camera camera;
    private int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pad_camera);
        // Defaults to 0, the first camera, when the extra is missing.
        pos = getIntent().getIntExtra("pos", 0);
        ((TextView) findViewById(R.id.pad_camera_title)).setText(getString(R.string.pad_camera_title) + " 设备" + pos);
        findViewById(R.id.pad_camera_close).setOnClickListener(v -> finish());
        ((SurfaceView) findViewById(R.id.pad_camera_preview)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open throws a RuntimeException when the index is out of range or the camera
            // is busy. camera then stays null and releaseCamera does nothing.
            camera = Camera.open(pos);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e("CameraActivity", "preview of camera " + pos + " failed", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        // releaseCamera can run twice, after surfaceDestroyed and again here. The second call is a
        // no-op.
        releaseCamera();
        super.onDestroy();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Clearing the field is what makes a repeated release a no-op.
            camera = null;
        }
    }
}
