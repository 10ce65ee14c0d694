package app.request.listener;

import java.io.InputStream;

/**
 * This StreamListener used to stream response.
 */
public interface StreamListener {

    /**
     * Returns the text contained in the response.
     * @param text response text
     */
    void onText(String text);

    /**
     * callback streamError
     * @param streamError streamError
     */
    void onWarning(String streamError);

    /**
     * callback streamFailure
     * @param streamFailure streamFailure
     */
    void onFailure(String streamFailure);

    /**
     * callback when get inputStream
     * @param inputStream stream
     */
    void onStream(InputStream inputStream);
}
