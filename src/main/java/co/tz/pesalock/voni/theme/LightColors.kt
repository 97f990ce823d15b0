/*
 * Fixed color values for the light palette, with each heavy shade paired with a lighter one.
 */
package co.tz.pesalock.voni.theme

import androidx.compose.ui.graphics.Color

object LightColors {
    val heavyBlue = Color(0xFF273E4C)
    val heavyWhite = Color(0xFFE4E4E4)
    val heavyGreen = Color(0xFF158B2A)
    /**
     * Each lighter shade keeps the same hue and drops alpha to 70 percent.
     */
    val lighterBlue = heavyBlue.copy(alpha = 0.7f)
    val lighterWhite = heavyWhite.copy(alpha = 0.7f)
    val lighterGreen = heavyGreen.copy(alpha = 0.7f)
}
