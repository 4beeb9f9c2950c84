/*
 * Holds a lazily created, synchronized singleton that keeps the application Context and
 * process-wide flags. Either init must run before getAppContext; the longer overload also sets the
 * encoding and USB-camera flags and passes the hardware-encoder choice on to CLVideoModule.
 */
package com.fenronix.media.handlers

import android.content.Context
import com.fenronix.media.handlers.webRtc.CLVideoModule
import kotlin.LazyThreadSafetyMode

class KHBLib private constructor(){
    companion object {
         /**
          * Renaming the Java getter avoids a clash with the getInstance function below.
          */
         @get:JvmName("instanceValue")
         val instance:KHBLib by lazy (LazyThreadSafetyMode.SYNCHRONIZED) { KHBLib() }

         @JvmStatic
         fun getInstance(): KHBLib = instance
         var disableAEC: Boolean = false
         var setEncodings:Boolean=false
         var useUsbCamera:Boolean=false
         var useGlxssCamera:Boolean=false
        var videoRotation = false

    }
    private var context:Context? = null
    fun init(context: Context){
        this.context = context
        // Reads false when the preference is absent.
        videoRotation = context.getSharedPreferences("khb_lib",Context.MODE_PRIVATE).getBoolean("video_rotation",false)
        CLVideoModule.getInstance(context)
    }

    fun init(context: Context, priorityHardwareEncoder: Boolean,setEncodings:Boolean,usbCamera:Boolean){
        this.context = context
        KHBLib.setEncodings =setEncodings
        KHBLib.useUsbCamera=usbCamera
        videoRotation = context.getSharedPreferences("khb_lib",Context.MODE_PRIVATE).getBoolean("video_rotation",false)
        CLVideoModule.getInstance(context,priorityHardwareEncoder)
    }
    fun getAppContext():Context{
        // Throws if neither init has run.
        return context!!
    }
}
