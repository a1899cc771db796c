/*
 * Discards a response body by closing it and always returns null, for calls whose content is
 * unused.
 */
package app.network;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class VoidResponseConverter implements ResponseConverter<ResponseBody, Void> {

    @Override
    public Object convert(ResponseBody body) throws IOException {
        // Close before returning
        body.close();
        return null;
    }
}
