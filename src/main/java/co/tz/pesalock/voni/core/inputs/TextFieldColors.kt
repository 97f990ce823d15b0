/*
 * Groups five active/inactive color pairs for a text field's label, hint, text, border and
 * container.
 */
package co.tz.pesalock.voni.core.inputs

import androidx.compose.ui.graphics.Color

/**
 * Each default is solid black when active and black at 4% alpha when inactive.
 */
data class TextFieldColors(
    val label: StateColors=StateColors(Color.Black,Color.Black.copy(alpha = .04f)),
    val hint: StateColors=StateColors(Color.Black,Color.Black.copy(alpha = .04f)),
    val text: StateColors=StateColors(Color.Black,Color.Black.copy(alpha = .04f)),
    val border: StateColors=StateColors(Color.Black,Color.Black.copy(alpha = .04f)),
    val container: StateColors=StateColors(Color.Black,Color.Black.copy(alpha = .04f)),
)
