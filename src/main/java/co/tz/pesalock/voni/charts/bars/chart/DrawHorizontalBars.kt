/*
 * Draws a horizontal bar chart into the current DrawScope. Each item gets one row: a bar whose
 * width is its value's share of maxValue, scaled by animationProgress, a label at the left edge,
 * and usually its value just past the bar's end. Rows come either from a fixed bar thickness and
 * gap, with the block centred vertically, or from splitting chartHeight evenly. If enabled, six
 * x-axis value labels follow beneath the chart.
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

fun DrawScope.drawHorizontalBars(
    data: List<BarData>,
    chartWidth: Float,
    chartHeight: Float,
    leftMargin: Float,
    topMargin: Float,
    maxValue: Float,
    animationProgress: Float,
    config: ChartConfig
) {

    if (data.isEmpty()) return
    
    // Calculate values for positioning
    val barHeight: Float
    val barSlotHeight: Float
    val startY: Float

    // Fixed sizing applies only when both thickness and gap are set. Example: 3 bars, thickness
    // 20, gap 10, chartHeight 200 gives slot 30, total 80, startY = topMargin + 55, and the first
    // bar's top at topMargin + 60, so the block spans 60 to 140.
    if(config.barThickness != null && config.paddingBetweenBars != null) {
        barHeight = config.barThickness
        barSlotHeight = barHeight + config.paddingBetweenBars

        val totalHeight = data.size * barSlotHeight -
                if (data.size > 1) config.paddingBetweenBars else 0f

        // Each bar sits half a gap into its slot, so where the last gap is left out the block
        // starts that half gap higher.
        startY = topMargin + (chartHeight - totalHeight) / 2 - if (data.size > 1) config.paddingBetweenBars / 2 else 0f
    } else {
        // Even split: with height 300, 3 bars and barPadding 0.6, each slot is 100 and each bar is
        // 60, which leaves 20 above and below.
        barSlotHeight = chartHeight / data.size
        barHeight = barSlotHeight * config.barPadding

        startY = topMargin
    }
    
    data.forEachIndexed { index, bar ->
        val barValue = getFloatValue(bar)
        // A zero or negative maxValue draws zero-width bars instead of dividing by it. Example:
        // value 50, max 200, width 400 and progress 0.5 give a width of 50.
        val barWidth = if (maxValue > 0) {
            (barValue / maxValue) * chartWidth * animationProgress
        } else 0f
        
        // Centres the bar within its slot, in both sizing modes.
        val barTop = startY + index * barSlotHeight + (barSlotHeight - barHeight) / 2

        drawBarShape(
            shape = bar.shape,
            color = bar.color,
            topLeft = Offset(leftMargin, barTop),
            size = Size(barWidth, barHeight)
        )

        // Draw label on left with ellipsis if needed
        val labelY = barTop + barHeight / 2

        // The label starts at a fixed x of 10 rather than at leftMargin. Subtracting half the
        // label size centres it roughly on the bar's middle.
        drawText(
            config.measurer,
            bar.label, Offset(10f, labelY - config.labelTextSize / 2),
            style = TextStyle(
                color = config.colors.label,
                fontSize = config.labelTextSize.sp,
                fontWeight = FontWeight.Normal
            ),
            overflow = TextOverflow.Ellipsis
        )
        
        // Draw value at end of bar with ellipsis if needed

        if(config.part.showXAxis && !config.part.showEndValues) return@forEachIndexed

        // The text is the raw bar.value, not the float used for the width.
        val valueText = bar.value.toString()

        // The value text is measured so its real height can centre it on the bar's middle line.
        val valueTextSize = config.measurer.measure(
            valueText,
            style = TextStyle(
                fontSize = config.valueTextSize.sp
            )
        )

        // The value is placed 12 px past the bar's current end, so it moves as the bar animates.
        drawText(
            config.measurer,
            valueText,
            Offset(leftMargin + barWidth + 12f, labelY - valueTextSize.size.height / 2f),
            style = TextStyle(
                color = config.colors.value,
                fontSize = config.valueTextSize.sp,
                fontWeight = FontWeight.Normal
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
    
    // Draw X-axis value labels if enabled

    if(config.part.showXAxis) {
        // There are five intervals, so six labels. Example: max 100 and width 500 give labels 0,
        // 20 … 100 at leftMargin + 0, 100 … 500. Each is shifted 15 px left and set 10 px below
        // the chart.
        val gridLines = 5
        repeat(gridLines + 1) { i ->
            val value = (maxValue / gridLines) * i
            val x = leftMargin + (chartWidth / gridLines) * i
            
            val gridText = value.toString()
            
            drawText(
                config.measurer,
                gridText,
                Offset(x - 15f, topMargin + chartHeight + 10f),
                style = TextStyle(
                    color = config.colors.label,
                    fontSize = config.labelTextSize.sp,
                    fontWeight = FontWeight.Normal
                ),
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
