/*
 * Pairs the color used in an active state with one for inactive.
 */
package co.tz.pesalock.voni.core.inputs

import androidx.compose.ui.graphics.Color

data class StateColors(
    val active: Color,
    val inActive: Color
)
