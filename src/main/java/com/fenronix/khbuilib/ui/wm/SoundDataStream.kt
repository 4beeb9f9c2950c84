package com.fenronix.khbuilib.ui.wm

import com.fenronix.media.Logger
import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStreamCallback

import java.util.concurrent.ArrayBlockingQueue

class SoundDataStream : PullAudioInputStreamCallback() {

    private val logger = Logger("SoundDataStream")

    /**
     * With capacity 1 the data is handed over one buffer at a time. putData runs on the audio
     * thread and must not wait for the recognizer: a chunk that finds the queue full is dropped.
     */
    private val mQueue = ArrayBlockingQueue<ByteArray>(1)

    /** The part of the last chunk that did not fit into the speech SDK's buffer. */
    private var pending: ByteArray? = null

    fun clear() {
        mQueue.clear()
        pending = null
    }

    fun putData(array: ByteArray) {
        logger.debug("putData = ${Thread.currentThread().name}")
        mQueue.offer(array)
    }

    override fun close() {
        mQueue.clear()
    }

    /**
     * This blocks until a chunk arrives. A chunk larger than the buffer the speech SDK passes in
     * is handed over in parts.
     */
    override fun read(byteArray: ByteArray?): Int {
        logger.debug("read = ${Thread.currentThread().name} mQueueSize = ${mQueue.size}")
        val take = pending ?: mQueue.take() ?: return 0
        val size = minOf(take.size, byteArray!!.size)
        System.arraycopy(take, 0, byteArray, 0, size)
        pending = if (size < take.size) take.copyOfRange(size, take.size) else null
        return size
    }

}
