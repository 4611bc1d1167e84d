/*
 * Load state of the chat history: Loading, Success carrying the loaded items, or Error carrying
 * the failure.
 */
package nl.selvilin.ui.chat.models

sealed class ChatHistoryRequestStatus {
    object Loading : ChatHistoryRequestStatus()
    data class Success(val data: List<ChatItem>) : ChatHistoryRequestStatus()
    data class Error(val error: Throwable) : ChatHistoryRequestStatus()
}
