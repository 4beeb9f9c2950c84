/*
 * Presents the conference share menu as a dialog fragment and turns each menu choice into a share
 * request. onCreateView reads ConfRoom to decide which items are visible. It then binds clicks
 * that either send a share message straight through MsgSendTransferStation or, when someone is
 * already sharing, hand it to a confirmation dialog that reads futureShareType when confirmed. The
 * item_2 path instead posts to the document server, parses share_data into a GxzlBean, parks it in
 * stAbean and peerIdbean, and signals handler, which starts a three-second countdown before
 * publishing the share. The clienttips path polls a tips endpoint once a second and opens the
 * DialogGXZL once the captured sharer is non-null.
 */
package com.fenronix.khbuilib.ui

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.event.MeetingDataHelper
import com.fenronix.khbuilib.ui.bean.CheckData
import com.fenronix.khbuilib.ui.bean.GxzlBean
import com.fenronix.khbuilib.ui.dialog.DialogGXZL
import com.fenronix.khbuilib.ui.view.DialogItem
import com.fenronix.media.Logger
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * ConfRoom is read through the singleton ConfRoom.instance, so visibility and share decisions
 * reflect room state at the moment each method or listener runs, except where a value is first
 * captured into a local.
 */
class DialogShare : BaseDialogFragment() {
    private val logger by lazy { Logger("DialogShare") }
    private var mRootView: View? = null
    private val mDialogTips by lazy { DialogShareTips() }
    /**
     * Shows the upgrade prompt from item_2 when the private switch is 2 or 4. Because it is lazy,
     * the same instance keeps any button or text set by earlier clicks.
     */
    private val mDialogSJ by lazy { DialogGXZL() }
    /**
     * Confirming this dialog does nothing unless its getTime() is non-zero. Otherwise it switches
     * futureShareType to "application" and restarts the tips request with the dialog's peer id,
     * and that request may show this same dialog again a second later.
     */
    private val mDialogGXZL by lazy {
        val dialogtips = DialogGXZL();
        dialogtips.setConfirmClickListener(View.OnClickListener {
            if (dialogtips.getTime() != 0) {
                futureShareType = "application"
                clienttips(dialogtips.getPeerid()!!);
            }
        });
        dialogtips
    }
    /**
     * Shared between the click listeners and mShareDialogTip: listeners write it before showing
     * the tip, and the tip's confirm handler reads it later, so the type sent is whatever the most
     * recent click set.
     */
    var futureShareType = "whiteboard"//将要分享的类型 默认分享白板
    /**
     * Unlike the click listeners, the confirm handler reads currentSharePeerId and the local user
     * again when pressed, so it names the peer sharing at that moment. It uses !! on the room and
     * the local user, so both must exist by then.
     */
    private val mShareDialogTip by lazy {
        val tip = DialogShareTip()
        tip.setConfirmClickListener {
            val mConfRoom = ConfRoom.instance
            val currentSharePeerId = mConfRoom!!.currentSharePeerId
            val localUser = mConfRoom.localUser
            val id = localUser!!.id
            MsgSendTransferStation.getInstance().shareWhiteboardMsg(
                futureShareType,
                id,
                currentSharePeerId
            )
        }
        tip
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // currentSharePeerId and id are captured once here and every listener below uses these
        // copies, so a share that starts or ends while the menu is open does not change which path
        // a click takes.
        val mConfRoom = ConfRoom.instance
        val currentSharePeerId = mConfRoom!!.currentSharePeerId
        val localUser = mConfRoom.localUser
        val id = localUser?.id
        mRootView = inflater.inflate(R.layout.dialog_share, null)
        mRootView?.findViewById<DialogItem>(R.id.item_1)
            ?.run {
                // Whiteboard sharing is offered only on API 24 (N) or later and when the room
                // enables "whiteboardShare". The document items and their split lines below use
                // the same API check with "documentShare".
                visibility =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && mConfRoom.functionSwitch("whiteboardShare")) VISIBLE else GONE
            }
        mRootView?.findViewById<DialogItem>(R.id.vDICloudFile)
            ?.run {
                visibility =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && mConfRoom.functionSwitch("documentShare")) VISIBLE else GONE
            }
        mRootView?.findViewById<View>(R.id.vDICloudFileSplit)?.run {
            visibility =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && mConfRoom.functionSwitch("documentShare")) VISIBLE else GONE
        }
        mRootView?.findViewById<DialogItem>(R.id.vDICurrentFile)?.run {
            visibility =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && mConfRoom.functionSwitch("documentShare")) VISIBLE else GONE
        }
        mRootView?.findViewById<View>(R.id.vDICurrentFileSplit)?.run {
            visibility =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && mConfRoom.functionSwitch("documentShare")) VISIBLE else GONE
        }
        mRootView?.findViewById<DialogItem>(R.id.vDIPicture)
            ?.run {
                visibility =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && mConfRoom.functionSwitch("documentShare")) VISIBLE else GONE
            }
        mRootView?.findViewById<View>(R.id.vDIPictureSplit)?.run {
            visibility =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && mConfRoom.functionSwitch("documentShare")) VISIBLE else GONE
        }
        // The "private" app switch decides item_2 visibility: 0 hides it, 1 and 2 show it, and 3
        // and 4 show it only to the host. Any other value leaves the layout's own visibility. The
        // item and its split line are changed together in each branch.
        if (mConfRoom.functionappSwitch("private") == 0) {
            mRootView?.findViewById<DialogItem>(R.id.item_2)?.run {
                visibility = GONE
            }
            mRootView?.findViewById<View>(R.id.item_2_split_view)?.run {
                visibility = GONE
            }
        } else if (mConfRoom.functionappSwitch("private") == 1) {
            mRootView?.findViewById<DialogItem>(R.id.item_2)?.run {
                visibility = VISIBLE
            }
            mRootView?.findViewById<View>(R.id.item_2_split_view)?.run {
                visibility = VISIBLE
            }
        } else if (mConfRoom.functionappSwitch("private") == 2) {
            mRootView?.findViewById<DialogItem>(R.id.item_2)?.run {
                visibility = VISIBLE
            }
            mRootView?.findViewById<View>(R.id.item_2_split_view)?.run {
                visibility = VISIBLE
            }
        } else if (mConfRoom.functionappSwitch("private") == 3 || mConfRoom.functionappSwitch("private") == 4) {
            if (mConfRoom.isHost()) {
                mRootView?.findViewById<DialogItem>(R.id.item_2)?.run {
                    visibility = VISIBLE
                }
                mRootView?.findViewById<View>(R.id.item_2_split_view)?.run {
                    visibility = VISIBLE
                }
            } else {
                mRootView?.findViewById<DialogItem>(R.id.item_2)?.run {
                    visibility = GONE
                }
                mRootView?.findViewById<View>(R.id.item_2_split_view)?.run {
                    visibility = GONE
                }
            }
        }

        // Runs after visibility is set, so a preselected item can still be hidden.
        setSelectStatus()

        // Closing through this text sends nothing.
        mRootView?.findViewById<TextView>(R.id.mTIMoreClose)?.setOnClickListener { dismiss() }

        // Each document entry first records its document source in ConfRoom. With a sharer
        // present, the tip dialog asks for confirmation; otherwise the share message goes out at
        // once, with an empty id if there is no local user. The menu closes in both cases.
        mRootView?.findViewById<DialogItem>(R.id.vDICloudFile)?.setOnClickListener {
            mConfRoom.setCurrentShareDocumentType("document-cloud")
            futureShareType = "document"

            if (currentSharePeerId != null)
                mShareDialogTip.show(parentFragmentManager, this@DialogShare.toString())
            else
                MsgSendTransferStation.getInstance()
                    .shareWhiteboardMsg(futureShareType, id ?: "", currentSharePeerId)
            dismiss()
        }
        mRootView?.findViewById<DialogItem>(R.id.vDICurrentFile)?.setOnClickListener {
            mConfRoom.setCurrentShareDocumentType("document-local")
            futureShareType = "document"
            if (currentSharePeerId != null)
                mShareDialogTip.show(parentFragmentManager, this@DialogShare.toString())
            else
                MsgSendTransferStation.getInstance()
                    .shareWhiteboardMsg(futureShareType, id ?: "", currentSharePeerId)
            dismiss()
        }
        mRootView?.findViewById<DialogItem>(R.id.vDIPicture)?.setOnClickListener {
            mConfRoom.setCurrentShareDocumentType("document-picture")
            futureShareType = "document"
            if (currentSharePeerId != null)
                mShareDialogTip.show(parentFragmentManager, this@DialogShare.toString())
            else
                MsgSendTransferStation.getInstance()
                    .shareWhiteboardMsg(futureShareType, id ?: "", currentSharePeerId)
            dismiss()
        }

        // The whiteboard entry does not set a document type, so ConfRoom keeps whatever type was
        // stored last.
        mRootView?.findViewById<DialogItem>(R.id.item_1)?.setOnClickListener {
            futureShareType = "whiteboard"
            if (currentSharePeerId != null)
                mShareDialogTip.show(parentFragmentManager, this@DialogShare.toString())
            else
                MsgSendTransferStation.getInstance()
                    .shareWhiteboardMsg(futureShareType, id ?: "", currentSharePeerId)
            dismiss()
        }
        mRootView?.findViewById<DialogItem>(R.id.item_3)?.setOnClickListener {
            mConfRoom.setCurrentShareDocumentType("document")
            futureShareType = "document"
            if (currentSharePeerId != null)
                mShareDialogTip.show(parentFragmentManager, this@DialogShare.toString())
            else
                MsgSendTransferStation.getInstance()
                    .shareWhiteboardMsg(futureShareType, id ?: "", currentSharePeerId)
            dismiss()
        }

        // Unlike the other entries, this one does not dismiss the menu. With private switch 2 or 4
        // it only shows the upgrade dialog, adding the "立即升级" button for the room creator.
        // Otherwise it asks for confirmation over an existing sharer or fetches share data, which
        // uses id!! and so needs a local user.
        mRootView?.findViewById<DialogItem>(R.id.item_2)?.setOnClickListener {
            if (mConfRoom.functionappSwitch("private") == 4 || mConfRoom.functionappSwitch("private") == 2) {
                mDialogSJ.setBtnleft("关闭")
                if (mConfRoom.isCreator) {
                    mDialogSJ.setBtnright("立即升级")
                    mDialogSJ.setContent1(mConfRoom.confConfig?.message.toString())
                } else {
                    mDialogSJ.setContent1(mConfRoom.confConfig?.message.toString())
                }
                mDialogSJ.show(parentFragmentManager, this@DialogShare.toString())
            } else {
                if (currentSharePeerId != null)
                    mShareDialogTip.show(parentFragmentManager, this@DialogShare.toString())
                else
                    clientGXZL(id!!)
            }
        }

        return mRootView
    }

    // 获取分享数据
    fun clientGXZL(peerId: String) {
        // A new client is built on every call, and the body is the empty JSON object "{}". The
        // language and room id travel in the query string and the user token in a header.
        val builder = OkHttpClient.Builder()
        val obj = JSONObject()
        val client = builder.build()
        val body = RequestBody.create(MediaType.parse("application/json"), obj.toString())
        val request = Request.Builder().apply {
            // An empty docServer is replaced in the shared room config before the URL is built, so
            // later requests and the cover URL below also use that value.
            if (TextUtils.isEmpty(ConfRoom.instance.confConfig?.docServer)) {
                ConfRoom.instance.confConfig?.apply { docServer = "https://www.conference-server.example" }
            }
            url("${ConfRoom.instance.confConfig?.docServer}/api/Confblock/index?lang=${ConfRoom.instance.confConfig?.language}&conf_id=${ConfRoom.instance.confConfig?.roomID}")
            println("————成功 ${ConfRoom.instance.confConfig?.docServer}api/Confblock/index")
            addHeader("Content-Type", "application/json")
            addHeader("token", ConfRoom.instance.confConfig?.userToken)
            post(body)
        }
        val call = client.newCall(request.build())
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                logger.info("111", e.message)
            }

            override fun onResponse(call: Call?, response: Response?) {
                // Runs on OkHttp's background callback thread, so the parsed bean reaches the
                // countdown only through handler.
                val json = response?.body()?.string()
                logger.info("17", json)
                if (json.isNullOrEmpty()) return
                // Any JSON error, including a missing share_data or a missing field read with
                // getString, getInt or getDouble, is caught below and only logged, so no countdown
                // starts.
                try {
                val jsonobj = JSONObject(json)
                val shareData = jsonobj.getJSONObject("share_data")
                val bean = GxzlBean()
                if (shareData == null) {

                } else {
                    val gson = Gson()
                    bean.title = shareData.getString("title")
                    bean.customer_title = shareData.getString("customer_title")
                    bean.customer_desc = shareData.getString("customer_desc")
                    // The cover is docServer, possibly the value filled in above, followed by the
                    // path from the response.
                    bean.customer_cover =
                        ConfRoom.instance?.confConfig?.docServer + shareData.getString("customer_cover")
                    // Nothing inserts a separator before "public_token=", so the customer_url must
                    // already end in "?" or "&": "p?" with token "T" gives "p?public_token=T".
                    // livingURL keeps the bare customer_url.
                    bean.customer_url =
                        shareData.getString("customer_url") + "public_token=" + shareData.getString(
                            "public_token"
                        )
                    bean.livingURL = shareData.getString("customer_url")
                    bean.shareTips = shareData.getString("share_tips")
                    bean.create_time = shareData.getDouble("create_time")
                    bean.conf_name = shareData.getString("conf_name")
                    bean.host_name = shareData.getString("host_name")
                    if (!shareData.getString("target").isNullOrEmpty()) {
                        bean.target = shareData.getString("target")
                        val target =
                            gson.fromJson(bean.target, com.fenronix.khbuilib.ui.bean.Target::class.java)
                    }
                    bean.err_tips = shareData.getString("err_tips")
                    bean.qr_code_id = shareData.getInt("qr_code_id")
                    bean.public_token = shareData.getString("public_token")
                    // check_data is gated by getString, so the key must be present even though
                    // optString reads it. luck_draw_id and dzz_num are copied only when non-null.
                    // The like count and dzz_chase go into the room config, and with dzz_chase 1 a
                    // toast says either that liking starts the countdown (count 0) or how many
                    // likes are needed, e.g. 5.
                    if (!shareData.getString("check_data").isNullOrEmpty()) {
                        bean.check_data = shareData.optString("check_data")
                        val check_data = gson.fromJson(bean.check_data, CheckData::class.java)
                        check_data?.luck_draw_id?.also {
                            bean.luck_draw_id = it
                        }
                        check_data?.dzz_num?.also {
                            bean.dzz_num = it
                        }
                        ConfRoom.instance.confConfig?.dzznum = bean.dzz_num
                        ConfRoom.instance.confConfig?.dzzchase = shareData.getInt("dzz_chase")
                        if (ConfRoom.instance.confConfig?.dzzchase == 1) {
                            if (ConfRoom.instance.confConfig?.dzznum == 0) {
                                ToastUtils.showText("请点赞开启主持人倒计时")
                            } else ToastUtils.showText("您需要${ConfRoom.instance.confConfig?.dzznum}个点赞，才可以获得主持人结束直播的权益")
                        }
                        if (check_data == null) {

                        } else {
                            // Fission data is attached only when fission_type is 1, and its count
                            // becomes fissionpeopleno.
                            if (check_data.fission?.fission_type == 1) {
                                val fission =
                                    gson.fromJson(bean.check_data, CheckData::class.java).fission
                                if (fission == null) {

                                } else {
                                    bean.fission = fission
                                    bean.fissionpeopleno = fission.count
                                }
                            }
                        }

                    }
                    bean.count = shareData.getInt("count")
                    bean.url = shareData.getString("url")
                    bean.targetpeopleno = shareData.getInt("target_num")
                }
                // Both fields are set before the message is sent, so handleMessage can read them.
                // A later response overwrites them.
                stAbean = bean
                peerIdbean = peerId
                val message = Message.obtain()
                message.what = 1026
                handler.sendMessage(message)
                } catch (e: Exception) {
                    logger.info("111", e.message)
                }
            }
        })
    }

    // 分享数据获取后开始倒计时
    var handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            counttime(stAbean!!, peerIdbean!!)
        }
    }
    var stAbean: GxzlBean? = null
    var peerIdbean: String? = null
    var timerShareXS: CountDownTimer? = null
    /**
     * Each call stores a new three-second timer ticking once a second in timerShareXS. Only
     * onFinish does any work.
     */
    fun counttime(stA: GxzlBean, peerId: String) {
        timerShareXS = object : CountDownTimer(3 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                //计时过程
            }

            override fun onFinish() {
                //计时完毕时触发
                val confRoom = ConfRoom.instance
                // The checks run when the timer ends, not when the data arrived. An active sharer
                // blocks the share, a bean with a livingURL may be shared only by the host, and a
                // muted user is refused.
                if (!TextUtils.isEmpty(confRoom?.currentSharePeerId)) {
                    ToastUtils.showText("其他人正在共享文档")
                } else {
                    if (!TextUtils.isEmpty(stA.livingURL)) {
                        if (!ConfRoom.instance?.isHost()!!) {
                            ToastUtils.showText("只有主持人可以分享这条群票")
                            return
                        }
                    }
                    if (ConfRoom.instance?.isMute()!!) {
                        ToastUtils.showText("请解除静音后再分享直播")
                        return
                    }
                    confRoom?.setCurrentShareDocumentType("document-gxzl")
                    var defaultPath = ""
                    // The public_token parameter is added when there is a token.
                    if (!stA.public_token.isNullOrEmpty()) {
                        // With confserver S, token T, user U, user token K and room R, this gives
                        // "S/guang_xian/index?index_type=share&public_token=T&touid=U&tokencode=K&conf_id=R".
                        // Without a token, the public_token pair is left out.
                        defaultPath =
                            ConfRoom.instance?.confConfig?.confserver + "/guang_xian/index?index_type=share&public_token=" + stA.public_token + "&touid=" + ConfRoom.instance?.localUser?.id + "&tokencode=" + ConfRoom.instance?.confConfig?.userToken + "&conf_id=" + ConfRoom.instance?.confConfig?.roomID
                    } else {
                        defaultPath =
                            ConfRoom.instance?.confConfig?.confserver + "/guang_xian/index?index_type=share&touid=" + ConfRoom.instance?.localUser?.id + "&tokencode=" + ConfRoom.instance?.confConfig?.userToken + "&conf_id=" + ConfRoom.instance?.confConfig?.roomID
                    }
                    ConfRoom.instance?.confConfig?.gxzldefaultPath = defaultPath//拼接URL
                    // The path and type are stored in the room config before the state-change
                    // event and the RxBus notice carrying the bean, so listeners can read them.
                    // The share message to peers is sent last.
                    ConfRoom.instance?.confConfig?.type = 1
                    ConfRoom.instance?.postValue(
                        null,
                        EventNotice.EVENT_CONFERENCE_STATE_CHANGED,
                        null
                    )
                    RxBus.send(EventNotice(EVENT_GETGXZL, "更新", stA))

                    MsgSendTransferStation.getInstance()
                        .shareWhiteboardMsg("gxzl", ConfRoom.instance!!.localUser?.id!!, confRoom?.currentSharePeerId)
                }
            }
        }
        timerShareXS!!.start()
    }

    // 获取分享提示
    fun clienttips(peerId: String) {
        // The sharer is read once here, with !! on the room, so the room must already exist.
        val mConfRoom = ConfRoom.instance
        val currentSharePeerId = mConfRoom!!.currentSharePeerId
        val obj = JSONObject()
        val builder = OkHttpClient.Builder()
        val client = builder.build()
        val body = RequestBody.create(MediaType.parse("application/json"), obj.toString())
        val request = Request.Builder()
            .apply {
                // Only conf_id goes in the query. The response body is logged, and whether it is
                // empty is the only thing about it that affects what happens next.
                url("${ConfRoom.instance.confConfig?.docServer}/api/index/sharetips?conf_id=${ConfRoom.instance.confConfig?.roomID}")
                addHeader("Content-Type", "application/json")
                addHeader("token", ConfRoom.instance.confConfig?.userToken)
                get()
            }
        val call = client.newCall(request.build())
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                logger.info("17", e.message)
            }

            override fun onResponse(call: Call?, response: Response?) {

                val json = response?.body()?.string()
                logger.info("18", json)
                if (json.isNullOrEmpty()) return

                // currentSharePeerId was captured when this clienttips call started; each retry is
                // a new call that reads it again. When it is null, the request is repeated a second
                // later until one fails or returns an empty body.
                val handler = Handler(Looper.getMainLooper())
                if (currentSharePeerId != null) {
                    // The GXZL dialog opens one second after a successful response, on the main
                    // thread.
                    handler.postDelayed(Runnable {
                        mDialogGXZL.show(parentFragmentManager, this@DialogShare.toString())
                    }, 1000)
                } else
                    handler.postDelayed({ clienttips(peerId) }, 1000)
            }
        })
    }

    private fun setSelectStatus() {
        // The meeting's saved share choice marks one item as selected: 0 is the whiteboard item, 1
        // is item_2, and any other value marks nothing.
        when (MeetingDataHelper.getMeetingSetEvent().share) {
            0 -> {
                val item = mRootView?.findViewById<DialogItem>(R.id.item_1)
                item?.setSelectStatus(true)
            }
            1 -> {
                val item = mRootView?.findViewById<DialogItem>(R.id.item_2)
                item?.setSelectStatus(true)
            }
            else -> {

            }
        }
    }
}
