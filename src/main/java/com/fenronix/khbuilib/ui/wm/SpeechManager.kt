/*
 * Runs continuous speech recognition through one shared instance: audio comes from a pull-stream
 * callback, and interim and final text go to a listener. Call setMicrophoneStream before start,
 * because init reads that callback when it builds the audio config. start stops any running
 * session, rebuilds the recognizer in init, then waits for the start future on a shared cached
 * pool before reporting onStartCompleted. stop reports onStopCompleted from the same pool, and the
 * previous recognizer and audio config are closed there once its stop future has finished.
 */
package com.fenronix.khbuilib.ui.wm

import com.microsoft.cognitiveservices.speech.SpeechConfig
import com.microsoft.cognitiveservices.speech.SpeechRecognizer
import com.microsoft.cognitiveservices.speech.audio.AudioConfig
import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStreamCallback
import com.microsoft.cognitiveservices.speech.util.EventHandler
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class SpeechManager private constructor() {

    private val SpeechSubscriptionKey = "YOUR_SPEECH_SUBSCRIPTION_KEY"
    private val SpeechRegion = "eastasia"

    /**
     * This is assigned only after the config is created, so it holds the last language that built
     * a config.
     */
    var speechRecognitionLanguage = ""

    /**
     * Pool threads write this and start reads it. It turns true before the start future completes
     * and false before the stop future completes.
     */
    @Volatile
    var isRunning = false

    private var reco: SpeechRecognizer? = null

    private var mOnCompletedListener: OnCompletedListener<Void?>? = null
    private var mPullAudioInputStreamCallback: PullAudioInputStreamCallback? = null

    private var audioInput: AudioConfig? = null
    private var stopFuture: Future<Void>? = null

    /**
     * If creating the config throws, the message is printed and the existing recognizer, audio
     * config and listeners stay as they were.
     */
    private fun init(language: String) {
        val config: SpeechConfig
        try {
            config =
                SpeechConfig.fromSubscription(SpeechSubscriptionKey, SpeechRegion)
            speechRecognitionLanguage = language
            config.speechRecognitionLanguage = language
        } catch (ex: Exception) {
            println(ex.message)
            return
        }

        // A recognizer refuses to close while its stop is still running, so the old one is closed
        // on the executor once that stop has finished.
        val oldReco = reco
        val oldAudio = audioInput
        val oldStop = stopFuture
        // runCatching lets the close calls run even when the old stop failed. If stop was never
        // called, oldStop is null and the old objects are closed at once.
        s_executorService.submit { runCatching { oldStop?.get() }; oldReco?.close(); oldAudio?.close() }
        // Audio is pulled from the callback set via setMicrophoneStream
        audioInput = AudioConfig.fromStreamInput(createMicrophoneStream())
        reco = SpeechRecognizer(config, audioInput)

        // The recognizing event carries interim text for the current phrase; the recognized event
        // below carries the final text.
        reco?.recognizing?.addEventListener(EventHandler { _, e ->
            val content = e.result.text
            mOnCompletedListener?.onRecognizing(content)
        })
        reco?.recognized?.addEventListener(EventHandler { _, e ->
            val content = e.result.text
            mOnCompletedListener?.onRecognized(content)
        })
    }

    /**
     * stop captures the current listener before it is replaced here, so a stop forced by a restart
     * still reports to the previous listener.
     */
    fun start(completedListener: OnCompletedListener<Void?>, language: String) {
        if (isRunning) {
            stop()
        }
        mOnCompletedListener = completedListener

        init(language)

        // If no recognizer was ever built, nothing starts and no callback fires.
        val future = reco?.startContinuousRecognitionAsync()

        future?.let {
            s_executorService.submit {
                isRunning = true
                val fu = future.get()
                mOnCompletedListener?.onStartCompleted(fu)
            }
        }
    }

    fun setMicrophoneStream(pullAudioInputStreamCallback: PullAudioInputStreamCallback) {
        mPullAudioInputStreamCallback = pullAudioInputStreamCallback
    }

    fun stop() {
        if (reco == null) {
            return
        }
        val future = reco?.stopContinuousRecognitionAsync()
        // Kept so the next init can wait on this stop before closing this recognizer.
        stopFuture = future
        val listener = mOnCompletedListener
        // With no listener, no task is submitted, so isRunning is not reset here.
        if (future != null && listener != null) {
            s_executorService.submit {
                isRunning = false
                val fu = future.get()
                listener.onStopCompleted(fu)
            }
        }
    }

    /**
     * Returns null if setMicrophoneStream has not been called yet.
     */
    private fun createMicrophoneStream(): PullAudioInputStreamCallback? {
        return mPullAudioInputStreamCallback
    }

    companion object {
        /**
         * The JvmName rename keeps this property getter from clashing with the getInstance
         * function below, which Java callers use.
         */
        @get:JvmName("instanceValue")
        val instance: SpeechManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SpeechManager()
        }

        @JvmStatic
        fun getInstance(): SpeechManager = instance

        /**
         * A cached pool, so each blocking future.get() wait runs on its own thread.
         */
        private var s_executorService: ExecutorService = Executors.newCachedThreadPool()
    }
}
