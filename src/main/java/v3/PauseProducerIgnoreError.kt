package v3

// Errors of the pause request are ignored.
val PauseProducerIgnoreError: Function1<Throwable, Unit> = { _ -> }
