package v3

/**
 * Which media kinds the room may send.
 */
class CanSendByKind {
    /**
     * Both start false, so nothing is sent until they are set.
     */
    var audio: Boolean = false
    var video: Boolean = false
}
