/*
 * Fixed color values for the dark palette.
 */
package co.tz.pesalock.voni.theme

import androidx.compose.ui.graphics.Color

object DarkColors {
    val heavyWhite = Color(0xFFE1E1E1)
    val heavyDark = Color(0xFF020403)
    val heavyGreen = Color(0xFF4CAF50)
    val lighterWhite = Color(0xFFB8B8B8)
    val lighterDark = Color(0xFF2A2A2A)
    /**
     * Uses the same green as heavyGreen, but at quarter opacity.
     */
    val lighterGreen = Color(0xFF4CAF50).copy(alpha = 0.25f)
}
