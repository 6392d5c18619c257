package mobile.banking.interfaces;

/**
 * The screen that shows the count of unread inbox messages (MobileApplication.unreadMessagesCount).
 */
public interface UnreadMessagesCallback {
}
