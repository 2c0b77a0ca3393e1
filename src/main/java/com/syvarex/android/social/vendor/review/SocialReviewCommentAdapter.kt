/*
 * Shows review comments in a RecyclerView, one row per SocialReviewComment. Rows are inflated from
 * item_review_comment. Each bind looks the row's views up again by id, then fills in the
 * commenter's thumbnail (with the app icon drawable passed as the fallback), the comment text, the
 * formatted first and last name, and the converted timestamp.
 */
package com.syvarex.android.social.vendor.review

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.makeramen.roundedimageview.RoundedImageView
import com.syvarex.android.R
import com.syvarex.android.model.social.SocialReviewComment
import com.syvarex.android.util.ImageLoader
import com.syvarex.android.util.convertDate
import com.syvarex.android.view.LocaleAwareTextView
import timber.log.Timber

/**
 * Keeps the caller's ArrayList itself, not a copy. getItemCount and onBindViewHolder read it live,
 * so whoever edits the list must also call a notify method on this adapter.
 */
class SocialReviewCommentAdapter(
        val context: Context,
        private val commentList: ArrayList<SocialReviewComment>
) : RecyclerView.Adapter<SocialReviewCommentAdapter.CommentViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            CommentViewHolder {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the layout params from the XML take effect.
        val view = inflater.inflate(R.layout.item_review_comment, parent, false)
        return CommentViewHolder(view)
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        Timber.d("CommentAdapterSocial [%s]", position)
        // position indexes commentList directly, so it must be a current adapter position below
        // getItemCount.
        holder.bind(commentList[position])
    }

    override fun getItemCount(): Int {
        return commentList.size
    }


    inner class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(comment: SocialReviewComment) {
            // The holder caches no view references, so all four findViewById lookups run again on
            // every bind.
            val commentBodyLTV = itemView.findViewById<LocaleAwareTextView>(R.id.item_reviewComment_cmBodyTxt)
            val userNameLATV = itemView.findViewById<LocaleAwareTextView>(R.id.item_reviewComment_nameTxt)
            val commentTimeLATV = itemView.findViewById<LocaleAwareTextView>(R.id.item_reviewComment_timeTxt)
            val userProfileImg = itemView.findViewById<RoundedImageView>(R.id.item_reviewComment_userIv)
            // Each step of the path chain is null-safe, so a comment with no user, picture or
            // thumb passes a null path along with the fallback drawable.
            ImageLoader.loadSocialImage(
                    itemView.context,
                    comment.user?.picture?.thumb?.path,
                    ContextCompat.getDrawable(itemView.context, R.mipmap.snapp_food_app_icon),
                    userProfileImg
            )
            commentBodyLTV.text = comment.text
            userNameLATV.text = itemView.context.getString(R.string.name_lname_format, comment.user?.firstname as Any?, comment.user?.lastname as Any?)
            // A null timestamp leaves the time text null instead of formatting anything.
            commentTimeLATV.text = comment.timestamp?.convertDate()
        }
    }
}
