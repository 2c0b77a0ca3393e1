package com.syvarex.android

import kotlin.math.max
import kotlin.math.min

fun main() {
    println(findDuplicate(intArrayOf(1,3,4,2,2)))
}

/**
 * Digits are stored least significant first, so the carry moves toward the tail. Example: 2->4
 * plus 5->6 gives 7->0->1.
 */
fun addTwoNumbers(l1: ListNode?, l2: ListNode?): ListNode? {
    var carry = 0
    var p1 = l1
    var p2 = l2
    var l3: ListNode? = null
    var head: ListNode? = null
    while (p1 != null || p2 != null ) {
        var v1 = 0
        var v2 = 0
        if (p1 != null){
            v1 = p1.data
            p1 = p1.next
        }

        if (p2 != null){
            v2 = p2.data
            p2 = p2.next
        }


        val total = v1 + v2 + carry
        val value = total % 10
        carry = total / 10
        if (l3 == null){
            l3 = ListNode(value)
            head = l3
        }
        else{
            l3.next = ListNode(value)
            l3 = l3.next
        }
    }
    // A nonzero carry needs at least one loop pass, so l3 is set here.
    if (carry > 0)
        l3!!.next = ListNode(carry)
    return head
}

// counts occurrences in a map and stops at the first value that repeats
fun findDuplicate(nums: IntArray): Int {
    val mp: MutableMap<Int, Int> = HashMap()
    var ans = -1
    for (j in nums){
        addToMap(mp, j)
        // The map only goes invalid on the value just added, so j is the first repeat. If none
        // repeats, -1 is returned.
        if (!isValidInt(mp))
            return j
    }
    return ans

}


fun addToMap(mp: MutableMap<Char, Int>, c: Char) {
    if (!mp.containsKey(c))
        mp[c] = 1
    else
        mp[c] = mp[c]!! + 1
}

fun addToMap(mp: MutableMap<Int, Int>, c: Int) {
    if (!mp.containsKey(c))
        mp[c] = 1
    else
        mp[c] = mp[c]!! + 1
}
fun deleteFromMap(mp: MutableMap<Char, Int>, c: Char) {
    mp[c] = mp[c]!! - 1
}

fun isValid(mp: Map<Char, Int>): Boolean{
    for (i in mp.keys){
        if (mp.getOrDefault(i, 0) > 1)
            return false
    }
    return true
}
fun isValidInt(mp: Map<Int, Int>): Boolean{
    for (i in mp.keys){
        if (mp.getOrDefault(i, 0) > 1)
            return false
    }
    return true
}
/*
The idea is to use sliding window technique
1. I loop through the whole strings elements one by one, I add the new char to a map to make sure it is uniq
 2. is isValid looks out when current char is duplicated.
 3. while current char is duplicated, it try to delete it from map and bring left pointer to right and left one step until there is no duplicate which is indicated by  isValid
 this means sliding window approach
*/
fun lengthOfLongestSubString(s: String): Int {
    val n = s.length
    val mp: MutableMap<Char, Int> = HashMap()
    var ans = 0
    var left = 0
    for (right in 0 until n){
        addToMap(mp, s[right])
        // Drop chars from the left until each char in the window appears once.
        while (left < right && !isValid(mp))
        {
            deleteFromMap(mp, s[left])
            left++
        }

        val length = right - left + 1
        if (length > ans)
            ans = length
    }
    return ans

}

fun groupAnagrams(strs: Array<String>): List<List<String>> {
    val mp: MutableMap<String, MutableList<String>> = HashMap()
    for (str in strs){
        val chars = str.toCharArray()
        chars.sort()
        val newWord = String(chars)
        if (!mp.containsKey(newWord))
            mp[newWord] = ArrayList()
        mp[newWord]!!.add(str)
    }
    val res: MutableList<List<String>> = ArrayList()
    for (str in mp.keys){
        res.add(mp[str]!!)
    }
    return res

}

/**
 * A negative running sum is dropped before adding the next value. Example: [-2,1,-3,4,-1,2] gives
 * 5.
 */
fun maxSubArray(nums: IntArray): Int {
    var ans = nums[0]
    val n = nums.size
    var current_sum = nums[0]
    for (i in 1 until n){
        if (current_sum < 0)
            current_sum = 0
        current_sum += nums[i]
        if (current_sum > ans)
            ans = current_sum
    }
    return ans
}

fun searchInsert(nums: IntArray, target: Int): Int {
    var low = 0
    var high = nums.size - 1
    var result = nums.size
    // For sorted nums, result ends as the first index holding a value of at least target, or size
    // if there is none.
    for (i in 0 until nums.size){
        val mid = (low + high) / 2
        if (nums[mid] < target)
            low = mid + 1
        else {
            high = mid - 1
            result = mid
        }

    }
    return result
}
fun productExceptSelf(nums: IntArray): IntArray {
    // pre[i] is the product left of i and suf[i] the product right of i. Example: [1,2,3,4] gives
    // [24,12,8,6].
    val n = nums.size
    val pre = IntArray(n)
    val suf = IntArray(n)
    pre[0] = 1
    for (i in 1 until n){
        pre[i] = pre[i - 1] * nums[i - 1]
    }
    suf[n-1] = 1
    for (i in n-2 downTo 0){
        suf[i] = suf[i + 1] * nums[i + 1]
    }
    val ans = IntArray(n)
    for (i in 0 until n){
        ans[i] = pre[i] * suf[i]
    }
    return ans


}

fun maxProfit(prices: IntArray): Int {
    var mn = prices[0]
    var ans = 0
    for (i in prices){
        // The profit is read before mn updates, so selling on the same day gives 0 and ans never
        // drops below 0.
        val v = i - mn
        if (v > ans)
            ans = v
        mn = min(i, mn)
    }
    return ans

}

fun trap(height: IntArray): Int {
    val n = height.size
    val pre = IntArray(n)
    val suf = IntArray(n)
    var ans = 0
    pre[0] = height[0]
    for (i in 1 until n){
        pre[i] = max(pre[i - 1], height[i])
    }
    suf[n-1] = height[n-1]
    for (i in n-2 downTo 0 ){
        suf[i] = max(suf[i+1], height[i])
    }
    for (i in 0 until n){
        // Water over i is bounded by the lower of the tallest bars on each side.
        ans += min(pre[i], suf[i]) - height[i]
    }
    return ans

}
