package com.fenronix.khbuilib.ui.wm

import com.fenronix.media.Logger
import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStreamCallback

import java.util.concurrent.ArrayBlockingQueue

class SoundDataStream : PullAudioInputStreamCallback() {

    private val logger = Logger("SoundDataStream")

    /**
     * With capacity 1, putData blocks until read has taken the previous chunk. This hands data
     * over one buffer at a time.
     */
    private val mQueue = ArrayBlockingQueue<ByteArray>(1)

    fun clear() {
        mQueue.clear()
    }

    fun putData(array: ByteArray) {
        logger.debug("putData = ${Thread.currentThread().name}")
        mQueue.put(array)
    }

    override fun close() {
        mQueue.clear()
    }

    /**
     * This blocks until a chunk arrives. The whole chunk is copied, so it must not be larger than
     * the buffer the speech SDK passes in.
     */
    override fun read(byteArray: ByteArray?): Int {
        logger.debug("read = ${Thread.currentThread().name} mQueueSize = ${mQueue.size}")
        val take = mQueue.take() ?: return 0
        System.arraycopy(take, 0, byteArray, 0, take.size)
        return take.size
    }

}
