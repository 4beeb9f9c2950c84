// Stands in for WebRTC's native library (libjingle_peerconnection_so) in the Robolectric host:
// the direct buffers its Java classes (JavaI420Buffer and the like) ask the native side for.
package com.fenronix.stub.webrtc;

import java.nio.ByteBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.JniCommon;

@Implements(value = JniCommon.class, isInAndroidSdk = false)
public class ShadowJniCommon {
  @Implementation
  protected static ByteBuffer nativeAllocateByteBuffer(int size) {
    return ByteBuffer.allocateDirect(size);
  }
}
