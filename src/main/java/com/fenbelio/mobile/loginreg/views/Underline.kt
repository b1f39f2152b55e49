/*
 * Mutable holder of one underline segment's horizontal span and vertical position.
 */
package com.fenbelio.mobile.loginreg.views

class Underline(var fromX: Float = 0f,
                var toX: Float = 0f,
                var y: Float = 0f)
