/*
 * Draws one level's label, and optionally a tick marker, onto the canvas, colored by whether the
 * level is achieved.
 */
package co.tz.pesalock.voni.indicators.linearprogress

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.drawText

fun DrawScope.drawLevelLabel(
    textMeasurer: TextMeasurer,
    level: ProgressLevel,
    position: Float,
    progressHeight: Float,
    config: ProgressConfig,
    isAchieved: Boolean
) {
    val label = level.label
    val textColor = if (isAchieved) config.achievedLabelColor else config.unachievedLabelColor

    val textLayoutResult = textMeasurer.measure(
        text = label,
        style = config.labelTextStyle.copy(color = textColor)
    )

    val textWidth = textLayoutResult.size.width
    val textHeight = textLayoutResult.size.height

    // Position text centered on the level point
    val textX = (position - textWidth / 2f).coerceIn(0f, (size.width - textWidth).coerceAtLeast(0f))
    // Centers the text vertically within the bar height.
    val textY = (progressHeight - textHeight) / 2

    // Draw marker line
    if (config.showMarkers) {
        // The marker runs from the top edge down 30% of the bar height.
        val markerHeight = progressHeight * 0.3f
        val markerColor = if (isAchieved) {
            config.achievedMarkerColor
        } else {
            config.unachievedMarkerColor
        }

        drawLine(
            color = markerColor,
            start = Offset(position, 0f),
            end = Offset(position, markerHeight),
            strokeWidth = config.markerWidth.toPx()
        )
    }

    // Draw text
    drawText(
        textLayoutResult = textLayoutResult,
        topLeft = Offset(textX, textY)
    )
}
