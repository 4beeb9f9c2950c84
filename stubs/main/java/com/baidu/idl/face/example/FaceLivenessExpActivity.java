// Stands in for the sample module of the Baidu face SDK (com.baidu.idl.face.example, shipped with the
// licensed SDK, not served): only the members the project uses.
package com.baidu.idl.face.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;

/**
 * The sample's liveness capture (the actions of ExampleApplication.livenessList). It needs an initialised SDK; without one it shows that the SDK is not
 * initialised and captures nothing.
 */
public class FaceLivenessExpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        if (!FaceSDKManager.getInstance().isInitialized()) {
            text.setText("人脸SDK未初始化");
        }
        setContentView(text);
    }
}
