/*
 * Process-wide holder created on the first get() call; it carries one VideoDisplayItem that one
 * screen sets and another reads and then clears.
 */
package com.fenronix.khbuilib.ui

import com.fenronix.khbuilib.ui.view.recyclerview.adapter.VideoDisplayItem

class Session private constructor() {


    var videoDisplayItem: VideoDisplayItem? = null


    companion object {

        private var instance: Session? = null

        private fun getInstance(): Session {
            if (instance == null) {
                instance = Session()
            }
            return instance!!
        }

        fun get() = getInstance()
    }

}
