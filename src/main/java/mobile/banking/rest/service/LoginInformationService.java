/*
 * Posts to loginInformation and passes onSuccess the reply decoded by Gson into a
 * UserInfoResponseEntity.
 */
package mobile.banking.rest.service;

import java.lang.reflect.Type;

import mobile.banking.rest.entity.UserInfoResponseEntity;

/**
 * The user's recent logins (UserInfo in, UserInfoResponseEntity out).
 */
public class LoginInformationService extends BaseService {

    @Override
    protected String getServiceName() {
        return "loginInformation";
    }

    @Override
    protected Type getResultType() {
        return UserInfoResponseEntity.class;
    }
}
