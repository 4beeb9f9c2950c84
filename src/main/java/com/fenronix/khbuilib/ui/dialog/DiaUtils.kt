/*
 * Keeps one shared helper that builds and shows the app's dialogs. Bottom sheets and
 * `NormalDialog` prompts are built fresh on every call. The tips, multilingual-setting, join-audio
 * and wheel dialogs are cached in fields: each is created on first use and reused until `release`
 * clears it. Some methods show their dialog themselves, while the exit and removal prompts only
 * return a configured `NormalDialog` that the caller must show. `dismiss` closes any dialog
 * fragment by its tag.
 */
package com.fenronix.khbuilib.ui.dialog

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.DialogCenterTips
import com.fenronix.khbuilib.ui.DialogFullStateTips
import com.fenronix.khbuilib.ui.DialogJoinAudioTips
import com.fenronix.khbuilib.ui.DialogMultilingualSetting
import com.fenronix.khbuilib.ui.DialogMultilingualSettingListener
import com.fenronix.khbuilib.ui.OnDialogFullStateTipsClickListener
import com.fenronix.khbuilib.ui.dialog.listener.OnBtnClickL
import com.fenronix.khbuilib.ui.dialog.listener.OnSheetItemClickL
import jsc.kit.wheel.base.WheelItem
import kotlin.LazyThreadSafetyMode
import kotlin.collections.contains
import kotlin.collections.indexOf

class DiaUtils private constructor() {
    /**
     * Each cached dialog stays null until its show method first runs and is reset to null by
     * `release`; every later show call reuses the same instance and replaces its listener.
     */
    private var mDialogCenterTips: DialogCenterTips? = null
    private var mDialogFullStateTips: DialogFullStateTips? = null
    private var mDialogMultilingualSetting: DialogMultilingualSetting? = null
    private var mColumnWheelDialog: ColumnWheelDialog<WheelItem,WheelItem>? = null
    private var mDialogCenterJoinAudioTips: DialogJoinAudioTips? = null

    /**
     * Only drops the references and does not dismiss anything already on screen; the next show
     * call builds a new instance.
     */
    fun release() {
        mDialogCenterTips = null
        mDialogFullStateTips = null
        mDialogMultilingualSetting = null
        mColumnWheelDialog = null
        mDialogCenterJoinAudioTips = null
    }

    /**
     * 选择码率
     */
    fun selectRate(context: Context?, contents: Array<String>, onItemClick: OnSheetItemClickL) {
        // A null context makes the method return without showing anything or calling
        // `onItemClick`.
        val sheetDialog = SheetDialog(context ?: return, contents, null)
        sheetDialog.title(context.getString(R.string.video_resolution))
        sheetDialog.setOnOperItemClickL(onItemClick)
        sheetDialog.isTitleShow(true).widthScale(0.85f).show()
    }

    /**
     * 提示
     */
    fun dialogTips(context: Context, confirmBtnClickL: OnBtnClickL, content: Int): NormalDialog {
        // Unlike the exit prompts, this one is shown here, and it is also returned so the caller
        // can dismiss it later.
        val displayAlertDialog = NormalDialog(context)
        displayAlertDialog
                .content(context.getString(content))
                .style(1)
                .titleTextSize(8f).title("    ")
                .widthScale(0.5f)
                .heightScale(0.5f)
        // The left button only closes the dialog; the caller's listener goes to the right button.
        val maxCancel = OnBtnClickL() { dialog ->
            dialog.dismiss()
        }
        displayAlertDialog.setOnBtnClickL(maxCancel, confirmBtnClickL)

        displayAlertDialog.btnTextColor(context.resources.getColor(R.color.dialog_left_btn_color), context.resources.getColor(R.color.dialog_right_btn_color))
        displayAlertDialog.show()
        return displayAlertDialog
    }

