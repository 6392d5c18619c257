package mobile.banking.message.decoder;

/**
 * The text of a stored result of the bank's service bus (internet packages): read as the card
 * side's results are (PaymentResponseMessageDecoder).
 */
public class ESBResponseMessageDecoder extends PaymentResponseMessageDecoder {
}
