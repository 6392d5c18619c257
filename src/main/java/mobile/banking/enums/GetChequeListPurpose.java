package mobile.banking.enums;

/**
 * What an issued cheque list is asked for: the report (Default) or picking the cheque to register
 * or block (RegisterCheque).
 */
public enum GetChequeListPurpose {
    Default,
    RegisterCheque
}
