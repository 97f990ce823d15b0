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
        borderColor: StateColors = StateColors(content = Color.Black, disabled = Color.LightGray),
        containerColor: StateColors = StateColors(content = Color.White, disabled = Color.LightGray),
        textColor: StateColors = StateColors(content = Color.Black, disabled = Color.LightGray),
        trailingIconColor: StateColors = StateColors(content = Color.Black, disabled = Color.LightGray),
        itemTextColor: StateColors = StateColors(content = Color.Black, disabled = Color.LightGray),
        ): SelectorColors {
        // selectedItemColor is not a parameter here, so every call gets white for it, while the
        // other five colors pass through unchanged.
        return SelectorColors(
            borderColor = borderColor,
            containerColor = containerColor,
            textColor = textColor,
            trailingIconColor = trailingIconColor,
            itemTextColor = itemTextColor,
            selectedItemColor = Color.White
        )
    }
}
