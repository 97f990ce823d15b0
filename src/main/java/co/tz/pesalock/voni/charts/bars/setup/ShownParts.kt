package co.tz.pesalock.voni.charts.bars.setup

/**
 * Flags used for displaying parts of the bar chart.
 * @param showXAxis [Boolean] that determines whether the x-axis is displayed
 * @param showYAxis [Boolean] that determines whether the y-axis is displayed
 * @param showGrid [Boolean] that determines whether the y-axis grid is displayed
 * @param showEndValues [Boolean] that determines whether the max and min values are displayed
 */
data class ShownParts(
    val showXAxis: Boolean = true,
    val showYAxis: Boolean = true,
    val showGrid: Boolean = true,
    val showEndValues: Boolean = false
) {
    /**
     * Axes and grid shown, end values hidden; change single flags with copy() instead of
     * rebuilding.
     */
    companion object {
        val Default = ShownParts()
    }
}
