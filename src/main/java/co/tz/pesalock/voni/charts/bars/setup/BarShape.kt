/*
 * Marks the kinds of shape a bar can be drawn with.
 */
package co.tz.pesalock.voni.charts.bars.setup

sealed interface BarShape
