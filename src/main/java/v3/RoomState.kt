package v3

/**
 * State of a room; [v] is its name as shown in errors.
 */
enum class RoomState(val v: String) {
    NEW("new"),
    JOINING("joining"),
    JOINED("joined"),
    CLOSED("closed")
}
