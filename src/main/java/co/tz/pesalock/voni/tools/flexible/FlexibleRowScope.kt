/*
 * Adapts a Compose RowScope so shared layout code can split horizontal space between children by
 * weight.
 */
package co.tz.pesalock.voni.tools.flexible

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

class FlexibleRowScope(private val scope: RowScope) : FlexibleScope {
    override fun Modifier.flex(value: Float): Modifier = with(scope) {
        // with(scope) is needed here because weight is only defined within RowScope.
        this@flex.weight(weight = value)
    }
}
