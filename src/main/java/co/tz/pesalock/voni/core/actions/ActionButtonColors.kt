/*
 * Holds the enabled and disabled container and content colours that ActionButton passes to the
 * Material button.
 */
package co.tz.pesalock.voni.core.actions

import androidx.compose.ui.graphics.Color

data class ActionButtonColors(
    val containerColor: Color = Color(0xFF6FC07A),
    val contentColor: Color = Color(0xFFFAFAFA),
    val disabledContainerColor: Color = Color(0xFFBDBDBD),
    val disabledContentColor: Color = Color(0xFFE0E0E0),
)
