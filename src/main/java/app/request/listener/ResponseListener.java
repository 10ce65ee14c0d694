package app.request.listener;

/**
 * Callbacks for a typed response: success, error payload, or failure.
 */
public interface ResponseListener<T> {

    /**
     * If callOut error will call this method
     * @param response
     */
    void outputError(Object response);

    /**
     * If callOut success will call this method
     * @param response
     */
    void outputSuccess(T response);

    /**
     * If callOut failure it will call this method
     * @param e
     */
    void resFailure(Object e);
}
