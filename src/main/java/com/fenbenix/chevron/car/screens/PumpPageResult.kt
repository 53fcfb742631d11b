/*
 * A pump page result: either a chosen pump index or a page index to switch to.
 */
package com.fenbenix.chevron.car.screens

sealed class PumpPageResult {
    class PumpSelected(val pumpIndex: Int): PumpPageResult()
    class SwitchPage(val pageIndex: Int): PumpPageResult()
}
