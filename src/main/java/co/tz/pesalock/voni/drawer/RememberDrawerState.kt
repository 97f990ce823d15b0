/*
 * Creates a DrawerState once and keeps it across recompositions; since remember has no keys, later
 * argument changes are ignored.
 */
package co.tz.pesalock.voni.drawer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberDrawerState(
    isOpen: Boolean = false,
    direction: DrawerDirection = Left,
    size: Float = 500F
): DrawerState {
    return remember {
        DrawerState(
            isOpen, direction, size
        )
    }
}
