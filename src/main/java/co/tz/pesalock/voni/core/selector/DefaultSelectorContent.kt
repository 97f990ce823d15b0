/*
 * Supplies fallback renderers for a selector's button and its dropdown items, each turning the
 * item into a string before delegating.
 */
package co.tz.pesalock.voni.core.selector

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

// Shared composable lambdas that render items by their string value.
internal object DefaultSelectorContent {
  /**
   * remember keeps one converter across recompositions, and a null item becomes "null" through
   * Kotlin's Any?.toString.
   */
  internal val selectorButton: @Composable (Any?, Boolean, Modifier) -> Unit =
      { item, expanded, modifier ->
        val toString: (Any?) -> String = remember {
          { it: Any? -> it.toString() }
        }
        DefaultSelectorButton(item, expanded, modifier, toString)
      }

  /**
   * The click callback is passed on unchanged.
   */
  internal val dropdownItem: @Composable (Any?, () -> Unit) -> Unit =
      { item, click ->
        val toString: (Any?) -> String = remember {
          { it: Any? -> it.toString() }
        }
        DefaultDropdownItem(item, click, toString)
      }
}
