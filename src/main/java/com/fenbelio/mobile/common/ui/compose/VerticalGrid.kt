package com.fenbelio.mobile.common.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Displays content in a series of horizontal rows divvied up into equal-sized vertical columns.
 *
 * @param columns The number of columns for this grid.
 * @param itemCount The number of items to render within this grid. This is based off of the
 * size of your data set, for example, a List#size, etc.
 * @param contentBuilder A @Composable lambda that takes in an index value and describes the
 * item that will be displayed in that spot within the grid. The int input is the same index
 * value that represents the position that the item will occupy within the grid, based on the
 * values you set for columns and itemCount.
 */
@Composable
fun VerticalGrid(
  columns: Int,
  itemCount: Int,
  modifier: Modifier = Modifier,
  horizontalSpacing: Dp = 4.dp,
  verticalSpacing: Dp = 4.dp,
  contentBuilder: @Composable (gridItemIndex: Int) -> Unit
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // This is ceiling division: 7 items in 3 columns gives 2 + 1 = 3 rows. A columns value of 0
    // throws ArithmeticException, and an itemCount of 0 gives no rows.
    val rows = (itemCount / columns) + if (itemCount.mod(columns) > 0) 1 else 0

    for (rowIndex in 0 until rows) {
      // This is the index of the first item in the row; with 3 columns, row 2 starts at 6.
      val row = rowIndex * columns
      Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
      ) {
        for (columnIndex in 0 until columns) {
          val index = row + columnIndex
          Box(
            modifier = Modifier
              .fillMaxHeight()
              .weight(1f),
            contentAlignment = Alignment.Center
          ) {
            // Cells past itemCount stay as empty weighted boxes, so the last row keeps the same
            // column widths as the full rows.
            if (index < itemCount) {
              contentBuilder(index)
            }
          }

          // Spacing goes only between columns, never after the last one.
          if (columnIndex < columns - 1) {
            Spacer(
              modifier = Modifier
                .width(horizontalSpacing)
                .background(Color.Transparent)
            )
          }
        }
      }
      // No spacer is added below the last row.
      if (rowIndex < rows - 1) {
        Spacer(
          modifier = Modifier
            .height(verticalSpacing)
            .background(Color.Transparent)
        )
      }
    }
  }
}
