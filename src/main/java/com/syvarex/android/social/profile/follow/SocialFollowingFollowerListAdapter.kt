/*
 * Adapter that binds each SocialUser in the given list to a row. Clicking a row reports that
 * user's username and originId. The embedded user widget receives the user, userOriginId and the
 * optional follow-button callback. The adapter keeps the caller's list itself, so callers that
 * change it must notify the adapter.
 */
package com.syvarex.android.social.profile.follow

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvarex.android.R
import com.syvarex.android.model.social.SocialUser
import kotlinx.android.synthetic.main.item_social_following_follower.view.*

class SocialFollowingFollowerListAdapter(
    private val users: ArrayList<SocialUser>,
    private val userOriginId: Long,
    private val userOnClickListener: (username: String, originId: Long) -> Unit,
    private val followBtnOnClickListener: ((username: String, status: Boolean?) -> Unit)? = null
) : RecyclerView.Adapter<SocialFollowingFollowerListAdapter.ViewHolder>() {

    // The row count comes straight from the shared list.
    override fun getItemCount(): Int = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            SocialFollowingFollowerListAdapter.ViewHolder = ViewHolder(
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_social_following_follower, parent, false)
    )

    override fun onBindViewHolder(holder: SocialFollowingFollowerListAdapter.ViewHolder, position: Int) {
        holder.bind(position)
    }

    // The holder is an inner class so bind can read the adapter's users and callbacks.
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val item_socialFollowingFollower_socialUserWidget = itemView.item_socialFollowingFollower_socialUserWidget
        val item_socialFollowingFollower_lytMain = itemView.item_socialFollowingFollower_lytMain

        /**
         * Listeners are set again on every bind, replacing the previous ones, because holders are
         * recycled across positions.
         */
        fun bind(position: Int) {

            // Main layout click listener
            item_socialFollowingFollower_lytMain.setOnClickListener {
                // The user is looked up by the bound position when the row is clicked, not when it
                // is bound.
                userOnClickListener(users[position].username, users[position].originId)
            }

            // Setup social user widget
            item_socialFollowingFollower_socialUserWidget.setData(users[position], userOriginId, followBtnOnClickListener)
        }
    }
}
