package mobile.banking.data.transfer.report.api.model.tosheba

/**
 * The scheduled transfers' list and cancel requests (the transfer reports read them).
 */
class ScheduledPayaListRequestApiEntity

class ScheduledPayaListResponseApiEntity

class ScheduledPayaCancelRequestApiEntity

class ScheduledPayaCancelResponseApiEntity
