package mobile.banking.enums;

/**
 * The source a service sheet offers: Source1 the first option (deposit), Source2 the second (card).
 */
public enum ServiceSource {
    Source1,
    Source2
}
