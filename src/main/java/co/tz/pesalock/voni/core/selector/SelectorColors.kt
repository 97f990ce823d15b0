/*
 * Holds a selector's colors: five active/inactive pairs from the tools-package StateColors plus
 * one fixed dropdown color.
 */
package co.tz.pesalock.voni.core.selector

import androidx.compose.ui.graphics.Color
import co.tz.pesalock.voni.tools.StateColors

data class SelectorColors(
    val borderColor: StateColors,
    val containerColor: StateColors,
    val textColor: StateColors,
    val trailingIconColor: StateColors,
    val itemTextColor: StateColors,
    val dropdownColor: Color
)
