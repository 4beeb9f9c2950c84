/*
 * Runs a process-wide event bus: send pushes any object to current subscribers, and observe
 * filters them by type. Subscriptions can be grouped under an owner key through register, then
 * disposed per owner with unRegister or all at once with unRegisterAll.
 */
package com.fenronix.media.handlers

import android.util.Log
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

object RxBus {

    @JvmField
    val rxBus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun getRxBus(): Subject<Any> = rxBus
    private val disposablesMap: HashMap<Any, CompositeDisposable> by lazy { HashMap<Any, CompositeDisposable>() }
    private val TAG = javaClass.getSimpleName()

     fun send(event: Any) {
        rxBus.onNext(event)
    }

    inline fun <reified T : Any> observe(): Observable<T> =
            rxBus.ofType(T::class.java)

    fun unRegister(disposable: Any) {
        val d = disposablesMap.get(disposable)
        if (d != null) {
            d.clear()
            disposablesMap.remove(disposable)
        } else {
            Log.w(TAG, "Trying to unregister subscriber that wasn't registered")
        }
    }
    fun unRegisterAll(){
        disposablesMap.let {
            it?.forEach {
                val v = it.value
                if(v!= null){
                    v .clear()
                }
            }
            disposablesMap.clear()

        }
    }
    internal fun register(disposable: Any, composite: Disposable){
        var d = disposablesMap.get(disposable)
        // Creates the group on first use, so each owner keeps one CompositeDisposable.
        d = d ?: CompositeDisposable()
        d.add(composite)
        disposablesMap.put(disposable, d)
    }

}
