package co.tz.pesalock.voni.charts.bars

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import co.tz.pesalock.voni.charts.bars.setup.BarData
import co.tz.pesalock.voni.charts.bars.setup.FloatResult
import co.tz.pesalock.voni.charts.bars.setup.IntResult
import co.tz.pesalock.voni.charts.bars.setup.ResultType

/**
 * Width is estimated from the longest label at about 0.6 of the text size per character. For
 * example, 5 characters at 20f gives 60f. An empty list gives 0.
 */
internal fun calculateLabelWidth(labels: List<String>, textSize: Float): Float {
    val longestLabelLength = labels.maxByOrNull { it.length }?.length ?: 0
    return longestLabelLength * textSize * 0.6f
}

/**
 * Any value outside the listed numeric types, including a String, maps to 0f.
 */
internal fun getFloatValue(barData: BarData): Float {
    return when (val value = barData.value) {
        is Float -> value
        is Int -> value.toFloat()
        is Double -> value.toFloat()
        is Long -> value.toFloat()
        is Short -> value.toFloat()
        is Byte -> value.toFloat()
        else -> 0f
    }
}

/**
 * Converts a list of bar data to the specified result type.
 *
 * @param data The list of bar data to be converted.
 * @param resultType The result type to convert the data to. Default is IntResult.
 * @return The converted list of bar data.
 */
@Composable
fun dataConversion(
    data: List<BarData>,
    resultType: ResultType = IntResult
): List<BarData> {
    // Keyed on data and resultType, so the mapping reruns only when either changes. Strings that
    // fail to parse, and non-numeric values, become 0. IntResult truncates, so 2.9 becomes 2.
    return remember(data, resultType) {
        data.map { barData ->
            val newValue: Number = when (val value = barData.value) {
                is Number -> when (resultType) {
                    is FloatResult -> value.toFloat()
                    is IntResult -> value.toInt()
                }
                is String -> when (resultType) {
                    is FloatResult -> value.toFloatOrNull() ?: 0f
                    is IntResult -> value.toDoubleOrNull()?.toInt() ?: 0
                }
                else -> when (resultType) {
                    is FloatResult -> 0f
                    is IntResult -> 0
                }
            }
            barData.copy(value = newValue)
        }
    }
}
