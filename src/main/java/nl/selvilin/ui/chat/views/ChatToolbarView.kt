/*
 * Shows a chat toolbar whose subtitle reflects an OnlineStatus and whose left button forwards
 * clicks to a callback. setChatOnlineStatus sets the subtitle text and records isOnline in the
 * same step. Instance state is saved and restored for the toolbar view alone.
 */
package nl.selvilin.ui.chat.views

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.FrameLayout
import nl.selvilin.ui.R
import nl.selvilin.ui.chat.models.Offline
import nl.selvilin.ui.chat.models.Online
import nl.selvilin.ui.chat.models.OnlineStatus
import nl.selvilin.ui.databinding.ChatToolbarViewBinding

internal class ChatToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding = ChatToolbarViewBinding.inflate(LayoutInflater.from(context))

    /**
     * Readable from outside but written only by setChatOnlineStatus. It stays false until that is
     * first called.
     */
    var isOnline: Boolean = false
        private set(value) {
            field = value
        }

    init {
        addView(binding.root)
    }

    fun setChatOnlineStatus(status: OnlineStatus) {
        binding.subtitleTextView.text = when (status) {
            is Offline -> {
                isOnline = false
                // An Offline status may carry its own string resource. When it is null, the
                // generic offline text is shown.
                resources.getString(status.stringRes ?: R.string.user_offline)
            }
            // Online is matched as a single object, and it always shows the team-online text.
            Online -> {
                isOnline = true
                resources.getString(R.string.team_online_info)
            }
        }
    }

    fun setLeftButtonClick(onClick: () -> Unit) {
        binding.leftButton.setOnClickListener { onClick() }
    }

    /*
        The toolbar keeps no state of its own, so only this view itself is saved and restored;
        the state of its subviews is never saved.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    companion object
}
