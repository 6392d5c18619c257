package mobile.banking.rest.entity;

/**
 * A feedback: its topic's number, the comment and, for the topic Other, a subject.
 */
public class SendFeedbackEntity extends UserInfo {

    private int topic;
    private String comment;
    private String subject;

    public void setTopic(int topic) {
        this.topic = topic;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
