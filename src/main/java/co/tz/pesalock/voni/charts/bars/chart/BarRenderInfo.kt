package co.tz.pesalock.voni.charts.bars.chart

import androidx.compose.ui.geometry.Rect

import co.tz.pesalock.voni.charts.bars.setup.BarData

/**
 * Data class to hold rendering information for bars
 */
internal data class BarRenderInfo(
    val rect: Rect,
    val data: BarData
)
