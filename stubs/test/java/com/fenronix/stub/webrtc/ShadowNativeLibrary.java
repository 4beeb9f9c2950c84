// Stands in for WebRTC's native library (libjingle_peerconnection_so) in the Robolectric host:
// the library counts as loaded without System.loadLibrary, so PeerConnectionFactory.initialize runs.
package com.fenronix.stub.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.NativeLibraryLoader;

@Implements(className = "org.webrtc.NativeLibrary", isInAndroidSdk = false)
public class ShadowNativeLibrary {
  @Implementation
  protected static void initialize(NativeLibraryLoader loader, String libraryName) throws ClassNotFoundException {
    Class<?> nativeLibrary =
        Class.forName("org.webrtc.NativeLibrary", false, ShadowNativeLibrary.class.getClassLoader());
    // The real initialize calls loader.load first; this skips it.
    ReflectionHelpers.setStaticField(nativeLibrary, "libraryLoaded", true);
  }
}
