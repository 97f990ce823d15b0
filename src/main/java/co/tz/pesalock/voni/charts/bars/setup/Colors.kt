package co.tz.pesalock.voni.charts.bars.setup

import androidx.compose.ui.graphics.Color

/**
 * Colors used for Bar Graphs.
 * @param label [Color] used to color the bar labels.
 * @param value [Color] used to color the values of the bars.
 * @param axis [Color] used to color the x and y axis.
 * @param grid [Color] used to color the grid for the y axis.
 */
class Colors(
    val label: Color = Color.Black,
    val value: Color = Color.Black,
    val axis: Color = Color.Black,
    val grid: Color = Color.Gray.copy(alpha = 0.3f),
) {
    /**
     * Colors has only read-only vals, so this one all-defaults instance can be shared instead of
     * built per call.
     */
    companion object {
        val Default = Colors()
    }
}
