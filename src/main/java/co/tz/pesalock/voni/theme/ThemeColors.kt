/*
 * Pairs the primary and secondary color triplets that make up one palette.
 */
package co.tz.pesalock.voni.theme

data class ThemeColors(
    val primary: ColorTriplet,
    val secondary: ColorTriplet,
)
