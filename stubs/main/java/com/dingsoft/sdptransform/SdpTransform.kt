// Stand-in for the unserved com.dingsoft.sdptransform library: parses SDP text (RFC 4566/8866 and the
// WebRTC attributes of RFC 8839/8842/8843/8851/8853/8858) into a SessionDescription and writes one
// back as text, in plain Kotlin with no native library.
package com.dingsoft.sdptransform

import com.dingsoft.sdptransform.SessionDescription.Media
import com.dingsoft.sdptransform.SharedAttributes.Ext
import com.dingsoft.sdptransform.SharedAttributes.Fingerprint
import com.dingsoft.sdptransform.SharedAttributes.Invalid
import com.dingsoft.sdptransform.SharedDescriptionFields.Bandwidth
import com.dingsoft.sdptransform.SharedDescriptionFields.Connection

class SdpTransform {

    /** Lines before the first m= fill the session, later ones the last m= section. Unknown or
     *  malformed a= lines are kept in `invalid`; other unknown line types are skipped. */
    fun parse(sdp: String): SessionDescription {
        val session = SessionDescription()
        var media: Media? = null
        for (raw in sdp.split('\n')) {
            val line = raw.trimEnd('\r')
            if (line.length < 2 || line[1] != '=') continue
            val value = line.substring(2)
            val f = value.split(' ')
            val target: SharedDescriptionFields = media ?: session
            // Only a= lines are guarded by the try in this stub: a bad number or a missing field
            // in a v=, o=, t=, c=, b= or m= line throws out of parse, whereas sdp-transform skips
            // a line its grammar does not match.
            when (line[0]) {
                'v' -> session.version = value.trim().toInt()
                'o' -> session.origin = SessionAttributes.Origin(f[0], f[1].toLong(), f[2].toLong(), f[3], ipVer(f[4]), f[5])
                's' -> session.name = value
                't' -> session.timing = SessionAttributes.Timing(f[0].toLong(), f[1].toLong())
                'c' -> target.connection = Connection(ipVer(f[1]), f[2])
                'b' -> target.bandwidth = target.bandwidth.append(Bandwidth(value.substringBefore(':'), value.substringAfter(':').toInt()))
                'm' -> media = Media(f[0], f[1].substringBefore('/').toInt(), f[2], rest(f, 3)).also { session.media.add(it) }
                'a' -> {
                    val shared: SharedAttributes = media ?: session
                    val known = try {
                        parseAttribute(value.substringBefore(':'), if (':' in value) value.substringAfter(':') else null, session, media)
                    } catch (e: RuntimeException) {
                        false
                    }
                    if (!known) shared.invalid = shared.invalid.append(Invalid(value))
                }
            }
        }
        return session
    }

    /** Returns false for an attribute this parser does not know at this level. */
    private fun parseAttribute(name: String, v: String?, s: SessionDescription, m: Media?): Boolean {
        val shared: SharedAttributes = m ?: s
        val f = v?.split(' ') ?: emptyList()
        when (name) {
            "sendrecv", "sendonly", "recvonly", "inactive" -> shared.direction = name
            "ice-ufrag" -> shared.iceUfrag = v!!
            "ice-pwd" -> shared.icePwd = v!!
            "ice-options" -> shared.iceOptions = v!!
            "setup" -> shared.setup = v!!
            "fingerprint" -> shared.fingerprint = Fingerprint(f[0], f[1])
            "extmap" -> shared.ext = shared.ext.append(
                Ext(f[0].substringBefore('/').toInt(), f[0].substringAfter('/', "").ifEmpty { null }, f[1], rest(f, 2)))
            "extmap-allow-mixed" -> shared.extmapAllowMixed = name
            else -> return if (m == null) parseSessionAttribute(name, v, f, s) else parseMediaAttribute(name, v, f, m)
        }
        return true
    }

    private fun parseSessionAttribute(name: String, v: String?, f: List<String>, s: SessionDescription): Boolean {
        when (name) {
            "ice-lite" -> s.icelite = name
            "group" -> s.groups = s.groups.append(SessionAttributes.Group(f[0], rest(f, 1) ?: ""))
            "msid-semantic" -> v!!.trim().split(' ').let {
                s.msidSemantic = SessionAttributes.MsidSemantic(it[0], rest(it, 1))
            }
            else -> return false
        }
        return true
    }

