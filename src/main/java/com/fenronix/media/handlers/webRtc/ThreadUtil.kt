/*
 * Runs submitted tasks one at a time, in order, on one shared background thread.
 */
package com.fenronix.media.handlers.webRtc

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadUtil {
  val executor: ExecutorService = Executors.newSingleThreadExecutor()

  fun runOnExecutor(runnable: Runnable) {
    executor.execute(runnable)
  }
}
