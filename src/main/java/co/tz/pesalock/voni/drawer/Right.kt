package co.tz.pesalock.voni.drawer

/**
 * Represents a DrawerDirection for a right of the screen.
 */
object Right: DrawerDirection