    /**
     * 退出会议提示
     */
    fun showExitConfConfirm(context: Context, confirmBtnClickL: OnBtnClickL): NormalDialog {
        // Only built here and not shown: the caller must call `show()` on the returned dialog.
        val dialogNormal = NormalDialog(context)
        dialogNormal.content(context.getString(R.string.exit_meeting))
                .btnNum(3)
                .style(1)
                .titleTextSize(20f)
                .title(context.getString(R.string.tip))
                .widthScale(0.5f)
                .heightScale(0.5f)
        val maxCancel = OnBtnClickL() { dialog ->
            dialog.dismiss()
        }
        dialogNormal.setOnBtnClickL(maxCancel, confirmBtnClickL)
        dialogNormal.titleTextColor(context.resources.getColor(R.color.dialog_title_color))
        dialogNormal.btnTextColor(context.resources.getColor(R.color.dialog_left_btn_color), context.resources.getColor(R.color.dialog_right_btn_color))
        return dialogNormal
    }

    /**
     * 被主持人移出会议提示
     */
    fun showDialogConfConfirm(context: Context, confirmBtnClickL: OnBtnClickL): NormalDialog {
        val dialogNormal = NormalDialog(context)
        dialogNormal.content("主持人已将您从会议中移除")
                .btnNum(1)
                .style(1)
                .btnText("确定")
                .titleTextSize(20f)
                .title(context.getString(R.string.tip))
                .widthScale(0.5f)
                .heightScale(0.5f)
        // its one button (确定) is the middle one, which takes a single listener
        dialogNormal.setOnBtnClickL(confirmBtnClickL)
        dialogNormal.titleTextColor(context.resources.getColor(R.color.dialog_title_color))
        dialogNormal.btnTextColor(context.resources.getColor(R.color.dialog_left_btn_color), context.resources.getColor(R.color.dialog_right_btn_color))
        return dialogNormal
    }

    /**
     * 自定义文案退会提示
     */
    fun showExitConfConfirm(context: Context, leftContent: String, middleContent: String, rightContent: String, leftBtnClickL: OnBtnClickL?, middleClickL: OnBtnClickL?, rightBtnClickL: OnBtnClickL?): NormalDialog {
        // An empty `middleContent` selects the two-button layout, so no middle button text or
        // listener is set; for example, "" gives 2 buttons and "Later" gives 3.
        val btnNumber = if (middleContent.isEmpty()) 2 else 3
        val dialogNormal = NormalDialog(context)
        dialogNormal.content(context.getString(R.string.exit_meeting))
                .btnNum(btnNumber)
                .style(1)
                .titleTextSize(20f)
                .title(context.getString(R.string.tip))
                .widthScale(0.5f)
                .heightScale(0.5f)
        dialogNormal.titleTextColor(context.resources.getColor(R.color.dialog_title_color))
        if (middleContent.isEmpty()) {
            // A null listener is replaced by one that only closes the dialog, so every visible
            // button at least dismisses it.
            dialogNormal.setOnBtnClickL(leftBtnClickL ?: OnBtnClickL() { dialog ->
                dialog.dismiss()
            }, rightBtnClickL ?: OnBtnClickL() { dialog ->
                dialog.dismiss()
            })
            dialogNormal.btnText(leftContent, rightContent)
            dialogNormal.btnTextColor(context.resources.getColor(R.color.dialog_left_btn_color), context.resources.getColor(R.color.dialog_right_btn_color))
        } else {
            // Listeners are passed in the order left, right, middle, matching the text order given
            // to `btnText` below.
            dialogNormal.setOnBtnClickL(leftBtnClickL ?: OnBtnClickL() { dialog ->
                dialog.dismiss()
            }, rightBtnClickL ?: OnBtnClickL() { dialog ->
                dialog.dismiss()
            }, middleClickL ?: OnBtnClickL() { dialog ->
                dialog.dismiss()
            })
            dialogNormal.btnText(leftContent, rightContent, middleContent)
            dialogNormal.btnTextColor(context.resources.getColor(R.color.dialog_left_btn_color), context.resources.getColor(R.color.dialog_right_btn_color), context.resources.getColor(R.color.dialog_middle_btn_color))
        }

        // As with the other exit prompt, showing it is left to the caller.
        return dialogNormal
    }

    /**
     * Creates the tips dialog lazily and hands the text to it, so repeated calls reuse one
     * instance.
     */
    fun showCenterTips(fragmentManager: FragmentManager, content: String) {
        if (mDialogCenterTips == null) {
            mDialogCenterTips = DialogCenterTips()
        }
        mDialogCenterTips?.showContent(fragmentManager, content)
    }

