package co.tz.pesalock.voni.drawer

/**
 * Represents a DrawerDirection for a top of the screen.
 */
object Top: DrawerDirection
