package co.tz.pesalock.voni.charts.bars.chart

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope

import co.tz.pesalock.voni.charts.bars.setup.ChartConfig

/**
 * Draw the X and Y axes lines
 */
internal fun DrawScope.drawAxes(
    chartWidth: Float,
    chartHeight: Float,
    leftMargin: Float,
    topMargin: Float,
    config: ChartConfig
) {
    // Stroke width is in pixels, the same for both axes, and not taken from config.
    val axisWidth = 2f

    // Draw X axis along the bottom of the chart area
    if (config.part.showXAxis) {
        // The X axis sits at topMargin + chartHeight, the bottom edge, because canvas y grows
        // downward.
        drawLine(
            color = config.colors.axis,
            start = Offset(leftMargin, topMargin + chartHeight),
            end = Offset(leftMargin + chartWidth, topMargin + chartHeight),
            strokeWidth = axisWidth
        )
    }

    // Draw Y axis along the left side of the chart area
    if (config.part.showYAxis) {
        drawLine(
            color = config.colors.axis,
            start = Offset(leftMargin, topMargin),
            end = Offset(leftMargin, topMargin + chartHeight),
            strokeWidth = axisWidth
        )
    }
}
