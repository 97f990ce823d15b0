/*
 * Gathers chart display settings, where only measurer has no default. drawVerticalBars uses
 * barPadding only when barThickness or paddingBetweenBars is null, and otherwise takes the bar
 * width and gaps from those two.
 */
package co.tz.pesalock.voni.charts.bars.setup

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.unit.dp

data class ChartConfig(
    val part: ShownParts = ShownParts(),
    val orientation: ChartOrientation = ChartOrientation.Horizontal,
    val animationDuration: Int = 2000,
    val colors: Colors = Colors(),
    val labelTextSize: Float = 14f,
    val valueTextSize: Float = 12f,
    val barPadding: Float = 0.6f,
    val resultType: ResultType = IntResult,
    val measurer: TextMeasurer,
    val padding: PaddingValues? = PaddingValues(4.dp),
    val barThickness: Float? = null,
    val paddingBetweenBars: Float? = null,
)
