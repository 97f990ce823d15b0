package co.tz.pesalock.voni.core.actions

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * Clicks here are always enabled and give no ripple or press feedback.
 */
fun Modifier.onClick(callback: () -> Unit): Modifier {
    val interactionSource = NoRippleInteractionSource
    return this.clickable(
        interactionSource = interactionSource,
        indication = null, // Disable ripple effect
        enabled = true,
        onClick = callback
    )
}
