/*
 * Holds host and share strings, a nullable PeerDevice list and three nullable flags that stay null
 * until set.
 */
package com.fenronix.media.handlers.dcenter.bean

import com.fenronix.media.PeerDevice
import java.util.ArrayList

class PeerData {
    var host: String = ""
    var share: String = ""
    var broadcast: Boolean?=null
    var videoList:ArrayList<PeerDevice>?=null
    var raiseHandState:Boolean?=null
    var isVideoRecording:Boolean?=null
}
