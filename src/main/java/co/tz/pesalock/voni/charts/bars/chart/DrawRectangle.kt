/*
 * Draws a rectangle with separate corner radii, filled or stroked, by adding a rounded rect to a
 * Path and drawing that path. offsetSize supplies the default size: by default the rectangle runs
 * from the offset to the draw area's bottom-right.
 */
package co.tz.pesalock.voni.charts.bars.chart

import androidx.annotation.FloatRange
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

import co.tz.pesalock.voni.charts.bars.setup.RoundedRectangleShape

/**
 * Shrinks a size by an offset, clamped at zero. Example: 100x50 with offset (30, 60) gives 70x0.
 */
internal fun Size.offsetSize(offset: Offset) = Size(
    (width - offset.x).coerceAtLeast(0f),
    (height - offset.y).coerceAtLeast(0f)
)

internal fun DrawScope.drawRectangle(
    color: Color,
    offset: Offset = Offset.Zero,
    size: Size = this.size.offsetSize(offset),
    cornerShape: RoundedRectangleShape = RoundedRectangleShape(),
    style: DrawStyle = Fill,
    @FloatRange(from = 0.0, to = 1.0) alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
    blendMode: BlendMode = DrawScope.DefaultBlendMode,
) = drawPath(
    path = Path().apply {
        // Each corner radius is converted to pixels with the scope's density and used for both
        // axes, so corners are circular. Start maps to left and end maps to right.
        addRoundRect(
            roundRect = RoundRect(
                offset.x,
                offset.y,
                offset.x + size.width,
                offset.y + size.height,
                topLeftCornerRadius = CornerRadius(cornerShape.topStart.toPx()),
                topRightCornerRadius = CornerRadius(cornerShape.topEnd.toPx()),
                bottomRightCornerRadius = CornerRadius(cornerShape.bottomEnd.toPx()),
                bottomLeftCornerRadius = CornerRadius(cornerShape.bottomStart.toPx()),
            )
        )
    },
    color = color,
    alpha = alpha,
    style = style,
    colorFilter = colorFilter,
    blendMode = blendMode,
)
