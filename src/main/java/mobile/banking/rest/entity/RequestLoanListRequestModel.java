/*
 * Page request sent with the user info; both fields are plain ints, so a page number or size never
 * set stays 0, outside the 1-based numbering.
 */
package mobile.banking.rest.entity;

/**
 * One page (1-based) of the customer's loan requests.
 */
public class RequestLoanListRequestModel extends UserInfo {

    private int pageNumber;
    private int pageSize;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
