// Stand-in for the unserved com.dingsoft.sdptransform library: a parsed SDP (RFC 4566/8866) as
// mutable data, the session-level fields here and one Media per m= section.
package com.dingsoft.sdptransform

import com.dingsoft.sdptransform.SharedAttributes.Ext
import com.dingsoft.sdptransform.SharedAttributes.Fingerprint
import com.dingsoft.sdptransform.SharedAttributes.Invalid
import com.dingsoft.sdptransform.SharedDescriptionFields.Bandwidth
import com.dingsoft.sdptransform.SharedDescriptionFields.Connection

data class SessionDescription(
    var version: Int = 0,
    var origin: SessionAttributes.Origin? = null,
    var name: String? = null,
    var timing: SessionAttributes.Timing? = null,
    override var connection: Connection? = null,
    override var bandwidth: MutableList<Bandwidth>? = null,
    /** "ice-lite" when the flag is present */
    var icelite: String? = null,
    var groups: MutableList<SessionAttributes.Group>? = null,
    var msidSemantic: SessionAttributes.MsidSemantic? = null,
    override var direction: String? = null,
    override var ext: MutableList<Ext>? = null,
    override var extmapAllowMixed: String? = null,
    override var setup: String? = null,
    override var iceUfrag: String? = null,
    override var icePwd: String? = null,
    override var iceOptions: String? = null,
    override var fingerprint: Fingerprint? = null,
    override var invalid: MutableList<Invalid>? = null,
    var media: MutableList<Media> = mutableListOf()
) : SharedDescriptionFields, SharedAttributes {

    /** m=<type> <port> <protocol> <payloads> and the lines under it. Flags hold their own name
     *  ("rtcp-mux", "end-of-candidates", ...) when present, null when absent. */
    data class Media(
        var type: String = "",
        var port: Int = 0,
        var protocol: String = "",
        var payloads: String? = null,
        override var connection: Connection? = null,
        override var bandwidth: MutableList<Bandwidth>? = null,
        var rtcp: MediaAttributes.Rtcp? = null,
        override var iceUfrag: String? = null,
        override var icePwd: String? = null,
        override var iceOptions: String? = null,
        override var fingerprint: Fingerprint? = null,
        override var setup: String? = null,
        var mid: String? = null,
        override var ext: MutableList<Ext>? = null,
        override var extmapAllowMixed: String? = null,
        override var direction: String? = null,
        var msid: String? = null,
        var rtcpMux: String? = null,
        var rtcpRsize: String? = null,
        var rtp: MutableList<MediaAttributes.Rtp>? = null,
        var rtcpFb: MutableList<MediaAttributes.RtcpFb>? = null,
        var fmtp: MutableList<MediaAttributes.Fmtp>? = null,
        var ptime: Int? = null,
        var maxptime: Int? = null,
        var rids: MutableList<MediaAttributes.Rid>? = null,
        var simulcast: MediaAttributes.Simulcast? = null,
        var simulcast_03: MediaAttributes.Simulcast_03? = null,
        var ssrcGroups: MutableList<MediaAttributes.SsrcGroup>? = null,
        var ssrcs: MutableList<MediaAttributes.Ssrc>? = null,
        var sctpPort: Int? = null,
        var maxMessageSize: Int? = null,
        var sctpmap: MediaAttributes.Sctpmap? = null,
        var xGoogleFlag: String? = null,
        var candidates: MutableList<MediaAttributes.Candidate> = mutableListOf(),
        var endOfCandidates: String? = null,
        override var invalid: MutableList<Invalid>? = null
    ) : SharedDescriptionFields, SharedAttributes
}
