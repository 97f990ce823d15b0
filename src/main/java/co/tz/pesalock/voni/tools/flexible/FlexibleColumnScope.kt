/*
 * Adapts a Compose ColumnScope so shared layout code can split vertical space between children by
 * weight.
 */
package co.tz.pesalock.voni.tools.flexible

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Modifier

class FlexibleColumnScope(private val scope: ColumnScope) : FlexibleScope {
    override fun Modifier.flex(value: Float): Modifier = with(scope) {
        // The labelled this selects the receiver Modifier rather than the scope.
        this@flex.weight(weight = value)
    }
}
