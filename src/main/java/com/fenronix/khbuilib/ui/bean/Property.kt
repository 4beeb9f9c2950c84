/*
 * List entry wrapping a Consumer and a name, reported to the adapter as item type 1.
 */
package com.fenronix.khbuilib.ui.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.media.Consumer

class Property(
    consumer: Consumer,
    var name: String
) : MultiItemEntity {
    var consumer: Consumer? = consumer

    override fun getItemType(): Int = 1
}
