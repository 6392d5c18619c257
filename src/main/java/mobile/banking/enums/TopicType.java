package mobile.banking.enums;

import android.content.Context;

import mob.banking.android.R;

/**
 * The topics of a feedback, sent by their numbers 1..n; Other asks for a subject of its own.
 */
public enum TopicType {
    Suggestion(1, R.string.topicType_suggestion),
    Complaint(2, R.string.topicType_complaint),
    Problem(3, R.string.topicType_problem),
    Other(4, R.string.topicType_other);

    private final int value;
    private final int nameId;

    TopicType(int value, int nameId) {
        this.value = value;
        this.nameId = nameId;
    }

    public static TopicType fromInteger(int value) {
        for (TopicType type : values())
            if (type.value == value)
                return type;
        return null;
    }

    public int toInt() {
        return value;
    }

    public String getName(Context context) {
        return context.getString(nameId);
    }
}
