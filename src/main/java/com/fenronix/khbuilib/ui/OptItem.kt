/*
 * Holds an option's text, its index, starting at 0, and a color parsed once at creation.
 */
package com.fenronix.khbuilib.ui

import android.graphics.Color

class OptItem (var content: String){
    var index = 0
    var color = Color.parseColor("#2D8CFF")
}
