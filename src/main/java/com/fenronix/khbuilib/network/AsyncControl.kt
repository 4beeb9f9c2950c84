/*
 * Keeps an optional callback and builds a new HttpAsync with it on every startAsync call, since an
 * AsyncTask instance runs only once.
 */
package com.fenronix.khbuilib.network

import android.content.Context

class AsyncControl {
    private var ctx:Context? = null
    private var call: NetCallBack? = null
    constructor(cc:NetCallBack?){
        call = cc

    }
    constructor(){

    }
    fun setCall(call: NetCallBack?) {
        this.call = call
    }
    fun startAsync(vararg  params:Any?){

        HttpAsync(call).execute(*params)
    }
}
