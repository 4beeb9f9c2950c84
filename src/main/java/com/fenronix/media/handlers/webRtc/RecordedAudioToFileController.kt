/*
 * Records WebRTC microphone samples to a file as either raw PCM or AMR-NB, and forwards a 16 kHz
 * copy of each chunk to a second callback. start() arms a recording, and the first chunk after it
 * opens the file. Each later chunk is decimated by 6 and then either written directly or fed
 * through a MediaCodec encoder whose output is drained into the same stream. stop() tears down the
 * encoder and stream, then deletes the file or reports it. All file and encoder state is shared
 * between the caller's thread and the executor, and every access to it is serialized on lock.
 */
package com.fenronix.media.handlers.webRtc

import android.media.AudioFormat
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Environment
import android.util.Log
import com.fenronix.media.app.listener.KHBAudioRecordCallback
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ExecutorService
import org.webrtc.audio.JavaAudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule.SamplesReadyCallback

/**
 * Implements [SamplesReadyCallback] by dumping the recorded audio samples to an output file.
 */
class RecordedAudioToFileController
/**
 * Construct a RecordedAudioToFileController using the provided [ExecutorService].
 */
(private val executor: ExecutorService) : SamplesReadyCallback {
    // Guarded by lock. start() sets it to true. stop(), an encoder setup failure, a file open
    // failure or an end-of-stream flag from the encoder set it to false, and queued chunks are
    // ignored while it is false.
    private var isRunning: Boolean = false
    private var savePath: String? = null
    // Opened lazily on the first chunk after start() and closed in stop(). The PCM bytes, or the
    // AMR header and encoded frames, all go into this one stream.
    private var rawAudioFileOutputStream: OutputStream? = null
    private var khbAudioRecordCallback: KHBAudioRecordCallback? = null
    // Serializes start/stop against the executor tasks, so the encoder and stream are never used
    // by two threads at once.
    private val lock = Any()
    private var mAudioFileExtension: AudioFileExtension? = null
    private var mSamplesReadyCallback: SamplesReadyCallback? = null
    private var mediaEncode: MediaCodec? = null
    // Presentation timestamp given to the encoder. It is advanced for each queued AMR chunk, and
    // stop() does not reset it.
    private var presTime: Long = 0
    private var audioBufferInfo: MediaCodec.BufferInfo? = null
    private var audioInputBuffers: Array<ByteBuffer>? = null
    private var audioOutputBuffers: Array<ByteBuffer>? = null
    private var fileSizeInBytes: Long = 0
    // Holds the start time in milliseconds after start(). stop() turns it into the elapsed time,
    // reports that to recordComplete, then zeroes it.
    private var mMediaDuration: Long = 0;

    init {
        Log.d(TAG, "RecordedAudioToFileController")
    }

    private fun isExternalStorageWritable(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    // Returns false on an empty path or unmounted storage. Path, extension and callback are
    // already stored before the storage check. No file is opened here, because opening waits for
    // the first chunk.
    fun start(path: String, extension: AudioFileExtension, khbAudioRecordCallback: KHBAudioRecordCallback): Boolean {
        Log.d(TAG, "start")
        if (path.isEmpty())
            return false;
        savePath = path;
        mAudioFileExtension = extension;
        this.khbAudioRecordCallback = khbAudioRecordCallback
        savePath = path
        if (!isExternalStorageWritable()) {
            Log.e(TAG, "Writing to external media is not possible")
            return false;
        }
        synchronized(lock) {
            isRunning = true;
            mMediaDuration = System.currentTimeMillis();
        }
        return true;
    }

    /**
     * Stops recording audio and releases the resources associated with this object.
     */
    fun stop(isSave: Boolean) {
        Log.d(TAG, "stop")
        // The order matters: the encoder is stopped and released, then the stream is closed, and
        // only then is the file deleted or reported. savePath!! requires a prior start() that
        // passed the empty-path check.
        synchronized(lock) {
            isRunning = false
            // Turns the start timestamp into a duration; for example, a start at 1000 and a stop
            // at 4500 give 3500 ms.
            mMediaDuration = System.currentTimeMillis() - mMediaDuration;
            if (mediaEncode != null) {
                try {
                    mediaEncode?.stop()
                    mediaEncode?.release()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                } finally {
                    mediaEncode = null
                }
            }
            if (rawAudioFileOutputStream != null) {
                try {
                    rawAudioFileOutputStream!!.close()
                } catch (e: IOException) {
                    Log.e(TAG, "Failed to close file with saved input audio: $e")
                }
                rawAudioFileOutputStream = null
            }
            fileSizeInBytes = 0

            // On discard, the partly written file at savePath is removed. On save, the listener
            // receives the path, the extension and the elapsed milliseconds.
            if (!isSave) {
                var file = File(savePath!!)
                if (file.exists() && file.isFile)
                    file.delete()
            } else {
                if (khbAudioRecordCallback != null) {
                    khbAudioRecordCallback?.recordComplete(savePath!!, mAudioFileExtension!!, mMediaDuration);
                }
            }
            // Clears the per-recording state, so the next start() has to supply a new path,
            // extension and listener.
            savePath = null;
            mAudioFileExtension = null;
            mMediaDuration = 0
            khbAudioRecordCallback = null;
        }
    }

    /**
     * Called when new audio samples are ready.
     */
    override fun onWebRtcAudioRecordSamplesReady(samples: JavaAudioDeviceModule.AudioSamples) {
        // Runs on the caller's thread, before the format check and outside the executor, so the
        // forwarded 16 kHz copy does not depend on isRunning.
        onWebRtcAudioRecordSamplesReady16000Hz(samples)
        // The native audio layer on Android should use 16-bit PCM format.
        if (samples.audioFormat != AudioFormat.ENCODING_PCM_16BIT) {
            Log.e(TAG, "Invalid audio format")
            return
        }
        // File work runs on the executor. Checking isRunning inside lock drops any chunk that was
        // queued before stop() but ran after it.
        executor.execute(Runnable {
            synchronized(lock) {
                if (!isRunning) {
                    return@Runnable
                }
                // Open the output file on the first callback.
                if (rawAudioFileOutputStream == null) {
                    openRawAudioOutputFile(samples.sampleRate, samples.channelCount)
                    fileSizeInBytes = 0
                }
                // After stop() the extension is null, so a late chunk falls into the empty branch
                // and writes nothing.
                when (mAudioFileExtension) {
                    AudioFileExtension.PCM -> {
                        savePCM(samples)
                    };
                    AudioFileExtension.AMR -> {
                        saveAMR(samples)
                    }
                    else -> {}
                }
            }
        })
    }

    private fun saveAMR(samples: JavaAudioDeviceModule.AudioSamples) {
        if (rawAudioFileOutputStream != null) {
            try {
                // The encoder is created once per recording, on the first AMR chunk. The AMR
                // header is written only when creation succeeds. If creation, configure or start
                // throws, the encoder is released and recording stops.
                if (mediaEncode == null) {
                    try {
                        mediaEncode = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AMR_NB);
                        val aformat = android.media.MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AMR_NB, 8000, samples.channelCount);
                        aformat.setInteger(android.media.MediaFormat.KEY_BIT_RATE, 12200);
                        mediaEncode?.configure(aformat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                        mediaEncode?.start();
                        audioInputBuffers = mediaEncode?.getInputBuffers();
                        audioOutputBuffers = mediaEncode?.getOutputBuffers();
                        // AMR file header "#!AMR\n"
                        val flush = byteArrayOf(0x23, 0x21, 0x41, 0x4d, 0x52, 0xa);
                        rawAudioFileOutputStream?.write(flush);
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace();
                        mediaEncode?.release();
                        mediaEncode = null;
                        isRunning = false;
                        return;
                    }
                }
                // Timeout 0 makes this a non-blocking poll. If no input buffer is free, the chunk
                // is dropped, but drainAudio still runs.
                var bufferIndex = mediaEncode?.dequeueInputBuffer(0);
                if (bufferIndex != null && bufferIndex >= 0) {
                    var buffer = audioInputBuffers?.get(bufferIndex);
                    buffer?.clear();
                    //AudioRecord 默认采集到的音频格式为PCM_16BIT
                    val audioData = bytesToShort(samples.data);
                    //采样率(现在为48000)需要转换为8000
                    val lowerSamplingData = shortToBytes(downSampleTo8000(audioData))
                    Log.d(TAG, "samples.sampleRate = ${samples.sampleRate}");
                    buffer?.put(lowerSamplingData);
                    // The queued length is the downsampled byte count. The timestamp then grows by
                    // data.size * 125 / 12, so a 960-byte chunk adds 10000.
                    mediaEncode?.queueInputBuffer(bufferIndex, 0, lowerSamplingData.size, presTime, 0);
                    //假设以当前的编码器计算
                    presTime += samples.data.size * 125 / 12
                }
                // Pulls every encoded frame that is ready and appends it after the header.
                drainAudio();
            } catch (e: IOException) {
                Log.e(TAG, "Failed to write audio to file: ${e.message}")
            }
        }
    }

    private fun savePCM(samples: JavaAudioDeviceModule.AudioSamples) {
        // Writes headerless 16-bit little-endian samples at one sixth of the input rate. For
        // example, 960 input bytes give 480 shorts, then 80 shorts, then 160 bytes.
        val audioData = bytesToShort(samples.data);
        //采样率(现在为48000)需要转换为8000
        val pcmBytes = shortToBytes(downSampleTo8000(audioData))
        Log.d(TAG, "savePCM pcmBytes.size = ${pcmBytes.size} channel = ${samples.channelCount}  size = ${samples.data.size}")
        rawAudioFileOutputStream?.write(pcmBytes);
    }

    private fun onWebRtcAudioRecordSamplesReady16000Hz(samples: JavaAudioDeviceModule.AudioSamples) {
        //AudioRecord 默认采集到的音频格式为PCM_16BIT
        val audioData = bytesToShort(samples.data);
        //采样率(现在为48000)需要转换为16000
        val lowerSamplingData = shortToBytes(downSampleTo16000(audioData))

        // The copy keeps the original sampleRate and channelCount even though its data is a third
        // as long.
        val rl = JavaAudioDeviceModule.AudioSamples(samples.audioFormat, samples.channelCount, samples.sampleRate, lowerSamplingData);
        // Without a registered callback, the 16 kHz copy is discarded.
        mSamplesReadyCallback?.onWebRtcAudioRecordSamplesReady(rl);
    }

    private fun drainAudio() {
        if (audioBufferInfo == null)
            // One BufferInfo is reused across all drain calls.
            audioBufferInfo = MediaCodec.BufferInfo();
        while (true) {
            // The timeout is in microseconds. The loop only ends on TRY_AGAIN_LATER, a null
            // buffer, end of stream or an exception.
            var encoderStatus = mediaEncode?.dequeueOutputBuffer(audioBufferInfo, 10000);
            if (encoderStatus != null && encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                break;
            } else if (encoderStatus != null && encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // After INFO_OUTPUT_BUFFERS_CHANGED, indices refer to the new array, so it must be
                // fetched again before the next lookup.
                audioOutputBuffers = mediaEncode?.outputBuffers;
                Log.w(TAG, "encoder output buffers changed");
            } else if (encoderStatus != null && encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                Log.w(TAG, "encoder output format changed: ${mediaEncode?.outputFormat}");
            } else {
                // Any other status is either a negative code, which is logged while the loop
                // continues, or a buffer index.
                val encoderStatusInt = encoderStatus!!;
                if (encoderStatusInt < 0) {
                    Log.e(TAG, "unexpected result fr om encoder.dequeueOutputBuffer: $encoderStatusInt");
                } else {
                    try {
                        val encodedData = audioOutputBuffers!![encoderStatusInt]
                        if (encodedData == null) {
                            Log.e(TAG, "encoderOutputBuffer $encoderStatusInt was null");
                            break;
                        } else {
                            // Copies only the offset..offset+size slice, and does it before the
                            // buffer is handed back to the codec by releaseOutputBuffer.
                            encodedData.position(audioBufferInfo!!.offset);
                            encodedData.limit(audioBufferInfo!!.offset + audioBufferInfo!!.size);
                            val audioDataLen = ByteArray(audioBufferInfo!!.size);
                            encodedData.get(audioDataLen);
                            rawAudioFileOutputStream?.write(audioDataLen);
                            // An end-of-stream frame stops the recording, though the frame itself
                            // is still written.
                            isRunning = isRunning && (audioBufferInfo!!.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0;
                            mediaEncode?.releaseOutputBuffer(encoderStatusInt, false);
                            if (audioBufferInfo?.flags != null && (audioBufferInfo!!.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                break;
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception ends this drain pass. Frames still pending are picked up
                        // on the next chunk's drain.
                        Log.wtf(TAG, e)
                        break
                    }
                }
            }
        }
    }

    /**
     * 将48000采样率转为8000采样率
     */
    private fun downSampleTo8000(input: ShortArray): ShortArray {
        // Keeps the first sample of every group of six, without averaging. For example, 481 input
        // samples give (481+5)/6 = 81 outputs, at indices 0 through 480.
        val output = ShortArray((input.size + 5) / 6)
        run {
            var i = 0
            var j = 0
            // The output size rounds input.size / 6 up, matching the number of samples the loop
            // visits.
            while (i < input.size) {
                output[j] = input[i]
                i += 6
                ++j
            }
        }
        return output
    }
    /**
     * 将48000采样率转为16000采样率
     */
    private fun downSampleTo16000(input: ShortArray): ShortArray {
        // Same decimation as downSampleTo8000, with a step of 3 (48000 to 16000 Hz). It has the
        // same size rule: the output size rounds up, matching the number of samples the loop
        // visits.
        val output = ShortArray((input.size + 2) / 3)
        run {
            var i = 0
            var j = 0
            while (i < input.size) {
                output[j] = input[i]
                i += 3
                ++j
            }
        }
        return output
    }

    private fun bytesToShort(bytes: ByteArray): ShortArray {
        // An odd trailing byte is dropped, so 961 bytes give 480 samples, each read as
        // little-endian.
        val result = ShortArray(bytes.size / 2)
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        buffer.asShortBuffer().get(result)
        return result
    }

    private fun shortToBytes(shorts: ShortArray): ByteArray {
        // The inverse of bytesToShort, with the same little-endian order, so a round trip keeps
        // each sample's value.
        val bytes = ByteArray(shorts.size * 2)
        val byteBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        byteBuffer.asShortBuffer().put(shorts)
        return bytes;
    }

    private fun openRawAudioOutputFile(sampleRate: Int, channelCount: Int) {
        val fileName = savePath;
        Log.d(TAG, "file path = $fileName sampleRate = $sampleRate channelCount = $channelCount")
        // FileOutputStream replaces any existing file at this path.
        val outputFile = File(fileName!!)
        try {
            rawAudioFileOutputStream = FileOutputStream(outputFile)
        } catch (e: FileNotFoundException) {
            Log.e(TAG, "Failed to open audio output file: " + e.message)
            // On failure the stream stays null, so later writes are skipped. The listener is
            // cleared, so stop() will not report completion.
            isRunning = false
            khbAudioRecordCallback = null
            return
        }
        Log.d(TAG, "Opened file for recording: $fileName")
    }

    // Should be set before samples arrive, because chunks processed earlier are not forwarded.
    fun setSamplesReadyCallback(callback: SamplesReadyCallback) {
        mSamplesReadyCallback = callback
    }

    companion object {
        private val TAG = "RecordedAudioToFile"
        private val MAX_FILE_SIZE_IN_BYTES = 58348800L
    }
}
