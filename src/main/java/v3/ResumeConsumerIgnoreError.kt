package v3

// Errors of the resume request are ignored.
val ResumeConsumerIgnoreError: Function1<Throwable, Unit> = { _ -> }
