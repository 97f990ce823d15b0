/*
 * Holds one colour for the active state and one for the inactive state.
 */
package co.tz.pesalock.voni.tools

import androidx.compose.ui.graphics.Color

data class StateColors(val active: Color, val inactive: Color)
