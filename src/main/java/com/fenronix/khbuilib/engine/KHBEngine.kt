/*
 * Process-wide singleton that holds the host's meeting settings and listener and launches the
 * library's meeting screens. Callers must first use an init overload, which sets isInit and
 * initializes KHBLib; startConf and startWaitConf also need config to be set, while startMeetConf
 * needs only init. Each launcher re-initializes KHBLib with the one-argument init if getAppContext
 * throws. Audio recording goes through the internal app field, and release clears all held state
 * so init must run again.
 */
package com.fenronix.khbuilib.engine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.fenronix.khbuilib.app.Appv32
import com.fenronix.khbuilib.ui.KHBActivity
import com.fenronix.khbuilib.ui.KHBWaitActivity
import com.fenronix.khbuilib.ui.MeetingSetActivity
import com.fenronix.khbuilib.ui.bean.ConfFunction
import com.fenronix.media.app.listener.KHBAudioRecordCallback
import com.fenronix.media.handlers.KHBLib
import com.fenronix.media.handlers.OperaEventData
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.webRtc.AudioFileExtension
import kotlin.LazyThreadSafetyMode

class KHBEngine private constructor() {

    var config: KHBConfConfig? = null
    var confFunction: ConfFunction? = null
    //通知配置信息
    var notificationConfig: KHBNotificationConfig? = null

    var isWeChat: Boolean? = true
    var isCloud: Boolean? = false

    var token : String? = ""

    private var isInit = false

    companion object {
        /**
         * Renaming the Java getter to instanceValue keeps it from clashing with the JvmStatic
         * getInstance() below, since both would otherwise be getInstance on the companion.
         */
        @get:JvmName("instanceValue")
        val instance: KHBEngine by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            KHBEngine()
        }

        @JvmStatic
        fun getInstance(): KHBEngine = instance
    }

    fun init(context: Context) {
        isInit = true
        KHBLib.getInstance()?.init(context)
    }

    /**
     * 注册服务
     */
    fun init(context: Context,priorityHardwareEncoder: Boolean, prioritySetEncodings:Boolean = false, priorityUsbCamera:Boolean = false) {
        isInit = true
        KHBLib.getInstance()?.init(
            context,
            priorityHardwareEncoder,
            prioritySetEncodings,
            priorityUsbCamera
        )
    }

    /**
     * 注册服务
     */
    fun init(context: Context,priorityHardwareEncoder: Boolean) {
        isInit = true
        KHBLib.getInstance()?.init(
            context,
            priorityHardwareEncoder,
            false,
            false
        )
    }

    internal var app: Appv32? = null


    fun startConf(context: Context) {
        if(!isInit) {
            Toast.makeText(context, "请先初始化~", Toast.LENGTH_LONG).show()
            return
        }

        // This fallback uses the one-argument init, so encoder or camera priorities passed to an
        // earlier init call are not reapplied here.
        if(runCatching { KHBLib.getInstance().getAppContext() }.isFailure) {
            KHBLib.getInstance()?.init(context)
        }

        // The init check runs first, so an uninitialized engine shows the init toast even when
        // config is also null.
        if (config == null) {
            Toast.makeText(context, "请进行会议配置", Toast.LENGTH_LONG).show()
            return
        }
        val intent = Intent()
        val bundle = Bundle()
        bundle.putParcelable("KHB_CONF_CONFIG", config)
        // The function config is added only when set, so the extras may carry just
        // KHB_CONF_CONFIG.
        confFunction?.apply {
            bundle.putParcelable("KHB_CONF_FUNCTION_CONFIG", this)
        }
        intent.putExtras(bundle)
        intent.setClass(context, KHBActivity::class.java)
        // NEW_TASK lets a non-Activity context such as an application context start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }


    /**
     * 通过 RxBus 发送操作事件
     */
    fun sendEvent(type: String) {
        Log.v("khbactivity888","发送OperaEventData")
        RxBus.send(OperaEventData(type))
    }


    private var mConfActionListener:ConfActionListener? =null

    /**
     * Both accessors return the same field: Java sees getConfActionListener() and
     * confActionListenerValue(), and the JvmName avoids a signature clash.
     */
    fun getConfActionListener(): ConfActionListener? {
        return mConfActionListener
    }

    val confActionListener: ConfActionListener?
        @JvmName("confActionListenerValue") get() = mConfActionListener

    /**
     * Returns this so calls can be chained; only a non-null listener is accepted, and release is
     * what clears it.
     */
    fun setConfActionListener(confActionListener: ConfActionListener): KHBEngine {
        mConfActionListener = confActionListener
        return this
    }


    /**
     * 以等待入会的方式启动会议
     */
    fun startWaitConf(context: Context) {
        if(!isInit) {
            Toast.makeText(context, "请先初始化~", Toast.LENGTH_LONG).show()
            return
        }

        if(runCatching { KHBLib.getInstance().getAppContext() }.isFailure) {
            KHBLib.getInstance()?.init(context)
        }

        if (config == null) {
            Toast.makeText(context, "请进行会议配置", Toast.LENGTH_LONG).show()
            return
        }
        val intent = Intent()
        val bundle = Bundle()
        bundle.putParcelable("KHB_CONF_CONFIG", config)
        confFunction?.apply {
            bundle.putParcelable("KHB_CONF_FUNCTION_CONFIG", this)
        }
        intent.putExtras(bundle)
        intent.setClass(context, KHBWaitActivity::class.java)
        // Only an Activity can receive a result, so it launches with request code 10; other
        // contexts cannot, and they need NEW_TASK.
        if (context is Activity) {
            context.startActivityForResult(intent,10)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }


    /**
     * 打开会议设置界面
     */
    fun startMeetConf(context: Context) {
        if(!isInit) {
            Toast.makeText(context, "请先初始化~", Toast.LENGTH_LONG).show()
            return
        }

        if(runCatching { KHBLib.getInstance().getAppContext() }.isFailure) {
            KHBLib.getInstance()?.init(context)
        }

        val intent = Intent()
        intent.setClass(context, MeetingSetActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    //////////////////////////////////开启音频录制////////////////////////////////////////////////////////////
    fun startRecordAudio( filePath:String,fileName:String,extension: AudioFileExtension, khbAudioRecordCallback: KHBAudioRecordCallback) : Boolean {
       // The comparison with true yields false whenever app is null.
       return app?.startRecordAudio(filePath, fileName, extension, khbAudioRecordCallback) == true
    }

    fun stopRecordAudio(isSave:Boolean) {
        app?.stopRecordAudio(isSave)
    }


    /**
     * After release, every start method shows the init toast until init is called again; KHBLib
     * itself is not released here.
     */
    internal fun release() {
        isInit = false
        config = null
        confFunction = null
        notificationConfig = null

        app = null

        mConfActionListener = null

    }
}
