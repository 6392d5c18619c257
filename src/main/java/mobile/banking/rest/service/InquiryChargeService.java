/*
 * Posts to inquiryCharge, and BaseService decodes the reply as an ArrayList of
 * OrganizationInfoResponseModel.
 */
package mobile.banking.rest.service;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import mobile.banking.rest.entity.OrganizationInfoResponseModel;

/**
 * The charges bought by a card (PaymentReportWithCardAuthRequestModel), as a list.
 */
public class InquiryChargeService extends BaseService {

    @Override
    protected String getServiceName() {
        return "inquiryCharge";
    }

    @Override
    protected Type getResultType() {
        // The anonymous TypeToken subclass carries the generic element type that a plain class
        // literal would lose.
        return new TypeToken<ArrayList<OrganizationInfoResponseModel>>() {
        }.getType();
    }
}
