package v3

// Errors of the pause request are ignored.
val PauseConsumerIgnoreError: Function1<Throwable, Unit> = { _ -> }
