package mobile.banking.data.transfer.report.api.model.todeposit

/**
 * The scheduled transfers' list and cancel requests (the transfer reports read them).
 */
class ScheduledDepositListRequestApiEntity

class ScheduledDepositListResponseApiEntity

class ScheduledDepositCancelRequestApiEntity

class ScheduledDepositCancelResponseApiEntity
