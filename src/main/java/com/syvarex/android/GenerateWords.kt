/*
 * Prints every distinct string of the given length that uses each list entry at most once and has
 * the pinned character at each fixed position. The recursive helper fills one shared CharArray and
 * shared used-flags position by position, and a set collects the finished strings.
 */
package com.syvarex.android

fun generatePermutationsWithFixedPositions(chars: List<Char>, length: Int, fixedPositions: Map<Int, Char>) {
    val used = BooleanArray(chars.size) { false }
    val result = mutableSetOf<String>()
    val current = CharArray(length)

    fillPermutations(length, result, fixedPositions, chars, used, 0, current)

    result.forEach { println(it) }
}

// Backtracking: each position takes an unused char; fixed positions only accept their given char.
private fun fillPermutations(length: Int, result: MutableSet<String>, fixedPositions: Map<Int, Char>, chars: List<Char>, used: BooleanArray, pos: Int, current: CharArray) {
    if (pos == length) {
        result.add(current.concatToString())
        return
    }

    // If the pinned character is absent or already used, this branch recurses nowhere, so nothing
    // is produced.
    if (fixedPositions.containsKey(pos)) {
        val goalChar = fixedPositions[pos]!!
        for (i in chars.indices) {
            if (!used[i] && chars[i] == goalChar) {
                used[i] = true
                current[pos] = goalChar
                fillPermutations(length, result, fixedPositions, chars, used, pos + 1, current)
                // Clearing the flag lets later branches reuse this entry.
                used[i] = false
            }
        }
    } else {
        for (i in chars.indices) {
            if (!used[i]) {
                used[i] = true
                current[pos] = chars[i]
                fillPermutations(length, result, fixedPositions, chars, used, pos + 1, current)
                used[i] = false
            }
        }
    }
}

fun main() {
    val chars = listOf('د', 'و', 'ا', 'ف', 'ل', 'چ', 'ه')
    val length = 5
    // With seven distinct characters and positions 0 and 2 pinned, positions 1, 3 and 4 draw from
    // the five remaining entries: 5 × 4 × 3 = 60 strings.
    val fixed = mapOf(0 to 'ف', 2 to 'ل')

    generatePermutationsWithFixedPositions(chars, length, fixed)
}
