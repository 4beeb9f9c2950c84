// Stands in for the microphone (the native side of android.media.AudioRecord) in this host: records silence. It
// replaces Robolectric's ShadowAudioRecord, whose minimum buffer ignores the channel count, so that a stereo 16-bit
// request (the Pad's microphone test) gets whole frames as on a device instead of a size AudioRecord refuses.
package com.ralnoren.khbnew.stub;

import android.media.AudioFormat;
import android.media.AudioRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.util.Arrays;

@Implements(AudioRecord.class)
public class ShadowMicrophone {

    @Implementation
    protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
        if (audioFormat != AudioFormat.ENCODING_PCM_16BIT && audioFormat != AudioFormat.ENCODING_PCM_FLOAT) {
            return AudioRecord.ERROR_BAD_VALUE;
        }
        return 2 * channelCount * (sampleRate / 4);
    }

    @Implementation
    protected int native_start(int syncEvent, int sessionId) {
        return AudioRecord.SUCCESS;
    }

    @Implementation
    protected int native_read_in_byte_array(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
        Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, (byte) 0);
        return sizeInBytes;
    }

    @Implementation
    protected int native_read_in_short_array(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
        Arrays.fill(audioData, offsetInShorts, offsetInShorts + sizeInShorts, (short) 0);
        return sizeInShorts;
    }

    @Implementation
    protected int native_read_in_float_array(float[] audioData, int offsetInFloats, int sizeInFloats, boolean isBlocking) {
        Arrays.fill(audioData, offsetInFloats, offsetInFloats + sizeInFloats, 0f);
        return sizeInFloats;
    }

    @Implementation
    protected int native_read_in_direct_buffer(Object jBuffer, int sizeInBytes, boolean isBlocking) {
        ByteBuffer buffer = (ByteBuffer) jBuffer;
        // Advances the buffer's position, unlike AudioRecord.read(ByteBuffer, int), which leaves
        // the position unchanged.
        for (int i = 0; i < sizeInBytes && buffer.hasRemaining(); i++) {
            buffer.put((byte) 0);
        }
        return sizeInBytes;
    }

    @Implementation
    protected boolean native_setInputDevice(int deviceId) {
        return true;
    }
}