    /**
     * 显示一个入会成功,没有连接到音频的提示
     */
    fun showJoinAudioTips(fragmentManager: FragmentManager, listener: View.OnClickListener) {
        if (mDialogCenterJoinAudioTips == null) {
            mDialogCenterJoinAudioTips = DialogJoinAudioTips()
        }
        // The listener is reassigned on every call, so only the most recent caller's listener
        // stays attached to the shared dialog.
        mDialogCenterJoinAudioTips?.mOnJoinAudioClickListener = listener
        mDialogCenterJoinAudioTips?.show(fragmentManager, "DialogCenterJoinAudioTips")

    }

    /**
     * 显示同声传译设置弹窗
     */
    fun showDialogMultilingualSetting(fragmentManager: FragmentManager, listener: DialogMultilingualSettingListener, from: Int = 1) {
        if (mDialogMultilingualSetting == null) {
            mDialogMultilingualSetting = DialogMultilingualSetting()
        }
        // Listener and `from` are set before `show`, so the reused instance opens with this call's
        // values; `from` defaults to 1.
        mDialogMultilingualSetting?.setMDialogMultilingualSettingListener(listener)
        mDialogMultilingualSetting?.setFrom(from)
        mDialogMultilingualSetting?.show(fragmentManager, "DialogMultilingualSetting")
    }

    fun showStateTips(fragmentManager: FragmentManager, content: String, listener: OnDialogFullStateTipsClickListener) {
        if (mDialogFullStateTips == null) {
            mDialogFullStateTips = DialogFullStateTips()
        }
        // The listener from this call replaces any earlier one before the content is shown.
        mDialogFullStateTips?.listener = listener
        mDialogFullStateTips?.showContent(fragmentManager, content)
    }

    /**
     * Does nothing when no fragment has this tag or when the fragment found is not a
     * `DialogFragment`.
     */
    fun dismiss(fragmentManager: FragmentManager, tag: String) {
        val find = fragmentManager.findFragmentByTag(tag)
        if (find is DialogFragment) {
            find.dismiss()
        }
    }

    fun showColumnWheelDialog(context: Context, title: String, selected: String, callBack:
    ColumnWheelDialog.OnClickCallBack<WheelItem,WheelItem>, vararg items: String) {
        // The wheel dialog keeps the context of its first call until `release` clears it.
        if (mColumnWheelDialog == null) {
            mColumnWheelDialog = ColumnWheelDialog(context)
        }

        mColumnWheelDialog?.setItemVerticalSpace(80)
        mColumnWheelDialog?.setTextSize(40f)

        // The dialog is shown first, and then its title, OK button and items are applied to the
        // open instance.
        mColumnWheelDialog?.show()
        mColumnWheelDialog?.setTitle(title)
        mColumnWheelDialog?.setOKButton("完成", callBack)
        // Each string becomes one `WheelItem` in the first column; the second column gets null.
        mColumnWheelDialog?.setItems(Array(items.size) {
            WheelItem(items[it])
        }, null)
        // An empty or unknown `selected` leaves the default selection. For items ("a", "b", "c")
        // and selected "b", `indexOf` gives 1, so `setSelected(1, 0)` is called. With duplicate
        // entries, the first match wins.
        if (selected.isNotEmpty()&&items.contains(selected)) {
            val indexOf = items.indexOf(selected)
            mColumnWheelDialog?.setSelected(indexOf, 0)
        }


    }

    companion object {

        /**
         * 提示
         */
        const val TAG_DIALOG_DIALOG_CENTER_TIPS = "DialogCenterTips"
        const val TAG_DIALOG_DIALOG_FULLSTATE_TIPS = "DialogFullStateTips"

        /**
         * Renaming the getter avoids a clash on the JVM with the explicit `getInstance()` below.
         * The lazy initializer is synchronized, so only one `DiaUtils` is ever built, even across
         * threads.
         */
        @get:JvmName("instanceValue")
        val instance: DiaUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DiaUtils()
        }

        /**
         * Lets Java callers reach the singleton as a static `DiaUtils.getInstance()`.
         */
        @JvmStatic
        fun getInstance(): DiaUtils = instance
    }

}
