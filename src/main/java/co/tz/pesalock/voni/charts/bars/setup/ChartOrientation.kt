/*
 * Lists the two directions a chart can be laid out in.
 */
package co.tz.pesalock.voni.charts.bars.setup

enum class ChartOrientation{Horizontal, Vertical}
