package com.fenronix.media.v3

/**
 * Base of the W3C event-init dictionaries.
 */
open class EventInit
