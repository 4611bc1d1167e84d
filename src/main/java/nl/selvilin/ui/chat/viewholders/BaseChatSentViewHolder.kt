/*
 * Shared binding helpers for sent chat rows. Subclasses call them from their own bind to set the
 * time or failure text, the status icon and its tint, the message text with its transformation
 * method, and an image read from an encrypted local file. Each helper sets every view property it
 * touches on every call. RecyclerView reuses holders, so a row that once failed must not keep its
 * red text or tint. The image path wraps the URI's file in an EncryptedFile and loads it through
 * the companion's Glide request.
 */
package nl.selvilin.ui.chat.viewholders

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.recyclerview.widget.RecyclerView
import androidx.security.crypto.EncryptedFile

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.time.LocalDateTime

import nl.selvilin.domain.model.chat.ChatMessageStatus
import nl.selvilin.ui.R
import nl.selvilin.ui.utilities.DateFormat
import nl.selvilin.ui.utilities.EncryptedFileUtil
import nl.selvilin.ui.utilities.LinkTransformationMethod
import nl.selvilin.ui.utilities.extensions.loadEncryptedFile

open class BaseChatSentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

  fun bindTimeText(status: ChatMessageStatus, time: LocalDateTime, timeTextView: TextView) {
    val errorColor = itemView.context.resources.getColor(R.color.mi_error, null)
    val textColor = itemView.context.resources.getColor(R.color.mi_text_dark, null)

    // FAILED replaces the time with the not-delivered text in error colour at full opacity; any
    // other status shows the formatted time in dark text at half opacity.
    if (status == ChatMessageStatus.FAILED) {
      timeTextView.text = itemView.context.getString(R.string.message_not_delivered)
      timeTextView.setTextColor(errorColor)
      timeTextView.alpha = 1f
    } else {
      timeTextView.setTextColor(textColor)
      timeTextView.text = time.format(DateFormat.TIME_24_HOURS_FORMAT)
      timeTextView.alpha = 0.5f
    }
  }

  fun bindMessageStatus(status: ChatMessageStatus, statusImageView: ImageView) {
    val errorColor = itemView.context.resources.getColor(R.color.mi_error, null)
    val iconColor = itemView.context.resources.getColor(R.color.mi_tertiary_action, null)
    // The when is used as a value over the enum, so it must cover every case: a new
    // ChatMessageStatus will not compile until it gets an icon here.
    val icon = when (status) {
      ChatMessageStatus.SENT -> R.drawable.mi_ic_message_sent
      ChatMessageStatus.FAILED -> R.drawable.mi_ic_message_failed
      ChatMessageStatus.READ_BY_NURSE -> R.drawable.mi_ic_message_received
      ChatMessageStatus.PENDING -> R.drawable.mi_ic_message_pending
    }
    statusImageView.setImageResource(icon)

    // Only a failed message gets the error tint; all other statuses share the tertiary action
    // colour.
    if (status == ChatMessageStatus.FAILED) {
      statusImageView.imageTintList = ColorStateList.valueOf(errorColor)
    } else {
      statusImageView.imageTintList = ColorStateList.valueOf(iconColor)
    }
  }

  fun bindChatImage(uri: Uri, imageView: ImageView) {

    // toFile accepts only a file-scheme URI and throws on any other scheme.
    val encryptedFile = EncryptedFileUtil.createEncryptedFile(
      file = uri.toFile(),
      context = itemView.context
    )

    encryptedGlideRequest(encryptedFile)
      .transition(DrawableTransitionOptions.withCrossFade())
      .placeholder(ColorDrawable(ContextCompat.getColor(itemView.context, R.color.mi_chat_bubble)))
      .addListener(object : RequestListener<Drawable> {
        // Returning false lets Glide go on with its default failure handling.
        override fun onLoadFailed(
          e: GlideException?,
          model: Any?,
          target: Target<Drawable>,
          isFirstResource: Boolean
        ): Boolean = false

        override fun onResourceReady(
          resource: Drawable,
          model: Any,
          target: Target<Drawable>?,
          dataSource: DataSource,
          isFirstResource: Boolean
        ): Boolean {
          // The loaded image may differ in size from the placeholder
          imageView.requestLayout()
          // Returning false lets Glide still set the drawable on the view.
          return false
        }
      })
      .into(imageView)
  }

  fun bindChatMessage(message: String, messageTextView: TextView) {
    messageTextView.transformationMethod = LinkTransformationMethod()
    messageTextView.text = message
  }

  companion object {
    /**
     * Written as an extension on the holder so it can reach itemView. override(1080) with
     * fitCenter scales the image to fit within 1080 by 1080, so a 4000 by 3000 photo decodes at
     * 1080 by 810.
     */
    private fun BaseChatSentViewHolder.encryptedGlideRequest(encryptedFile: EncryptedFile): RequestBuilder<Drawable> =
      Glide.with(itemView)
        .loadEncryptedFile(encryptedFile)
        .override(1080)
        .fitCenter()
        .placeholder(R.drawable.chat_sent_placeholder_background)
  }
}
