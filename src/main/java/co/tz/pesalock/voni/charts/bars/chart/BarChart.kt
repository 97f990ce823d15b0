/*
 * Draws an animated bar chart in Compose, vertical or horizontal, with an optional grid, axes and
 * text labels. BarChart converts the input through dataConversion, takes the largest value for
 * scaling and subtracts padding from the measured box to get the plot area. calculateBarPositions
 * then picks the vertical or horizontal calculator, which turns each item into one rectangle. The
 * same rectangles drive the bar Canvas and the offsets of every per-bar Text, so bars and labels
 * share one geometry. An animation progress running from 0 to 1 scales every bar's length, and
 * because it is a remember key the rectangles are rebuilt on each animation frame.
 */
package co.tz.pesalock.voni.charts.bars.chart

import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.tz.pesalock.voni.charts.bars.dataConversion
import co.tz.pesalock.voni.charts.bars.getFloatValue
import co.tz.pesalock.voni.charts.bars.setup.BarData
import co.tz.pesalock.voni.charts.bars.setup.ChartConfig
import co.tz.pesalock.voni.charts.bars.setup.ChartOrientation

/**
 * A customizable vertical or horizontal bar chart composable.
 *
 * This composable displays a series of bars, where each bar's height or width corresponds
 * to a numerical value from the data provided.
 */
