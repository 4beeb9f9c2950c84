// Stands in for WebRTC's native library (libjingle_peerconnection_so) in the Robolectric host:
// the direct buffers its Java classes (JavaI420Buffer and the like) ask the native side for, and
// the release of the audio device module the Java module holds.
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

  @Implementation
  protected static void nativeReleaseRef(long ref) {
    Object o = NativeObjects.get(ref);
    // Other refs are ignored; native code releases any ref.
    if (o instanceof NativeObjects.AudioDevice) ((NativeObjects.AudioDevice) o).release(ref);
  }
}
