package co.tz.pesalock.voni.core.selector

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import co.tz.pesalock.voni.tools.StateColors

/**
 * Contains the default values used by [Selector].
 */
object SelectorDefaults {
    /**
     * Creates a [SelectorColors] with the default values.
     *
     * @param borderColor The default border colors for the selector based on its state.
     * @param containerColor The default container colors for the selector based on its state.
     * @param textColor The default text colors for the selector label based on its state.
     * @param trailingIconColor The default icon colors for the trailing icon based on its state.
     * @param itemTextColor The default text colors for the selector items based on its state.
     */

    @Composable
    fun defaultColors(
        borderColor: StateColors = StateColors(active = Color.Black, inactive = Color.LightGray),
        containerColor: StateColors = StateColors(active = Color.White, inactive = Color.LightGray),
        textColor: StateColors = StateColors(active = Color.Black, inactive = Color.LightGray),
        trailingIconColor: StateColors = StateColors(active = Color.Black, inactive = Color.LightGray),
        itemTextColor: StateColors = StateColors(active = Color.Black, inactive = Color.LightGray),
        ): SelectorColors {
        // dropdownColor is not a parameter here, so every call gets white for it, while the
        // other five colors pass through unchanged.
        return SelectorColors(
            borderColor = borderColor,
            containerColor = containerColor,
            textColor = textColor,
            trailingIconColor = trailingIconColor,
            itemTextColor = itemTextColor,
            dropdownColor = Color.White
        )
    }
}
