/*
 * Renders a tappable car-wash row for the fueling details screen. The row shows an icon, then the
 * car wash name or a localized add-car-wash prompt, then an optional formatted price, then a
 * trailing icon. Any tap calls onClick with the displayed text, so an unset name sends the prompt
 * string rather than an empty one.
 */
package com.fenbenix.chevron.feature.pay.fueling.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.model.CarWash
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.filledContainer

@Composable
internal fun FuelingDetailsCarWashView(modifier: Modifier = Modifier, carWash: CarWash, onClick: (String) -> Unit) {
    // Both name and price must be non-empty; a named wash with no price still counts as lacking
    // details and gets the plus icon.
    val hasDetails = carWash.name.isNotEmpty() && carWash.price.isNotEmpty()
    val name = carWash.name.ifEmpty { stringResource(R.string.fueling_add_car_wash) }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .filledContainer(AppTheme.palette.surface)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple()
            ) { onClick(name) }
            .padding(vertical = 16.dp)
            ,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            modifier = Modifier
                .padding(start = 20.dp)
                .size(24.dp),
            painter = painterResource(R.drawable.ic_car_wash),
            contentDescription = null,
            tint = AppTheme.palette.text
        )
        // The 1f weight gives the name all leftover width, pushing the price and trailing icon to
        // the row's end.
        Text(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .weight(1f),
            text = name,
            style = AppTheme.typography.body,
            color = AppTheme.palette.text
        )
        // The price is checked on its own, apart from the name; an empty name with price "5.00"
        // shows the prompt, the formatted price and the plus icon.
        if (carWash.price.isNotEmpty()) {
            Text(
                modifier = Modifier.padding(end = 4.dp),
                text = stringResource(R.string.carwash_price_format, carWash.price),
                style = AppTheme.typography.body,
                color = AppTheme.palette.text
            )
        }
        // The arrow appears only when hasDetails is true; otherwise the plus icon marks the row as
        // an add action.
        Icon(
            modifier = Modifier
                .padding(end = 16.dp)
                .size(24.dp),
            painter = painterResource(if (hasDetails) R.drawable.ic_arrow_right else R.drawable.ic_plus),
            contentDescription = null,
            tint = AppTheme.palette.text
        )
    }
}
