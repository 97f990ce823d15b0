package co.tz.pesalock.voni.drawer

/**
 * Represents a DrawerDirection for a bottom of the screen.
 */
object Bottom: DrawerDirection