@Composable
fun BarChart(
    // The list of data to be displayed. Each item represents a bar in the chart.
    data: List<BarData>,
    // The modifier to be applied to the layout of the chart.
    modifier: Modifier = Modifier,
    // The configuration object that defines the chart's appearance, orientation, and behavior.
    config: ChartConfig
) {
    // Everything below (the maximum, bar geometry and labels) reads processedData rather than the
    // raw list, so values shown are the converted ones; this call is not wrapped in remember and
    // runs on every recomposition.
    val processedData = dataConversion(data, config.resultType)

    // Animation state to control when the animation starts
    var animationPlayed by remember { mutableStateOf(false) }

    // The target starts at 0 because animationPlayed is false on first composition, so bars begin
    // at zero length and ease out to full length over config.animationDuration milliseconds.
    val animationProgress by animateFloatAsState(
        targetValue = if (animationPlayed) 1f else 0f,
        animationSpec = tween(
            durationMillis = config.animationDuration,
            easing = EaseOutCubic
        ),
        label = "bar_animation"
    )

    // Start animation when composable first appears
    LaunchedEffect(Unit) {
        // With Unit as the key this runs once when BarChart enters composition; the flag then
        // stays true, so later data changes snap bars to new sizes instead of replaying the grow
        // animation.
        animationPlayed = true
    }


    // The highest value in the dataset, used to scale the bars proportionally within the chart's bounds.
    val maxValue = remember(processedData) { processedData.maxOfOrNull { getFloatValue(it) } ?: 1f }

    // Children of BoxWithConstraints stack from its top-left corner, so the pixel offsets given to
    // the Text boxes below line up with the Canvas coordinates of the bars.
    BoxWithConstraints(modifier = modifier) {
        val localDensity = LocalDensity.current
        // The layout direction is needed to resolve start and end padding to physical left and
        // right, which swap in right-to-left layouts.
        val direction = LocalLayoutDirection.current

        // The constraints are converted to pixels so the plot area uses the same units as the
        // Canvas drawing.
        val canvasWidth = with(localDensity) { maxWidth.toPx() }
        val canvasHeight = with(localDensity) { maxHeight.toPx() }

        val padding = config.padding

        // When config.padding is null these fallbacks (80, 40, 40, 60) are raw pixels, not dp, so
        // the blank margin looks smaller on denser screens.
        val leftPadding = padding?.let { localDensity.run { it.calculateLeftPadding(direction).toPx() } } ?: 80f
        val rightPadding = padding?.let { localDensity.run { it.calculateRightPadding(direction).toPx() } } ?: 40f
        val topPadding = padding?.let { localDensity.run { it.calculateTopPadding().toPx() } } ?: 40f
        val bottomPadding = padding?.let { localDensity.run { it.calculateBottomPadding().toPx() } } ?: 60f

        // Example: a 400 by 300 px box with the default padding gives a 280 by 200 px plot area; a
        // box smaller than its padding gives a negative size here.
        val chartWidth = canvasWidth - leftPadding - rightPadding
        val chartHeight = canvasHeight - topPadding - bottomPadding

        // Remember the calculated bar positions on the canvas.
        val barRenderInfo = remember(processedData, config, chartWidth, chartHeight, leftPadding, topPadding, animationProgress) {
            // maxValue is not a key, but it is remembered from processedData, which is, so the
            // rectangles stay in step with the scale.
            calculateBarPositions(
                data = processedData,
                config = config,
                chartWidth = chartWidth,
                chartHeight = chartHeight,
                leftPadding = leftPadding,
                topPadding = topPadding,
                maxValue = maxValue,
                animationProgress = animationProgress
            )
        }

        // -- Grid Canvas Layer (drawn first) --
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Grid and axes are skipped when the plot area has no positive size; the bar layer has
            // no such check.
            if (chartWidth > 0 && chartHeight > 0) {
                if (config.part.showGrid) {
                    drawGrid(
                        chartWidth = chartWidth,
                        chartHeight = chartHeight,
                        leftMargin = leftPadding,
                        topMargin = topPadding,
                        color = config.colors.grid,
                        orientation = config.orientation
                    )
                }
                // Axes are drawn whether or not the grid is shown.
                drawAxes(
                    chartWidth = chartWidth,
                    chartHeight = chartHeight,
                    leftMargin = leftPadding,
                    topMargin = topPadding,
                    config = config
                )
            }
        }

        // -- Bar Canvas Layer (drawn over the grid) --
        Canvas(modifier = Modifier.fillMaxSize()) {
            // This second Canvas is composed after the grid Canvas, so bars paint over grid lines;
            // each bar takes its shape and color from its own data item.
            barRenderInfo.forEach { barInfo ->
                drawBarShape(
                    shape = barInfo.data.shape,
                    color = barInfo.data.color,
                    topLeft = barInfo.rect.topLeft,
                    size = barInfo.rect.size
                )
            }
        }

        /**
         * SECTION: Drawing the "Values" for each bar item
         **/
        if (config.orientation == ChartOrientation.Vertical) {

            // "Y Axis Values"
            if (config.part.showYAxis) {
                // -- Y-Axis Labels --
                val ySteps = 5
                // Six labels for i in 0..5 split 0..maxValue evenly; with maxValue 250,
                // chartHeight 200 and topPadding 40, i = 0 gives "0" at y 240 and i = 5 gives
                // "250" at y 40.
                for (i in 0..ySteps) {
                    // toInt truncates, so a maxValue of 7 yields ticks 0, 1, 2, 4, 5, 7 rather
                    // than 1.4 steps.
                    val value = (maxValue / ySteps) * i
                    val yPos = topPadding + chartHeight - (chartHeight / ySteps) * i

                    // The box spans the left padding minus 16dp with end-aligned text, so numbers
                    // end 16dp short of the plot; moving it up by half the text size centers the
                    // number near its grid line.
                    Box(
                        modifier = Modifier
                            .width(width = with(localDensity) { leftPadding.toDp() } - 16.dp)
                            .offset(
                                x = 0.dp,
                                y = with(localDensity) { (yPos - (config.valueTextSize.sp.toPx() / 2)).toDp() },
                            ),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        Text(
                            text = value.toInt().toString(),
                            color = config.colors.value,
                            fontSize = config.valueTextSize.sp,
                            textAlign = TextAlign.End
                        )

                    }
                }
            }

            // Draw texts for each bar
            barRenderInfo.forEach { barInfo ->

                val rect = barInfo.rect

                // Draw text below the x-axis
                if (config.part.showXAxis) {
                    // Each category label sits 8dp below the plot's bottom edge and takes the
                    // bar's width so it can be centered under its bar.
                    Box(
                        modifier = Modifier
                            .offset(
                                x = with(localDensity) { rect.left.toDp() },
                                y = with(localDensity) { (topPadding + chartHeight).toDp() + 8.dp }
                            )
                            .width(
                                width = with(localDensity) { (rect.right - rect.left).toDp() }
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Align.Center overrides the box's TopStart alignment so the label centers
                        // under the bar.
                        Text(
                            text = barInfo.data.label,
                            modifier = Modifier.align(Alignment.Center),
                            color = config.colors.label,
                            fontSize = config.labelTextSize.sp,
                        )
                    }
                }


                // Display end value label above the bar if enabled.
                if (config.part.showEndValues) {

                    // The value is placed one text height plus 4dp above the animated rect.top, so
                    // it rises with the bar as it grows.
                    Box(
                        modifier = Modifier
                            .offset(
                                x = with(localDensity) { rect.left.toDp() },
                                y = with(localDensity) { (rect.top - config.valueTextSize.sp.toPx() - 4.dp.toPx()).toDp() }
                            )
                            .width(width = with(localDensity) { (rect.right - rect.left).toDp() }),
                        contentAlignment = Alignment.TopStart
                    ) {

                        // The raw value is printed with toString, unlike the axis ticks, which
                        // truncate to integers.
                        Text(
                            modifier = Modifier.align(Alignment.Center),
                            text = barInfo.data.value.toString(),
                            color = config.colors.value,
                            fontSize = config.valueTextSize.sp
                        )

                    }
                }
            }
        }
        else {
            // -- X-Axis Labels --
            if (config.part.showXAxis) {

                val xSteps = 5
                // Ticks run from the plot's left edge to its right edge; with leftPadding 80 and
                // chartWidth 280 they fall at x 80, 136, 192, 248, 304 and 360.
                for (i in 0..xSteps) {
                    val value = (maxValue / xSteps) * i
                    val xPos = leftPadding + (chartWidth / xSteps) * i

                    // The 15 px left shift roughly centers short numbers on their tick; the box
                    // sits 8dp below the plot like the vertical chart's labels.
                    Box(
                        modifier = Modifier.offset(
                            x = with(localDensity) { (xPos - 15f).toDp() },
                            y = with(localDensity) { (topPadding + chartHeight).toDp() + 8.dp }
                        ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Here the tick numbers use labelTextSize, while the vertical chart's tick
                        // numbers use valueTextSize.
                        Text(
                            text = value.toInt().toString(),
                            color = config.colors.value,
                            fontSize = config.labelTextSize.sp
                        )
                    }
                }

            }

            // Draw labels and values for each bar
            barRenderInfo.forEach { barInfo ->
                val rect = barInfo.rect

                // -- Draw Label to the Left of the Bar --
                if (config.part.showYAxis) {
                    // The label box matches the bar's top and height and fills the left padding
                    // minus 8dp, so CenterEnd puts the text against the plot and level with the
                    // bar's middle.
                    Box(
                        modifier = Modifier
                            .offset(
                                x = 0.dp,
                                y = with(localDensity) { rect.top.toDp() },
                            )
                            .width(width = with(localDensity) { leftPadding.toDp() } - 8.dp)
                            .height(height = with(localDensity) { (rect.bottom - rect.top).toDp() }),
                        contentAlignment = Alignment.TopStart
                    ) {

                        // Bar label
                        Text(
                            text = barInfo.data.label,
                            modifier = Modifier.align(Alignment.CenterEnd),
                            color = config.colors.label,
                            fontSize = config.labelTextSize.sp,
                        )
                    }
                }


                // -- Draw Value at the End of the Bar --
                if (config.part.showEndValues) {

                    // VALUE AT THE END OF THE BAR.
                    Text(
                        text = barInfo.data.value.toString(),
                        modifier = Modifier.offset(
                            x = with(localDensity) { (rect.right + 4.dp.toPx()).toDp() },
                            y = with(localDensity) { (rect.center.y - (config.valueTextSize.sp.toPx() / 2)).toDp() }
                        ),
                        color = config.colors.value,
                        fontSize = config.valueTextSize.sp
                    )
                }
            }
        }
    }
}

/**
 * Calculate bar positions based on chart data and configuration
 */
private fun calculateBarPositions(
    data: List<BarData>,
    config: ChartConfig,
    chartWidth: Float,
    chartHeight: Float,
    leftPadding: Float,
    topPadding: Float,
    maxValue: Float,
    animationProgress: Float
): List<BarRenderInfo> {

    return when (config.orientation) {
        ChartOrientation.Vertical -> calculateVerticalBarPositions(
            data = data,
            chartWidth = chartWidth,
            chartHeight = chartHeight,
            leftPadding = leftPadding,
            topPadding = topPadding,
            maxValue = maxValue,
            animationProgress = animationProgress,
            config = config
        )
        ChartOrientation.Horizontal -> calculateHorizontalBarPositions(
            data = data,
            chartWidth = chartWidth,
            chartHeight = chartHeight,
            leftPadding = leftPadding,
            topPadding = topPadding,
            maxValue = maxValue,
            animationProgress = animationProgress,
            config = config
        )
    }
}

/**
 * Calculate vertical bar positions
 */
private fun calculateVerticalBarPositions(
    data: List<BarData>,
    chartWidth: Float,
    chartHeight: Float,
    leftPadding: Float,
    topPadding: Float,
    maxValue: Float,
    animationProgress: Float,
    config: ChartConfig
): List<BarRenderInfo> {

    // barPadding is the share of each equal slot the bar fills; 280 px wide, 4 items and
    // barPadding 0.8 give 70 px slots and 56 px bars; an empty list divides by zero, but
    // mapIndexed then returns no bars.
    val barWidth = chartWidth / data.size * config.barPadding
    val barSpacing = chartWidth / data.size

    return data.mapIndexed { index, barValue ->

        val valueFloat = getFloatValue(barValue)

        // A maximum of zero or below makes every bar zero length instead of dividing by it.
        val normalizedValue = if (maxValue > 0) valueFloat / maxValue else 0f
        // Example: value 125, maxValue 250, chartHeight 200 and progress 0.5 give a 50 px bar.
        val barHeight = chartHeight * normalizedValue * animationProgress
        // The bar is centered in its slot: index 2 with leftPadding 80, 70 px slots and 56 px bars
        // starts at 80 + 140 + 7 = 227.
        val x = leftPadding + (index * barSpacing) + ((barSpacing - barWidth) / 2)
        // The top edge is the baseline (topPadding + chartHeight) minus the height, so bars grow
        // upward; baseline 240 and height 50 give y 190.
        val y = topPadding + chartHeight - barHeight

        BarRenderInfo(
            rect = Rect(Offset(x, y), Size(barWidth, barHeight)),
            data = barValue
        )
    }
}

/**
 * Calculate horizontal bar positions
 */
private fun calculateHorizontalBarPositions(
    data: List<BarData>,
    chartWidth: Float,
    chartHeight: Float,
    leftPadding: Float,
    topPadding: Float,
    maxValue: Float,
    animationProgress: Float,
    config: ChartConfig
): List<BarRenderInfo> {

    // The same slotting as the vertical case, taken along the height: each item gets chartHeight /
    // size rows and the bar fills barPadding of its row.
    val barHeight = chartHeight / data.size * config.barPadding
    val barSpacing = chartHeight / data.size

    return data.mapIndexed { index, barValue ->

        val valueFloat = getFloatValue(barValue)

        val normalizedValue = if (maxValue > 0) valueFloat / maxValue else 0f
        // Bar length grows rightward with value and animation progress, the same proportion as the
        // vertical case.
        val barWidth = chartWidth * normalizedValue * animationProgress
        // Items are stacked top to bottom in list order, each centered in its row.
        val y = topPadding + (index * barSpacing) + ((barSpacing - barHeight) / 2)
        // Every horizontal bar starts at the plot's left edge, so all share one baseline.
        val x = leftPadding

        BarRenderInfo(
            rect = Rect(Offset(x, y), Size(barWidth, barHeight)),
            data = barValue
        )
    }
}
