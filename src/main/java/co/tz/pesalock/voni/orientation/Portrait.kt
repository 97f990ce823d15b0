/*
 * Marks the orientation used when height equals or exceeds width.
 */
package co.tz.pesalock.voni.orientation

data object Portrait : ScreenOrientation
