// Stands in for the audio hardware (the native side of android.media.AudioSystem) in the Robolectric
// host: its primary output runs at 48 kHz as a phone's does, so AudioManager's OUTPUT_SAMPLE_RATE
// property (which WebRTC's audio device module takes as its rate) answers as on a device. Robolectric's
// ShadowAudioSystem answers the rest.
package com.fenronix.stub.webrtc;

import android.media.AudioSystem;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioSystem;

@Implements(value = AudioSystem.class, isInAndroidSdk = false)
public class ShadowPrimaryAudioOutput extends ShadowAudioSystem {
  @Implementation
  protected static int getPrimaryOutputSamplingRate() {
    return 48000;
  }
}
