/*
 * Sealed root for the Light, Dark and System theme choices.
 */
package co.tz.pesalock.voni.theme

sealed interface AppTheme
