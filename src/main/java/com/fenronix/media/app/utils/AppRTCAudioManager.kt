/*
 * Keeps the system audio in communication mode for the length of a meeting and picks the output
 * route from whether a wired headset is plugged in. start records the previous mode, speaker-phone
 * and microphone-mute state, then registers a headset-plug receiver. Each plug change, and start
 * itself, runs updateAudioDeviceState, which switches the speaker phone and tells the one
 * AudioManagerEvents listener when the route or the device set changed. stop undoes this and
 * resets the state, so a later start reports afresh. The running flag makes a second start or a
 * second stop do nothing.
 */
package com.fenronix.media.app.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.util.Log

/**
 * Audio routing for a call: puts the system audio in communication mode while the meeting runs,
 * follows the wired headset and routes the voice to the headset, the speaker phone or the
 * earpiece; restores the previous audio state on [stop].
 */
class AppRTCAudioManager private constructor(private val context: Context) {

    enum class AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, NONE }

    interface AudioManagerEvents {
        fun onAudioDeviceChanged(selectedAudioDevice: AudioDevice?, availableAudioDevices: Set<AudioDevice>)
    }

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var events: AudioManagerEvents? = null
    private var running = false
    private var savedAudioMode = AudioManager.MODE_INVALID
    private var savedIsMicrophoneMute = false
    private var hasWiredHeadset = false
    private var selectedAudioDevice: AudioDevice = AudioDevice.NONE
    private var audioDevices: Set<AudioDevice> = emptySet()

    /** Whether the speaker phone was on before [start]; restored by [stop]. */
    var savedIsSpeakerPhoneOn = false
        private set

    private val wiredHeadsetReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // ACTION_HEADSET_PLUG is a sticky broadcast, so this can run right after registration
            // with the current state, as well as on each later plug or unplug.
            hasWiredHeadset = intent.getIntExtra("state", 0) == 1
            updateAudioDeviceState()
        }
    }

    fun start(audioManagerEvents: AudioManagerEvents) {
        if (running) return
        running = true
        events = audioManagerEvents
        savedAudioMode = audioManager.mode
        savedIsSpeakerPhoneOn = audioManager.isSpeakerphoneOn
        savedIsMicrophoneMute = audioManager.isMicrophoneMute
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager.isMicrophoneMute = false
        hasWiredHeadset = audioManager.isWiredHeadsetOn
        context.registerReceiver(wiredHeadsetReceiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))
        updateAudioDeviceState()
        Log.d(TAG, "start() selected=$selectedAudioDevice available=$audioDevices")
    }

    fun stop() {
        if (!running) return
        running = false
        try {
            context.unregisterReceiver(wiredHeadsetReceiver)
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "stop() receiver was not registered")
        }
        // Puts back the speaker-phone, mute and mode values read in start, with the mode restored
        // last.
        audioManager.isSpeakerphoneOn = savedIsSpeakerPhoneOn
        audioManager.isMicrophoneMute = savedIsMicrophoneMute
        audioManager.mode = savedAudioMode
        events = null
        // Resetting to NONE and the empty set makes the next start's update count as a change, so
        // a new listener always gets a first report.
        selectedAudioDevice = AudioDevice.NONE
        audioDevices = emptySet()
    }

    fun getSelectedAudioDevice(): AudioDevice = selectedAudioDevice

    fun setSpeakerphoneOn(on: Boolean) {
        if (audioManager.isSpeakerphoneOn != on) audioManager.isSpeakerphoneOn = on
    }

    private fun hasEarpiece(): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

    /**
     * Example: with no headset on a device with telephony, the set is {SPEAKER_PHONE, EARPIECE},
     * SPEAKER_PHONE is selected and the speaker is turned on; plugging in a headset gives
     * {WIRED_HEADSET}, selects it and turns the speaker off. EARPIECE is only ever listed, never
     * selected here.
     */
    private fun updateAudioDeviceState() {
        val devices = LinkedHashSet<AudioDevice>()
        if (hasWiredHeadset) {
            devices.add(AudioDevice.WIRED_HEADSET)
        } else {
            devices.add(AudioDevice.SPEAKER_PHONE)
            if (hasEarpiece()) devices.add(AudioDevice.EARPIECE)
        }
        // A plugged headset takes the voice; otherwise a meeting plays on the speaker phone.
        val selected = if (hasWiredHeadset) AudioDevice.WIRED_HEADSET else AudioDevice.SPEAKER_PHONE
        setSpeakerphoneOn(selected == AudioDevice.SPEAKER_PHONE)
        val changed = selected != selectedAudioDevice || devices != audioDevices
        selectedAudioDevice = selected
        audioDevices = devices
        if (changed) events?.onAudioDeviceChanged(selectedAudioDevice, audioDevices)
    }

    companion object {
        private const val TAG = "AppRTCAudioManager"

        @JvmStatic
        fun create(context: Context): AppRTCAudioManager = AppRTCAudioManager(context)
    }
}
