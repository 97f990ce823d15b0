/*
 * Theme choice that makes ThemeEngine.colors return its light palette.
 */
package co.tz.pesalock.voni.theme

object Light : AppTheme
