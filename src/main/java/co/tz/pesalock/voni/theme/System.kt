/*
 * Theme choice meaning follow the device; ThemeEngine.colors cannot use it directly.
 */
package co.tz.pesalock.voni.theme

object System : AppTheme
