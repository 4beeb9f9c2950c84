package quanotor;

/**
 * Extra detail of a logged event; the SDK passes none.
 */
public class ErrorDetail {
}
