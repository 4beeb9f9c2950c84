/*
 * Mutable per-peer metadata that Peer reads and writes: status flags, display name, device lists,
 * device info, and host and share roles that both start as "none".
 */
package com.fenronix.media

import com.fenronix.media.v3.AndroidDevice
import java.util.ArrayList

class PeerAppData() {
    var isOwner = false
    var isisVideoRecording = false
    var iswait = false
    var raiseHandState = false
    var displayName = ""
    var imAccount = ""
    var audioList: ArrayList<PeerDevice> = arrayListOf()
    var videoList: ArrayList<PeerDevice> = arrayListOf()
    var host = "none";
    var share = "none";
    var device: AndroidDevice = AndroidDevice()
}
