package co.tz.pesalock.voni.core.selector

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

// Shared composable lambdas that render items by their string value.
internal object ComposableSingletonsSelectKt {
  /**
   * remember keeps one converter across recompositions; a null item is shown as the text "null".
   */
  internal val lambda_330624933: @Composable (Any?, Boolean, Modifier) -> Unit =
      { item, exp, mod ->
        val toString: Function1<Any?, String> = remember ({
          { it: Any? -> it.toString() }
        })
        DefaultSelectorButton(item, exp, mod, toString)
      }

  /**
   * Dropdown rows use the same toString rendering as the button.
   */
  internal val lambda_1178760773: @Composable (Any?, () -> Unit) -> Unit =
      { item, click ->
        val toString: Function1<Any?, String> = remember ({
          { it: Any? -> it.toString() }
        })
        DefaultDropdownItem(item, click, toString)
      }
}
