package com.fenronix.khbuilib.ui.wm

/**
 * Speech recognition events from [SpeechManager]: start/stop completion with the task result, and
 * the partial ([onRecognizing]) and final ([onRecognized]) text.
 */
interface OnCompletedListener<T> {
    fun onStartCompleted(taskResult: T)

    fun onStopCompleted(taskResult: T)

    /**
     * The partial text may still change; only [onRecognized] delivers the final text.
     */
    fun onRecognizing(result: String)

    fun onRecognized(result: String)
}
