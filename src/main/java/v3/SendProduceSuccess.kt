/*
 * Forwards each reply string unchanged to the wrapped success callback.
 */
package v3

class SendProduceSuccess(private val callback:(Any) -> Unit):(String) -> Unit {
    override fun invoke(p1: String) {
        callback.invoke(p1)
    }
}
