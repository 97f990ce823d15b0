package co.tz.pesalock.voni.theme

fun isSystemInDarkTheme(): Boolean = isSystemInDarkTheme()
