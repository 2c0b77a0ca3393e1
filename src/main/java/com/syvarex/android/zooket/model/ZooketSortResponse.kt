/*
 * Resolves a sort label: the last enabled result's translation wins (empty if null), otherwise
 * default_title.
 */
package com.syvarex.android.zooket.model

data class ZooketSortResponse(
        val results: ArrayList<ZooketDataFilter>?,
        val default_title: String) {

    fun getSelectedFilters(): String {
        var result = default_title
        results?.map {
            if (it.enabled) result = it.translation ?: ""
        }


        return result

    }
}
