package org.webrtc

/**
 * The hardware (MediaCodec) encoder factory CLDefaultVideoEncoderFactory pairs with the software
 * one; it hands every call to libwebrtc's HardwareVideoEncoderFactory.
 */
class CLHardwareVideoEncoderFactory(
    sharedContext: EglBase.Context?,
    enableIntelVp8Encoder: Boolean,
    enableH264HighProfile: Boolean
) : VideoEncoderFactory {

    /**
     * Built once per factory. The flags and the EGL context go straight through unchanged.
     */
    private val delegate = HardwareVideoEncoderFactory(sharedContext, enableIntelVp8Encoder, enableH264HighProfile)

    /**
     * The delegate decides which codec infos get a hardware encoder; null means none.
     */
    override fun createEncoder(info: VideoCodecInfo): VideoEncoder? = delegate.createEncoder(info)

    /**
     * This reads the Java getter getSupportedCodecs of the delegate.
     */
    override fun getSupportedCodecs(): Array<VideoCodecInfo> = delegate.supportedCodecs
}
