/*
 * Stateless singleton that picks the FloatResult case of the sealed ResultType.
 */
package co.tz.pesalock.voni.charts.bars.setup

object FloatResult : ResultType
