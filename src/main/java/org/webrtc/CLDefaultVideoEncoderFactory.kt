/*
 * Supplies WebRTC video encoders by combining the library's software encoder factory with a
 * hardware factory. That hardware factory is either passed in or built as
 * CLHardwareVideoEncoderFactory from an EGL context. createEncoder asks both factories for the
 * requested codec. When both succeed, it wraps them in VideoEncoderFallback with the preferred one
 * as primary. getSupportedCodecs reports the union of both factories' codecs, with software
 * entries first.
 */
package org.webrtc

import android.util.Log
import com.fenronix.media.Logger
import com.fenronix.media.utils.JSONUtils

class  CLDefaultVideoEncoderFactory: VideoEncoderFactory {


    private val softwareVideoEncoderFactory = SoftwareVideoEncoderFactory()
    /**
     * Only the EGL constructor can set this; the first constructor leaves it false, so software
     * stays primary there.
     */
    private var priorityHardwareEncoder: Boolean = false
    private var hardwareVideoEncoderFactory: VideoEncoderFactory? = null

    private val logger = Logger("CLDefaultVideoEncoderFactory");

    constructor (hardwareVideoEncoderFactory: VideoEncoderFactory) {
        this.hardwareVideoEncoderFactory = hardwareVideoEncoderFactory;
    }

    /**
     * Create encoder factory using default hardware encoder factory.
     */
    constructor (eglContext: EglBase.Context,
                 enableIntelVp8Encoder: Boolean,
                 enableH264HighProfile: Boolean,
                 priorityHardwareEncoder: Boolean = false) {
        this.priorityHardwareEncoder = priorityHardwareEncoder;


        this.hardwareVideoEncoderFactory = CLHardwareVideoEncoderFactory(
            eglContext,
            enableIntelVp8Encoder,
            enableH264HighProfile
        );
    }


    override fun createEncoder(info: VideoCodecInfo): VideoEncoder? {
        // 分别创建软件编码器和硬件编码器
        var softwareEncoder =  softwareVideoEncoderFactory.createEncoder(info);
        // This is null when the hardware factory is absent or does not support the codec.
        val hardwareEncoder =  hardwareVideoEncoderFactory?.createEncoder(info);

        // 优先选择支持的硬件或软件编码器
        var primary: VideoEncoder? = null
        var fallback:VideoEncoder? = null

        // With only software or neither encoder available, the final branch returns
        // softwareEncoder, which is null if neither factory supports the codec.
        if (hardwareEncoder != null && softwareEncoder != null) {
            // With the default false, the software encoder runs first and the hardware encoder is
            // used only on fallback.
            val (primarys, fallbacks) = if (priorityHardwareEncoder) {
                Pair(hardwareEncoder, softwareEncoder)
            } else {
                Pair(softwareEncoder, hardwareEncoder)
            }
            primary = primarys
            fallback = fallbacks

            // 返回带回退实例的编码器


            return VideoEncoderFallback(fallback, primary)

        } else if (hardwareEncoder != null) {
            // 如果只有硬件编码器可用，直接返回硬件编码器
            return hardwareEncoder
        }  else {
            // 如果硬件编码器不可用，直接返回软件编码器
            return softwareEncoder
        }

    }

    override fun getSupportedCodecs(): Array<VideoCodecInfo> {
        // 两种编码器的支持列表
        val supportedCodecInfos = LinkedHashSet<VideoCodecInfo>();

        val softwareSupportedCodecs = softwareVideoEncoderFactory.supportedCodecs.toList();
        Log.v("cldefaultvideoencoder", "getSupportedCodecs softwareSupportedCodecs = " + JSONUtils.getInstance().toJson(softwareSupportedCodecs))
        supportedCodecInfos.addAll(softwareSupportedCodecs);

        hardwareVideoEncoderFactory?.let {
            val hardSupportedCodecs = it.supportedCodecs.toList()
            // The set skips hardware codecs equal to ones already added, so software codecs keep
            // the leading positions.
            supportedCodecInfos.addAll(hardSupportedCodecs)
            Log.v("cldefaultvideoencoder", "getSupportedCodecs hardSupportedCodecs = " + JSONUtils.getInstance().toJson(hardSupportedCodecs))
        };

        return supportedCodecInfos.toTypedArray();
    }



}
