/*
 * Checks the bar chart under Robolectric with native graphics by drawing the composed view into a
 * bitmap and probing single pixels or rectangles for a colour. The full-chart tests go through
 * chart, which composes a fixed-size BarChart whose orientation is read from snapshot state, so a
 * test can switch it after the first frame. The lower-level tests go through canvas, which hands a
 * ChartConfig to a raw Canvas so drawVerticalBars and drawHorizontalBars can be called with pixel
 * coordinates. Chart positions are in dp times the density captured during composition. Most
 * probes pair a point just inside an edge with one just outside it, so anti-aliasing at the edge
 * cannot decide the result.
 */
package co.tz.pesalock.voni.charts

import android.view.View
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import co.tz.pesalock.voni.charts.bars.chart.BarChart
import co.tz.pesalock.voni.charts.bars.chart.drawHorizontalBars
import co.tz.pesalock.voni.charts.bars.chart.drawVerticalBars
import co.tz.pesalock.voni.charts.bars.dataConversion
import co.tz.pesalock.voni.charts.bars.setup.BarData
import co.tz.pesalock.voni.charts.bars.setup.ChartConfig
import co.tz.pesalock.voni.charts.bars.setup.ChartOrientation
import co.tz.pesalock.voni.charts.bars.setup.Colors
import co.tz.pesalock.voni.charts.bars.setup.FloatResult
import co.tz.pesalock.voni.charts.bars.setup.IntResult
import co.tz.pesalock.voni.charts.bars.setup.Rectangle
import co.tz.pesalock.voni.charts.bars.setup.ShownParts
import co.tz.pesalock.voni.shows
import co.tz.pesalock.voni.snapshot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BarChartTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Every bar in these tests uses this colour, and the pixel probes look for it.
     */
    private val bar = Color.Magenta
    /**
     * Assigned from LocalView during composition so a test can snapshot what was drawn; lateinit
     * because it exists only after setContent has run.
     */
    private lateinit var view: View
    /**
     * Density from composition; multiplying a dp position by it gives the pixel the bitmap uses.
     */
    private var d = 1f

    /**
     * Read inside setContent, so assigning it after the chart is shown recomposes the same
     * BarChart with a new ChartConfig orientation.
     */
    private var orientation by mutableStateOf(ChartOrientation.Vertical)

    // A 300 x 200 dp chart with 20 dp padding: the plot area is 260 x 160 dp from (20, 20).
    private fun chart(data: List<BarData>, start: ChartOrientation) {
        // Set before setContent so the first composition already uses the requested orientation.
        orientation = start
        rule.setContent {
            view = LocalView.current
            d = LocalDensity.current.density
            BarChart(
                data, Modifier.size(300.dp, 200.dp),
                ChartConfig(orientation = orientation, measurer = rememberTextMeasurer(), animationDuration = 400,
                    padding = PaddingValues(20.dp))
            )
        }
    }

    @Test
    fun verticalChartScalesBarsToTheLargestValueWithTicksAndLabels() {
        chart(listOf(BarData("Jan", 50, bar), BarData("Feb", 100, bar)), ChartOrientation.Vertical)
        // 1000 ms is well past the 400 ms animationDuration, so the bars are probed at their final
        // size.
        rule.mainClock.advanceTimeBy(1000)
        listOf("Jan", "Feb", "0", "20", "40", "60", "80", "100").forEach { rule.onNodeWithText(it).assertExists() }
        val image = view.snapshot()
        // Slots of 130 dp with bars of 78 dp: Feb stands at x 176..254 up to the plot's top, Jan at 46..124 up to half.
        assertTrue(image.shows(bar, 215 * d, 25 * d))
        // Feb, the largest value, reaches the plot's top at y 20, while Jan's 50 of 100 is half
        // the 160 dp plot height, 80 dp, so its top is at y 100; each probe pair sits 5 dp either
        // side of those tops.
        assertFalse(image.shows(bar, 215 * d, 15 * d))
        assertTrue(image.shows(bar, 85 * d, 105 * d))
        assertFalse(image.shows(bar, 85 * d, 95 * d))
        // The tick values' boxes in the left padding carry no border.
        assertFalse(image.shows(Color.Red, 0f, 0f, 20 * d, 199 * d))
    }

    @Test
    fun barsFollowAChangeOfOrientationWithTheSameData() {
        chart(listOf(BarData("Feb", 100, bar, Rectangle)), ChartOrientation.Vertical)
        rule.mainClock.advanceTimeBy(1000)
        // Assigning the state recomposes the chart with the same data in a horizontal orientation;
        // the clock runs again so the change settles before drawing is checked.
        orientation = ChartOrientation.Horizontal
        rule.mainClock.advanceTimeBy(1000)
        rule.waitForIdle()
        // The one bar now spans the plot's width, x 20..280, instead of standing at x 72..228.
        assertTrue(view.snapshot().shows(bar, 270 * d, 100 * d))
    }

    @Test
    fun horizontalChartGrowsBarsRightwardToTheLargestValue() {
        chart(listOf(BarData("Jan", 50, bar, Rectangle), BarData("Feb", 100, bar, Rectangle)), ChartOrientation.Horizontal)
        rule.mainClock.advanceTimeBy(1000)
        listOf("Jan", "Feb", "0", "100").forEach { rule.onNodeWithText(it).assertExists() }
        val image = view.snapshot()
        // Slots of 80 dp with bars 48 dp high: Jan centred at y 60 ends at x 150, Feb at y 140 ends at 280.
        assertTrue(image.shows(bar, 275 * d, 140 * d))
        assertFalse(image.shows(bar, 285 * d, 140 * d))
        assertTrue(image.shows(bar, 145 * d, 60 * d))
        assertFalse(image.shows(bar, 155 * d, 60 * d))
    }

    @Test
    fun chartStartsEmptyAndGrowsWithTheAnimation() {
        // With autoAdvance off the clock moves only when told, so the first frame can be inspected
        // before the animation has run.
        rule.mainClock.autoAdvance = false
        chart(listOf(BarData("Feb", 100, bar)), ChartOrientation.Vertical)
        rule.mainClock.advanceTimeByFrame()
        // After one frame the single bar, centred at x 150, has not yet reached the plot's middle
        // at y 100.
        assertFalse(view.snapshot().shows(bar, 150 * d, 100 * d))
        rule.mainClock.advanceTimeBy(1000)
        assertTrue(view.snapshot().shows(bar, 150 * d, 25 * d))
    }

    @Test
    fun endValuesShowOnlyWhenAskedAndFollowTheResultType() {
        // Default ShownParts keeps end values hidden; the state lets the test turn them on after
        // the first composition.
        var parts by mutableStateOf(ShownParts())
        rule.setContent {
            // The value is given as the string "100"; with FloatResult it is written as "100.0".
            BarChart(listOf(BarData("Feb", "100")), Modifier.size(300.dp, 200.dp),
                ChartConfig(part = parts, resultType = FloatResult, measurer = rememberTextMeasurer()))
        }
        rule.onNodeWithText("100.0").assertDoesNotExist()
        parts = ShownParts(showEndValues = true)
        rule.onNodeWithText("100.0").assertExists()
    }

    @Test
    fun zeroValuesAndAnEmptyListDrawWithoutACrash() {
        // Passes if composing and drawing a chart whose only value is 0, and one with no bars,
        // throw nothing.
        rule.setContent {
            view = LocalView.current
            Column {
                BarChart(listOf(BarData("Zero", 0)), Modifier.size(300.dp, 200.dp),
                    ChartConfig(orientation = ChartOrientation.Vertical, measurer = rememberTextMeasurer()))
                BarChart(emptyList(), Modifier.size(300.dp, 200.dp), ChartConfig(measurer = rememberTextMeasurer()))
            }
        }
        rule.onNodeWithText("Zero").assertExists()
        view.snapshot()
    }

    @Test
    fun dataConversionParsesNumbersAndStringsAndZeroesTheRest() {
        val data = listOf(BarData("a", 2.9), BarData("b", "7"), BarData("c", "2.5"), BarData("d", Any()))
        lateinit var ints: List<BarData>
        lateinit var floats: List<BarData>
        rule.setContent {
            ints = dataConversion(data, IntResult)
            floats = dataConversion(data, FloatResult)
        }
        rule.waitForIdle()
        // IntResult drops the fraction, so 2.9 and "2.5" both become 2; the value of no supported
        // type becomes 0 in both modes.
        assertEquals(listOf<Any>(2, 7, 2, 0), ints.map { it.value })
        assertEquals(listOf<Any>(2.9f, 7f, 2.5f, 0f), floats.map { it.value })
    }

    /**
     * Values 50, 100 and 25: b is the largest, a is half of it and c a quarter.
     */
    private val three = listOf(BarData("a", 50, bar, Rectangle), BarData("b", 100, bar, Rectangle), BarData("c", 25, bar, Rectangle))

    /**
     * The green label colour sets labels apart from the magenta bars.
     */
    private fun canvas(draw: DrawScope.(ChartConfig) -> Unit) {
        rule.setContent {
            view = LocalView.current
            val config = ChartConfig(measurer = rememberTextMeasurer(), colors = Colors(label = Color.Green))
            Canvas(Modifier.size(400.dp)) { draw(config) }
        }
        rule.waitForIdle()
    }

    @Test
    fun drawVerticalBarsPutsLabelledBarsInSlotsOrAtAFixedThickness() {
        canvas { config ->
            drawVerticalBars(three, 300f, 100f, 0f, 0f, 100f, 1f, config)
            // Three 20 px bars with two 10 px gaps take 3 × 20 + 2 × 10 = 80 px; centred in the
            // 300 px plot they sit at 110..130, 140..160 and 170..190.
            drawVerticalBars(three, 300f, 100f, 0f, 200f, 100f, 1f, config.copy(barThickness = 20f, paddingBetweenBars = 10f))
            // The plot's middle is (30 + 190) / 2 = 110, so the 20 px bar runs from 100 to 120.
            drawVerticalBars(three.take(1), 160f, 60f, 30f, 320f, 50f, 1f, config.copy(barThickness = 20f, paddingBetweenBars = 10f))
        }
        val image = view.snapshot()
        // Slots of 100 px, bars of 60 px: b spans x 120..180 up to the top, c rises 25 px.
        assertTrue(image.shows(bar, 122f, 2f) && image.shows(bar, 178f, 2f))
        // Each 100 px slot centres its 60 px bar with 20 px on each side: b's slot 100..200 gives
        // 120..180, and 117 and 183 fall in those margins.
        assertFalse(image.shows(bar, 117f, 50f) || image.shows(bar, 183f, 50f))
        assertTrue(image.shows(bar, 250f, 78f))
        // c's slot 200..300 holds its bar at 220..280; 25 of 100 on the 100 px plot puts its top
        // at y 75, between the probes at 78 and 72.
        assertFalse(image.shows(bar, 250f, 72f))
        // b's label must appear somewhere in the band below the 100 px plot.
        assertTrue(image.shows(Color.Green, 100f, 110f, 200f, 140f))
        // Fixed bars of 20 px every 30 px, the block (110..190) in the middle of the 300 px plot.
        assertTrue(image.shows(bar, 142f, 202f) && image.shows(bar, 158f, 202f))
        // 137 and 163 fall in the 10 px gaps, 130..140 and 160..170.
        assertFalse(image.shows(bar, 137f, 230f) || image.shows(bar, 163f, 230f))
        assertTrue(image.shows(bar, 112f, 260f) && image.shows(bar, 188f, 290f))
        assertFalse(image.shows(bar, 107f, 290f) || image.shows(bar, 193f, 290f))
        // A single fixed bar sits in the middle of the plot x 30..190, at 100..120.
        assertTrue(image.shows(bar, 102f, 350f) && image.shows(bar, 118f, 350f))
        assertFalse(image.shows(bar, 97f, 350f) || image.shows(bar, 123f, 350f))
    }

    @Test
    fun drawHorizontalBarsGrowsLabelledBarsRightFromTheMargin() {
        // Bars start at x 50; b, the largest, takes the full 200 px to x 250, and c at 25 takes a
        // quarter, 50 px, ending at 100.
        canvas { config -> drawHorizontalBars(three, 200f, 300f, 50f, 0f, 100f, 1f, config) }
        val image = view.snapshot()
        // Slots of 100 px, bars 60 px high: b (y 120..180) ends at x 250, c (y 220..280) at 100.
        assertTrue(image.shows(bar, 52f, 150f) && image.shows(bar, 248f, 150f))
        assertFalse(image.shows(bar, 48f, 150f) || image.shows(bar, 252f, 150f))
        assertTrue(image.shows(bar, 98f, 250f))
        // y 195 lies in the gap between b, ending at 180, and c, starting at 220.
        assertFalse(image.shows(bar, 102f, 250f) || image.shows(bar, 150f, 195f))
        assertTrue(image.shows(Color.Green, 0f, 130f, 45f, 170f))
    }
}
