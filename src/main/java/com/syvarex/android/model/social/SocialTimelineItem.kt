/*
 * Timeline entry whose fields are all nullable, so any of them may be absent.
 */
package com.syvarex.android.model.social

data class SocialTimelineItem(val action:Int?, val timestamp:Long?, val ref_id:String?, val actor:String?, val user:String?, val vendor:String?, val review:String?)
