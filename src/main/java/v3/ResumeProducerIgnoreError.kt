package v3

// Errors of the resume request are ignored.
val ResumeProducerIgnoreError: Function1<Throwable, Unit> = { _ -> }
