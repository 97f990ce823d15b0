/*
 * Bundles the companion, dominant and support colors that form one palette role.
 */
package co.tz.pesalock.voni.theme

import androidx.compose.ui.graphics.Color

data class ColorTriplet(
    val companion: Color,
    val dominant: Color,
    val support: Color,
)
