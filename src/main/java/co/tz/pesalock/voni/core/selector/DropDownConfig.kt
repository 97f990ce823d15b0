/*
 * Optional dropdown styling: a nullable modifier and a container color that defaults to white.
 */
package co.tz.pesalock.voni.core.selector

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

data class DropDownConfig(
    val modifier: Modifier? = null,
    val containerColor: Color = Color.White
)
