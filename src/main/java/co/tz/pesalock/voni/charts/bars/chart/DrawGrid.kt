/*
 * Draws an evenly spaced background grid over the chart area set by the margins and chart size,
 * using 1-pixel strokes in one colour. The area is split into a fixed number of equal bands on
 * each axis, and a line is drawn at every band boundary, edges included. Both orientation branches
 * draw the same horizontal and vertical lines and differ only in which direction is drawn first.
 */
package co.tz.pesalock.voni.charts.bars.chart

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

import co.tz.pesalock.voni.charts.bars.setup.ChartOrientation

/**
 * Draw the grid lines on the canvas
 */
internal fun DrawScope.drawGrid(
    chartWidth: Float,
    chartHeight: Float,
    leftMargin: Float,
    topMargin: Float,
    color: Color,
    orientation: ChartOrientation,
) {
    val numGridLines = 5
    val lineWidth = 1f

    when (orientation) {
        ChartOrientation.Vertical -> {
            /// Draw horizontal grid lines
            for (i in 0..numGridLines) {
                // With chartHeight 500 and topMargin 20, the spacing is 100, so lines fall at y =
                // 20, 120, 220, 320, 420 and 520, the last on the chart's bottom edge.
                val y = topMargin + (chartHeight / numGridLines) * i
                drawLine(
                    color = color,
                    start = Offset(leftMargin, y),
                    end = Offset(leftMargin + chartWidth, y),
                    strokeWidth = lineWidth
                )
            }
            // Draw vertical grid lines
            for (i in 0 until numGridLines + 1) {
                // The range 0 until numGridLines + 1 covers the same six indices as
                // 0..numGridLines.
                val x = leftMargin + (chartWidth / (numGridLines)) * i
                drawLine(
                    color = color,
                    start = Offset(x, topMargin),
                    end = Offset(x, topMargin + chartHeight),
                    strokeWidth = lineWidth
                )
            }
        }

        ChartOrientation.Horizontal -> {
            /// Draw vertical grid lines
            for (i in 0..numGridLines) {
                val x = leftMargin + (chartWidth / numGridLines) * i
                drawLine(
                    color = color,
                    start = Offset(x, topMargin),
                    end = Offset(x, topMargin + chartHeight),
                    strokeWidth = lineWidth
                )
            }
            // Draw horizontal grid lines
            for (i in 0 until numGridLines + 1) {
                val y = topMargin + (chartHeight / (numGridLines)) * i
                drawLine(
                    color = color,
                    start = Offset(leftMargin, y),
                    end = Offset(leftMargin + chartWidth, y),
                    strokeWidth = lineWidth
                )
            }
        }
    }
}
