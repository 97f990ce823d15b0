package co.tz.pesalock.voni.drawer

/**
 * Represents the position of the drawer on the screen.
 */
sealed interface DrawerDirection
