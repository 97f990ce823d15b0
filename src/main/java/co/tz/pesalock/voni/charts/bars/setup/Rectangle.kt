/*
 * Stateless singleton BarShape that, unlike RoundedRectangleShape, carries no per-corner settings.
 */
package co.tz.pesalock.voni.charts.bars.setup

object Rectangle : BarShape
