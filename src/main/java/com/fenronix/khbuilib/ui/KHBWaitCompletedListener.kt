/*
 * Implements the completion callbacks for the wait screen, and only writes debug lines through the
 * activity's logger: start and stop completion, plus each partial and final recognition result
 * string.
 */
package com.fenronix.khbuilib.ui

import com.fenronix.khbuilib.ui.wm.OnCompletedListener

class KHBWaitCompletedListener(
    private val activity: KHBWaitActivity
): OnCompletedListener<Void?> {

    override fun onStartCompleted(taskResult: Void?) {
        activity.logger.debug("OnCompletedListener start")
    }

    override fun onStopCompleted(taskResult: Void?) {
        activity.logger.debug("OnCompletedListener stop")
    }

    override fun onRecognizing(result: String) {
        activity.logger.debug("OnCompletedListener onRecognizing result = $result")
    }

    override fun onRecognized(result: String) {
        activity.logger.debug("OnCompletedListener onRecognized result = $result")
    }
}
