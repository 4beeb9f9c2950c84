/*
 * Adds this subscription to RxBus's group for the given owner key.
 */
@file:JvmName("RxBusKt")

package com.fenronix.media.handlers

import io.reactivex.disposables.Disposable

fun Disposable.registerInBus(disposable: Any) {
    RxBus.register(disposable, this)
}
