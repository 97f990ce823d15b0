/*
 * Paints one bar at a given top-left offset and size, choosing the drawing call by the bar's shape
 * configuration: a plain filled rectangle for Rectangle, or a delegated drawRectangle call for
 * RoundedRectangleShape.
 */
package co.tz.pesalock.voni.charts.bars.chart

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

import co.tz.pesalock.voni.charts.bars.setup.BarShape
import co.tz.pesalock.voni.charts.bars.setup.Rectangle
import co.tz.pesalock.voni.charts.bars.setup.RoundedRectangleShape

/**
 * Draw a bar shape based on the specified shape configuration
 */
internal fun DrawScope.drawBarShape(
    shape: BarShape,
    color: Color,
    topLeft: Offset,
    size: Size
) {
    when (shape) {
        is Rectangle -> {
            drawRect(
                color = color,
                topLeft = topLeft,
                size = size
            )
        }

        is RoundedRectangleShape -> {
            // The shape object itself is passed on as cornerShape, so this branch adds no corner
            // settings of its own.
            drawRectangle(
                color = color,
                offset = topLeft,
                size = size,
                cornerShape = shape
            )
        }
    }
}
