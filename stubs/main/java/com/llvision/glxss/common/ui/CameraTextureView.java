// Stands in for the LLVision Glass3 SDK (vendor AAR, not served); no glasses are ever connected here.
package com.llvision.glxss.common.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * A texture view the camera preview is drawn into.
 */
public class CameraTextureView extends TextureView {
    public CameraTextureView(Context context) {
        super(context);
    }

    public CameraTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A surface on the view's texture, or null while the texture isn't ready.
     */
    public Surface getSurface() {
        SurfaceTexture texture = getSurfaceTexture();
        return texture == null ? null : new Surface(texture);
    }
}
