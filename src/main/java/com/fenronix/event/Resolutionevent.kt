/*
 * Holds a mutable pair of integers, dx and dy, as data.
 */
package com.fenronix.event

data class Resolutionevent(var dx: Int, var dy: Int)
