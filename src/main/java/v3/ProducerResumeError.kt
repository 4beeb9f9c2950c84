/*
 * Error handler with an empty body, so any passed throwable is dropped.
 */
package v3

object ProducerResumeError:(Throwable) -> Unit {
    override fun invoke(p1: Throwable) {

    }
}
