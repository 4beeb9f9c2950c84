package v3

// Errors of the preferred layers request are ignored.
val PreferredLayersIgnoreError: Function1<Throwable, Unit> = { _ -> }
