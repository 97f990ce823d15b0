/*
 * Sealed marker interface; FloatResult and IntResult are its shown stateless implementations.
 */
package co.tz.pesalock.voni.charts.bars.setup

sealed interface ResultType
