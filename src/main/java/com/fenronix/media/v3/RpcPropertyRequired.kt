package com.fenronix.media.v3

/**
 * Marks a member the W3C dictionary requires.
 */
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class RpcPropertyRequired
