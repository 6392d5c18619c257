package mobile.banking.model;

/**
 * What an OTP dialog shows: its icon (and a second one, 0 for none), the colour of the running
 * count-down, title and message, the code field's hint, the messages of an empty and of a wrong
 * code, the confirm button's text, and whether the code is asked for by a button with a count-down.
 */
public class OTPModel {

    private final int icon;
    private final int timerColor;
    private final String title;
    private final String message;
    private final String hint;
    private final String emptyMessage;
    private final String buttonText;
    private final boolean hasRequestButton;

    public OTPModel(int icon, int secondIcon, int timerColor, String title, String message, String hint,
                    String emptyMessage, String errorMessage, String buttonText, boolean hasRequestButton) {
        this.icon = icon;
        this.timerColor = timerColor;
        this.title = title;
        this.message = message;
        this.hint = hint;
        this.emptyMessage = emptyMessage;
        this.buttonText = buttonText;
        this.hasRequestButton = hasRequestButton;
    }

    public int getIcon() {
        return icon;
    }

    public int getTimerColor() {
        return timerColor;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getHint() {
        return hint;
    }

    public String getEmptyMessage() {
        return emptyMessage;
    }

    public String getButtonText() {
        return buttonText;
    }

    public boolean hasRequestButton() {
        return hasRequestButton;
    }
}
