package mobile.banking.request;

import mobile.banking.rest.entity.UserInfo;

/**
 * Asks for the user's transfer ceiling rules; the user info is all it carries.
 */
public class UserTransferMoneyRulesRequest extends UserInfo {
}
