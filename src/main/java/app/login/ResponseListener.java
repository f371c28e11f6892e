/*
 * Receives DataFetcher's result: the fetched MediaSource or an error message.
 */
package app.login;

import app.config.xml.MediaSource;

public interface ResponseListener {
    void onError(String message);

    void onSuccess(MediaSource mediaSource);
}