    private fun parseMediaAttribute(name: String, v: String?, f: List<String>, m: Media): Boolean {
        when (name) {
            "mid" -> m.mid = v!!
            "msid" -> m.msid = v!!
            "rtcp" -> m.rtcp = MediaAttributes.Rtcp(f[0].toInt(), f.getOrNull(1), f.getOrNull(2)?.let { ipVer(it) }, f.getOrNull(3))
            "rtcp-mux" -> m.rtcpMux = name
            "rtcp-rsize" -> m.rtcpRsize = name
            "end-of-candidates" -> m.endOfCandidates = name
            "rtpmap" -> f[1].split('/').let {
                m.rtp = m.rtp.append(MediaAttributes.Rtp(f[0].toInt(), it[0], it.getOrNull(1)?.toInt(), it.getOrNull(2)))
            }
            "fmtp" -> m.fmtp = m.fmtp.append(MediaAttributes.Fmtp(f[0].toInt(), rest(f, 1) ?: ""))
            "rtcp-fb" -> m.rtcpFb = m.rtcpFb.append(MediaAttributes.RtcpFb(f[0], f[1], rest(f, 2)))
            "ptime" -> m.ptime = v!!.toInt()
            "maxptime" -> m.maxptime = v!!.toInt()
            "rid" -> m.rids = m.rids.append(MediaAttributes.Rid(f[0], f[1], rest(f, 2)))
            "simulcast" -> if (v!!.startsWith(" ") || v.startsWith("\t")) {
                m.simulcast_03 = MediaAttributes.Simulcast_03(v.trim())
            } else {
                m.simulcast = MediaAttributes.Simulcast(f[0], f[1], f.getOrNull(2), f.getOrNull(3))
            }
            "ssrc-group" -> m.ssrcGroups = m.ssrcGroups.append(MediaAttributes.SsrcGroup(f[0], rest(f, 1) ?: ""))
            "ssrc" -> v!!.substringAfter(' ').let {
                m.ssrcs = m.ssrcs.append(MediaAttributes.Ssrc(f[0].toLong(), it.substringBefore(':'),
                        if (':' in it) it.substringAfter(':') else null))
            }
            "sctp-port" -> m.sctpPort = v!!.toInt()
            "max-message-size" -> m.maxMessageSize = v!!.toInt()
            "sctpmap" -> m.sctpmap = MediaAttributes.Sctpmap(f[0].toInt(), f[1], f.getOrNull(2)?.toInt())
            "x-google-flag" -> m.xGoogleFlag = v!!
            "candidate" -> {
                require(f[6] == "typ")
                val extra = f.drop(8).chunked(2).filter { it.size == 2 }.associate { it[0] to it[1] }
                m.candidates.add(MediaAttributes.Candidate(f[0], f[1].toInt(), f[2], f[3].toLong().toInt(), f[4], f[5].toInt(), f[7],
                        extra["raddr"], extra["rport"]?.toInt(), extra["tcptype"], extra["generation"]?.toInt(),
                        extra["ufrag"], extra["network-id"]?.toInt(), extra["network-cost"]?.toInt()))
            }
            else -> return false
        }
        return true
    }

