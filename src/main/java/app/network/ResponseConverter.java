package app.network;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Converts a response body into another value.
 */
public interface ResponseConverter<In, Out> {
    /**
     * Returns Object rather than Out, so callers must cast the result.
     */
    Object convert(ResponseBody body) throws IOException;
}
