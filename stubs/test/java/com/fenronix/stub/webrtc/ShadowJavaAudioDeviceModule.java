// Stands in for WebRTC's native library (libjingle_peerconnection_so) in the Robolectric host:
// the audio device module's native half. It keeps the Java recorder and player; while its
// factory's peer connections send audio it hands the recorder's SamplesReadyCallback silence.
package com.fenronix.stub.webrtc;

import android.content.Context;
import android.media.AudioManager;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.audio.JavaAudioDeviceModule;

@Implements(value = JavaAudioDeviceModule.class, isInAndroidSdk = false)
public class ShadowJavaAudioDeviceModule {
  @Implementation
  protected static long nativeCreateAudioDeviceModule(Context context, AudioManager audioManager,
      @ClassName("org.webrtc.audio.WebRtcAudioRecord") Object audioInput,
      @ClassName("org.webrtc.audio.WebRtcAudioTrack") Object audioOutput,
      int inputSampleRate, int outputSampleRate, boolean useStereoInput, boolean useStereoOutput) {
    // Output rate and stereo output are dropped; native code uses both.
    return NativeObjects.put(new NativeObjects.AudioDevice(audioInput, audioOutput, inputSampleRate, useStereoInput));
  }
}