    /** Writes v, o, s, c, b, t and the session a= lines, then each m= section; CRLF line ends.
     *  s= and t= are required by SDP, so a missing name is written as "-" and missing timing as "0 0". */
    fun write(session: SessionDescription): String {
        val out = StringBuilder()
        fun line(type: Char, value: String?) {
            if (value != null) out.append(type).append('=').append(value).append("\r\n")
        }
        fun a(vararg parts: Any?) {
            line('a', parts.filter { it != null && it.toString().isNotEmpty() }.joinToString(" "))
        }
        fun fields(x: SharedDescriptionFields) {
            x.connection?.let { line('c', "IN IP${it.version} ${it.ip}") }
            x.bandwidth?.forEach { line('b', "${it.type}:${it.limit}") }
        }
        fun ice(x: SharedAttributes) {
            x.iceUfrag?.let { a("ice-ufrag:$it") }
            x.icePwd?.let { a("ice-pwd:$it") }
            x.iceOptions?.let { a("ice-options:$it") }
            x.fingerprint?.let { a("fingerprint:${it.type}", it.hash) }
            x.setup?.let { a("setup:$it") }
        }
        fun extAndDirection(x: SharedAttributes) {
            x.ext?.forEach { a("extmap:${it.value}" + (it.direction?.let { d -> "/$d" } ?: ""), it.uri, it.config) }
            x.extmapAllowMixed?.let { a(it) }
            x.direction?.let { a(it) }
        }

        line('v', session.version.toString())
        session.origin?.let { line('o', "${it.username} ${it.sessionId} ${it.sessionVersion} ${it.netType} IP${it.ipVer} ${it.address}") }
        line('s', session.name ?: "-")
        fields(session)
        line('t', (session.timing ?: SessionAttributes.Timing()).let { "${it.start} ${it.stop}" })
        session.icelite?.let { a(it) }
        session.groups?.forEach { a("group:${it.type}", it.mids) }
        session.msidSemantic?.let { a("msid-semantic:", it.semantic, it.token) }
        ice(session)
        extAndDirection(session)
        session.invalid?.forEach { a(it.value) }

        for (m in session.media) {
            line('m', listOf(m.type, m.port.toString(), m.protocol, m.payloads).filter { !it.isNullOrEmpty() }.joinToString(" "))
            fields(m)
            m.rtcp?.let { a("rtcp:${it.port}", it.netType, it.ipVer?.let { v -> "IP$v" }, it.address) }
            ice(m)
            m.mid?.let { a("mid:$it") }
            extAndDirection(m)
            m.msid?.let { a("msid:$it") }
            m.rtcpMux?.let { a(it) }
            m.rtcpRsize?.let { a(it) }
            m.rtp?.forEach { a("rtpmap:${it.payload}", listOfNotNull(it.codec, it.rate, it.encoding).joinToString("/")) }
            m.rtcpFb?.forEach { a("rtcp-fb:${it.payload}", it.type, it.subtype) }
            m.fmtp?.forEach { a("fmtp:${it.payload}", it.config) }
            m.ptime?.let { a("ptime:$it") }
            m.maxptime?.let { a("maxptime:$it") }
            m.rids?.forEach { a("rid:${it.id}", it.direction, it.params) }
            m.simulcast?.let { a("simulcast:${it.dir1}", it.list1, it.dir2, it.list2) }
            m.simulcast_03?.let { a("simulcast:", it.value) }
            m.ssrcGroups?.forEach { a("ssrc-group:${it.semantics}", it.ssrcs) }
            m.ssrcs?.forEach { a("ssrc:${it.id}", it.attribute + (it.value?.let { v -> ":$v" } ?: "")) }
            m.sctpPort?.let { a("sctp-port:$it") }
            m.maxMessageSize?.let { a("max-message-size:$it") }
            m.sctpmap?.let { a("sctpmap:${it.sctpmapNumber}", it.app, it.maxMessageSize) }
            m.xGoogleFlag?.let { a("x-google-flag:$it") }
            m.candidates.forEach {
                a("candidate:${it.foundation}", it.component, it.transport, it.priority.toUInt(), it.ip, it.port, "typ", it.type,
                        it.raddr?.let { r -> "raddr $r" }, it.rport?.let { r -> "rport $r" }, it.tcptype?.let { t -> "tcptype $t" },
                        it.generation?.let { g -> "generation $g" }, it.ufrag?.let { u -> "ufrag $u" },
                        it.networkId?.let { n -> "network-id $n" }, it.networkCost?.let { n -> "network-cost $n" })
            }
            m.endOfCandidates?.let { a(it) }
            m.invalid?.forEach { a(it.value) }
        }
        return out.toString()
    }

    private fun ipVer(s: String): Int = s.removePrefix("IP").toInt()

    /** The words from index `from` on, joined by spaces; null when there are none. */
    private fun rest(words: List<String>, from: Int): String? =
        if (words.size > from) words.subList(from, words.size).joinToString(" ") else null

    private fun <T> MutableList<T>?.append(item: T): MutableList<T> = (this ?: mutableListOf()).apply { add(item) }
}
