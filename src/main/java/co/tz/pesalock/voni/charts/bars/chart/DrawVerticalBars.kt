/*
 * Draws a vertical bar chart into a DrawScope: one bar per data entry, its label underneath,
 * optionally its value above, and optionally five evenly spaced Y axis steps. The horizontal
 * layout is settled first, either a fixed-thickness group centered in the chart or equal slots
 * filling the width. Every bar is then scaled against maxValue and animationProgress. Bar drawing
 * goes to drawBarShape, and all text goes through the measurer in config.
 */
package co.tz.pesalock.voni.charts.bars.chart

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import co.tz.pesalock.voni.charts.bars.getFloatValue
import co.tz.pesalock.voni.charts.bars.setup.BarData
import co.tz.pesalock.voni.charts.bars.setup.ChartConfig

fun DrawScope.drawVerticalBars(
    data: List<BarData>,
    chartWidth: Float,
    chartHeight: Float,
    leftMargin: Float,
    topMargin: Float,
    maxValue: Float,
    animationProgress: Float,
    config: ChartConfig,
) {
    if (data.isEmpty()) return
    val barWidth: Float
    val barSlotWidth: Float
    val startX: Float

    // Both fixed sizes must be set; with only one of them the equal-slot layout below is used
    // instead.
    if(config.barThickness != null && config.paddingBetweenBars != null) {
        // Fixed bar thickness: center the whole group of bars horizontally
        barWidth = config.barThickness
        barSlotWidth = barWidth + config.paddingBetweenBars
        // Worked example: thickness 20, gap 10 and three bars give slots of 30 and content 80, so
        // chartWidth 200 leaves 120 empty; startX becomes leftMargin + 55 and the first bar lands
        // at leftMargin + 60.
        val totalContentWidth = data.size * barSlotWidth - (if (data.size > 1) config.paddingBetweenBars else 0f)
        val emptySpace = chartWidth - totalContentWidth
        // Each bar sits half a gap into its slot, so where the last gap is left out the group
        // starts that half gap earlier.
        startX = leftMargin + emptySpace / 2f - (if (data.size > 1) config.paddingBetweenBars / 2f else 0f)

    }else{
        // Slots split the width evenly and barPadding is the share of a slot the bar fills, e.g.
        // width 300 with three bars gives slots of 100 and bars of 60, each starting 20 into its
        // slot.
        barSlotWidth = chartWidth / data.size
        barWidth = barSlotWidth * config.barPadding
        startX = leftMargin
    }

    data.forEachIndexed { index, barData ->
        val normalizedValue = if (maxValue > 0) getFloatValue(barData) / maxValue else 0f
        val barHeight = chartHeight * normalizedValue * animationProgress
        val barLeft =  (startX + (index * barSlotWidth) + (barSlotWidth - barWidth) / 2)
        val barTop = topMargin + chartHeight - barHeight

        drawBarShape(
            barData.shape,
            barData.color,
            Offset(barLeft, barTop),
            Size(barWidth, barHeight)
        )

        // Text width is estimated at half the font size per character, e.g. a 4-character label at
        // size 14 counts as 28 wide, so it can be centered under the bar.
        val labelWidth = barData.label.length * config.labelTextSize * 0.5f
        val labelX = barLeft + barWidth / 2 - labelWidth / 2
        drawText(
            text = barData.label,
            topLeft = Offset(labelX, topMargin + chartHeight + 15f),
            style = TextStyle(
                color = config.colors.label,
                fontSize = config.labelTextSize.sp,
                fontWeight = FontWeight.Black
            ),
            textMeasurer = config.measurer,
            overflow = TextOverflow.Ellipsis
        )

        // Value above the bar is skipped when the Y axis is shown without end values
        if(!config.part.showYAxis || config.part.showEndValues) {
            val valueText = barData.value.toString()
            val valueWidth = valueText.length * config.valueTextSize * 0.5f
            val valueX = barLeft + barWidth / 2 - valueWidth / 2
            drawText(
                textMeasurer = config.measurer,
                text = valueText,
                topLeft = Offset(valueX, barTop - 20f),
                style = TextStyle(
                    color = config.colors.value,
                    fontSize = config.valueTextSize.sp,
                    fontWeight = FontWeight.Normal
                ),
                overflow = TextOverflow.Ellipsis
            )
        }
    }

    if (config.part.showYAxis) {
        val steps = 5
        // Draws six values, 0 through maxValue in equal steps, as floats; maxValue 100 gives 0.0,
        // 20.0 and so on up to 100.0.
        for (i in 0..steps) {
            val value = (maxValue / steps) * i
            val y = topMargin + chartHeight - (chartHeight / steps) * i
            val valueText = "${value}"
            drawText(
                textMeasurer = config.measurer,
                text = valueText,
                topLeft = Offset(10f, y - config.valueTextSize / 2),
                style = TextStyle(
                    color = config.colors.value,
                    fontSize = config.valueTextSize.sp,
                    fontWeight = FontWeight.Normal
                ),
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
