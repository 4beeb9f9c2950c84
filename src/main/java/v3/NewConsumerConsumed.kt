/*
 * Listener that only writes a debug log line, ignoring every argument.
 */
package v3

class NewConsumerConsumed(private val roomv: Roomv32):(Array<Any?>) -> Unit{

    override fun invoke(args: Array<Any?>) {
        roomv.logger.debug("new consumer is consume!")
    }

}
