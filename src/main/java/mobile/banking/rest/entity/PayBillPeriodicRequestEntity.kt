/*
 * Holds a periodic bill payment request's mutable, non-null fields, from deposit number through
 * start date and comment.
 */
package mobile.banking.rest.entity

data class PayBillPeriodicRequestEntity(
        var depositNumber: String, var mobileNumber:String, var amount : Long, var period: Int, var periodType : Int, var count : Int, var startDate : String, var comment:String)
