/*
 * Builds the default light and dark palettes, plus a composable that keeps one theme engine across
 * recompositions. Each time it runs, the composable resolves the engine's chosen theme against the
 * system dark setting and writes the result to the engine's active theme.
 */
package co.tz.pesalock.voni.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

val voniDefaultLightColors = ThemeColors(
    primary = ColorTriplet(
        companion = LightColors.heavyBlue,
        dominant = LightColors.heavyWhite,
        support = LightColors.heavyGreen
    ),
    secondary = ColorTriplet(
        companion = LightColors.lighterBlue,
        dominant = LightColors.lighterWhite,
        support = LightColors.lighterGreen
    )
)

val voniDefaultDarkColors = ThemeColors(
    primary = ColorTriplet(
        companion = DarkColors.heavyWhite,
        dominant = DarkColors.heavyDark,
        support = DarkColors.heavyGreen
    ),
    secondary = ColorTriplet(
        companion = DarkColors.lighterWhite,
        dominant = DarkColors.lighterDark,
        support = DarkColors.lighterGreen
    )
)

@Composable
fun rememberThemeEngine(
    initialTheme: AppTheme = System,
    lightColors: ThemeColors = voniDefaultLightColors,
    darkColors: ThemeColors = voniDefaultDarkColors
): ThemeEngine {
    // A new engine is built only when the initial theme or either palette changes; otherwise the
    // same instance and its chosen theme survive.
    val engine = remember(initialTheme, lightColors, darkColors) {
        ThemeEngine(initialTheme, lightColors, darkColors)
    }

    val isSystemDark = isSystemInDarkTheme()

    // Resolve the "follow system" choice to a concrete light or dark theme
    val newActiveTheme = when (engine.theme) {
        System -> if (isSystemDark) Dark else Light
        Light -> Light
        Dark -> Dark
    }

    // This is reassigned on every recomposition, so a system dark-mode change reaches the active
    // theme.
    engine.activeTheme = newActiveTheme

    return engine
}
