// Stands in for the LLVision Glass3 SDK (vendor AAR, not served); no glasses are ever connected here.
package com.llvision.glass3.platform.base;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Asks for the camera permission when the screen starts and calls onPermissionAccepted once it is
 * granted (isAgainRequest: granted only after asking).
 */
public abstract class BasePermissionActivity extends AppCompatActivity {
    private static final int REQUEST_PERMISSION = 1;
    private boolean accepted;

    protected abstract void onPermissionAccepted(boolean isAgainRequest);

    @Override
    protected void onStart() {
        super.onStart();
        if (accepted) {
            return;
        }
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            accepted = true;
            onPermissionAccepted(false);
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            accepted = true;
            onPermissionAccepted(true);
        }
    }
}
