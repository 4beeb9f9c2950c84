/*
 * Forwards each received throwable unchanged to the wrapped error callback.
 */
package v3

class RecvConnectError(private val errorback:(Throwable) -> Unit):(Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        errorback.invoke(p1)
    }
}
