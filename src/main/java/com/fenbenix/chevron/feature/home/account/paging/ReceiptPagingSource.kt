/*
 * Loads receipt summaries for an optional date range from PumpApi in pages, using the key as an
 * item offset rather than a page index. Each load asks for loadSize items starting at that offset,
 * and the next key adds the number of items returned. A short page ends paging, and a
 * FenbenixException turns into LoadResult.Error.
 */
package com.fenbenix.chevron.feature.home.account.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.PumpApi
import com.fenbenix.chevron.model.receipt.ReceiptSummary
import java.util.Date

class ReceiptPagingSource(private val startDate: Date?, private val endDate: Date?, private val pumpApi: PumpApi) : PagingSource<Int, ReceiptSummary>() {

    /**
     * With no refresh key, a refresh always restarts from the first page, with no offset.
     */
    override fun getRefreshKey(state: PagingState<Int, ReceiptSummary>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ReceiptSummary> {
        try {
            // the first page leaves the offset argument at its default
            val receiptList = if (params.key == null) {
                pumpApi.requestReceiptSummaries(startDate, endDate, limit = params.loadSize).orEmpty()
            } else {
                pumpApi.requestReceiptSummaries(startDate, endDate, limit = params.loadSize, offset = params.key).orEmpty()
            }

            // if page size < requested, we don't need to add next page
            if (receiptList.size < params.loadSize) {
                // For example, loadSize 20 with 12 returned gives a last page with no next key;
                // Int.MIN_VALUE leaves the before and after counts undefined.
                return LoadResult.Page(receiptList, null, null, Int.MIN_VALUE, Int.MIN_VALUE)
            }

            // For example, key 40 with 20 receipts returned gives the next offset 60.
            val nextPageNumber: Int = receiptList.size + (params.key ?: 0)

            return LoadResult.Page(receiptList, null, nextPageNumber, Int.MIN_VALUE, Int.MIN_VALUE)
        } catch (e: FenbenixException) {
            return LoadResult.Error(e)
        }

    }

}
