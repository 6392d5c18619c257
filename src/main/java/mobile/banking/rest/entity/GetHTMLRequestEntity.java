/*
 * Request that asks for an HTML resource by its key and deliberately carries no session key.
 */
package mobile.banking.rest.entity;

public class GetHTMLRequestEntity extends UserInfo {

    private String htmlKey;

    @Override
    public String toString() {
        return "GetHTMLRequestEntity{" +
                "htmlKey='" + htmlKey + '\'' +
                '}';
    }

    public String getHtmlKey() {
        return htmlKey;
    }

    /**
     * Returning false makes UserInfo.setSessionKey drop every value, including the one offered
     * during the UserInfo constructor, so sessionKey stays null.
     */
    @Override
    protected boolean isAllowedToSendSessionKey() {
        return false;
    }

    public void setHtmlKey(String htmlKey) {
        this.htmlKey = htmlKey;
    }
}
