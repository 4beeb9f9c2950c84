/*
 * Event handed to observers of the display center: which ACTION_ code happened, the affected item
 * (null for start and end), and a refresh flag.
 */
package com.fenronix.khbuilib.center

data class Updater(
        var action :Int = -1,
        var item :VideoDisplayProcessingCenter.VideoDisplayItem? = null,
        var needRefresh :Boolean = false) {

    companion object {

        /**活动开始  */
        const val ACTION_START = 0x1

        /**活动即将结束  */
        const val ACTION_END = 0x2

        /**用户接上了  */
        const val ACTION_ADD = 0x3

        /**用户断连了  */
        const val ACTION_REMOVE = 0x4
    }
}
