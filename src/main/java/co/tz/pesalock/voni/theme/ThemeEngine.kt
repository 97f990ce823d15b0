/*
 * Keeps the requested theme and the resolved active theme as Compose state, and maps the active
 * one to a palette. setMode changes only the requested theme. Code with internal access must set
 * activeTheme to Light or Dark, because reading colors while it is System throws.
 */
package co.tz.pesalock.voni.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ThemeEngine internal constructor(
    initialTheme: AppTheme = System,
    private val lightColors: ThemeColors = voniDefaultLightColors,
    private val darkColors: ThemeColors = voniDefaultDarkColors,
) {
    var theme by mutableStateOf(initialTheme)
        private set

    /**
     * Starts as Light, so colors can be read before any resolution happens.
     */
    var activeTheme by mutableStateOf<AppTheme>(Light)
        internal set

    val colors: ThemeColors
        get() = when (activeTheme) {
            Light -> lightColors
            Dark -> darkColors
            System -> error(
                "activeTheme cannot be System. The theme must be resolved by the rememberThemeEngine composable."
            )
        }

    fun setMode(mode: AppTheme) {
        theme = mode
    }
}
