/*
 * Holds one meeting setting: a video configuration, a share mode and a setting type, with
 * constants naming the values those two integers take.
 */
package com.fenronix.khbuilib.event

import com.fenronix.media.utils.VideoConfig

/**
 * 会议设置参数：视频配置、共享方式、会议设置类型
 */
data class MeetingSetEvent(
    var videoConfig: VideoConfig,
    var share: Int,/*共享方式*/
    var type: Int) /*会议设置类型*/ {

    companion object {
        //投影显示设置
        const val TYPE_MEETING_DISPLAY = 0

        /**
         * The share constants reuse 0 and 1 from the type constants, so a value's meaning depends
         * on which field it is read from.
         */
        const val TYPE_SHARE_WHITE_BOARD = 0 // 白板共享 0

        const val TYPE_SHARE_SCREEN = 1 // 屏幕共享 1

        //会议画面清晰度设置
        const val TYPE_MEETING_DEFINITION = 1

        //会议画面分享
        const val TYPE_MEETING_SHARE = 2
    }

}
