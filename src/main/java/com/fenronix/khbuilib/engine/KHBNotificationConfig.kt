/*
 * Parcelable holder for a notification's title, text and icon value.
 */
package com.fenronix.khbuilib.engine

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class KHBNotificationConfig(var contentTitle:String, var contentText:String,var icon:Int) : Parcelable
