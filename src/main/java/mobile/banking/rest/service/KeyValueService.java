package mobile.banking.rest.service;

import java.lang.reflect.Type;

import mobile.banking.rest.entity.KeyValueResponseEntity;

/**
 * Gives the value kept under a key (GetValueRequestEntity).
 */
public class KeyValueService extends BaseService {

    @Override
    protected String getServiceName() {
        return "keyValue";
    }

    @Override
    protected Type getResultType() {
        return KeyValueResponseEntity.class;
    }
}
