package v3

import kotlin.jvm.internal.Ref

/**
 * Passes a response string to the callback that the reference holds when the response arrives, so
 * a later change to the element is seen.
 */
class ResumeConsumerCallbackForwarder(
  private val callback: Ref.ObjectRef<(Any) -> Any>
) : Function1<String, Unit> {
  override fun invoke(response: String) {
    with (callback.element) { this.invoke(response) }
  }
}
