/*
 * A one-method callback that delivers one value, so a lambda or method reference can serve as it.
 */
package callback;

/** Receives the result of an asynchronous step, such as whether an ad loaded. */
public interface ResultCallback<T> {
    void accept(T result);
}
