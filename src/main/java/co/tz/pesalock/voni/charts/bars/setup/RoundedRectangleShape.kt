/*
 * BarShape holding four per-corner Dp sizes, each defaulting to 0.dp.
 */
package co.tz.pesalock.voni.charts.bars.setup

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * As a data class, two instances with equal corners compare equal.
 */
data class RoundedRectangleShape(
    val topStart: Dp = 0.dp,
    val topEnd: Dp = 0.dp,
    val bottomStart: Dp = 0.dp,
    val bottomEnd: Dp = 0.dp
) : BarShape
