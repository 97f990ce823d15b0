package co.tz.pesalock.voni.drawer

/**
 * Represents a DrawerDirection for a left of the screen.
 */
object Left: DrawerDirection
