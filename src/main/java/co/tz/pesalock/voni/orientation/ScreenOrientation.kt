/*
 * Sealed root, so a when over Landscape and Portrait can be exhaustive.
 */
package co.tz.pesalock.voni.orientation

sealed interface ScreenOrientation
