/*
 * Expandable list row wrapping a Peer, whose children are Property entries. Item type 0 and level
 * 0 mark it as a top-level row, apart from the type 1 Property rows.
 */
package com.fenronix.khbuilib.ui.bean

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.media.Peer

class User(
    peer: Peer
) : AbstractExpandableItem<Property>(), MultiItemEntity {
    var peer: Peer? = peer

    override fun getItemType(): Int = 0

    override fun getLevel(): Int =0
}
