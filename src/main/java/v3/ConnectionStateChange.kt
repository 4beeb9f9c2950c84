/*
 * Listener that only logs a debug message, ignoring its arguments.
 */
package v3

class ConnectionStateChange(private val roomv: Roomv32):(Array<Any?>) -> Unit {
    override fun invoke(args: Array<Any?>) {
        roomv.logger.debug("connectionstatechange")

    }
}
