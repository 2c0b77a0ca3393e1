/*
 * Singly linked list node that addTwoNumbers walks and extends, one digit per node.
 */
package com.syvarex.android

/**
 * Both fields are var so a list can be extended in place; next is null at the tail.
 */
data class ListNode(var data: Int = 0, var next: ListNode? = null)
