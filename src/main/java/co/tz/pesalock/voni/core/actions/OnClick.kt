/*
 * Adds an always-enabled click handler with no ripple and no press tracking, using
 * NoRippleInteractionSource and a null indication.
 */
package co.tz.pesalock.voni.core.actions

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

fun Modifier.onClick(callback: () -> Unit): Modifier {
    return this.clickable(
        interactionSource = NoRippleInteractionSource,
        indication = null, // Disable ripple effect
        enabled = true,
        onClick = callback
    )
}
