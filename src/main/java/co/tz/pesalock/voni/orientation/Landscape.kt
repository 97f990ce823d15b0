/*
 * Marks the orientation reported when the screen is wider than tall.
 */
package co.tz.pesalock.voni.orientation

data object Landscape : ScreenOrientation
