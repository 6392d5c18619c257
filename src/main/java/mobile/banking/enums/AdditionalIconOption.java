package mobile.banking.enums;

/**
 * Where a picker's rows show its additional icon: on no row, or only on the row of the adapter's
 * selected value.
 */
public enum AdditionalIconOption {
    Nothing, Some
}
