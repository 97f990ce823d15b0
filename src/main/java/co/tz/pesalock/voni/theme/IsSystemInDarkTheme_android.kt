/*
 * Forwards to Compose Foundation's check of whether the system is in dark mode.
 */
package co.tz.pesalock.voni.theme

import androidx.compose.runtime.Composable

@Composable
fun isSystemInDarkTheme(): Boolean = androidx.compose.foundation.isSystemInDarkTheme()
