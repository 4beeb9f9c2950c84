package com.fenronix.media.app.listener

import com.fenronix.media.app.utils.AppRTCAudioManager

/**
 * Told when the audio output devices (speaker, earpiece, wired or Bluetooth headset) change.
 */
interface KHBDevicesListener {
    /**
     * The selected device may be null; the available set is never null.
     */
    fun onAudioDevicesChanged(
        selectedAudioDevice: AppRTCAudioManager.AudioDevice?,
        availableAudioDevices: Set<AppRTCAudioManager.AudioDevice>
    )
}
