/*
 * Draws a table whose columns come from columnWeights: head draws one header cell per entry, then
 * each item of table becomes a lazily composed row where body draws one cell per entry, in the
 * same map order so header and cells line up.
 */
package co.tz.pesalock.voni.table

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun <T> LazyTable(
    columnWeights: Map<String, Float>,
    table: List<T>,
    modifier: Modifier = Modifier,
    head: @Composable RowScope.(String, Float) -> Unit,
    body: @Composable RowScope.(T, String, Float) -> Unit,
) {
    Column(modifier = modifier) {
        // Header Row
        Row(modifier = Modifier.fillMaxWidth()) {
            // The weight is only passed along; head and body must apply it themselves, for example
            // with Modifier.weight, for columns to get their widths.
            columnWeights.forEach { (title, width) ->
                head(title, width)
            }
        }

        // Table Body
        LazyColumn(modifier = Modifier
            .weight(1f)
            .fillMaxWidth()
        ) {
            items(table) { rowData ->
                Row(modifier = Modifier.fillMaxWidth()) {
                    columnWeights.forEach { (key, width) ->
                        body(rowData, key, width)
                    }
                }
            }
        }
    }
}
