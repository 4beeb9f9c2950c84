/*
 * Success handler with an empty body, so the received string is ignored.
 */
package v3

object ProducerResumeSuccess:(String) -> Unit {
    override fun invoke(p1: String) {
    }
}
