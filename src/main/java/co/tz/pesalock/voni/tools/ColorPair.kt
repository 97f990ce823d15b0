/*
 * Holds a background colour and the foreground colour drawn on it.
 */
package co.tz.pesalock.voni.tools

import androidx.compose.ui.graphics.Color

data class ColorPair(val background: Color, val foreground: Color)
