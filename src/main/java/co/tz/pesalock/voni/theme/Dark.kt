/*
 * Theme choice that makes ThemeEngine.colors return its dark palette.
 */
package co.tz.pesalock.voni.theme

object Dark : AppTheme
