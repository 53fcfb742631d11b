package com.fenbenix.chevron.feature.pay.fueling.carwash

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.model.CarWash
import com.fenbenix.chevron.utils.compose.AppTheme

/**
 * The car washes on offer, the selected one marked; a tap hands the car wash to onSelect.
 */
@Composable
fun carWashDialogScreen(carWashes: Array<CarWash>, selected: CarWash?, onSelect: (Any?) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = stringResource(R.string.fueling_add_car_wash), style = AppTheme.typography.title)
        carWashes.forEach { carWash ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onSelect(carWash) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(selected = carWash == selected, onClick = { onSelect(carWash) })
                Text(text = carWash.name, modifier = Modifier.weight(1f))
                Text(text = carWash.price)
            }
        }
    }
}
