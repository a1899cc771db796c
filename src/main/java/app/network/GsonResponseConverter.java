/*
 * Reads an HTTP response body as text and parses it into a Gson JsonObject. The charset comes from
 * the Content-Type header, falling back to UTF-8, and a leading byte order mark overrides either.
 * The source is closed before parsing, and the outer finally closes the body on every path,
 * including parse failures.
 */
package app.network;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import kotlin.io.CloseableKt;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.Charset;

import okio.BufferedSource;

/**
 * Converts a response body into a JSON object.
 */
public final class GsonResponseConverter implements ResponseConverter<ResponseBody, JsonObject> {

    /**
     * One Gson instance with default settings is shared by every call.
     */
    private static final Gson gson = new GsonBuilder().create();

    @Override
    public Object convert(ResponseBody body) throws IOException {
        try {
            JsonObject result;
            BufferedSource buffer = body.source();
            String content;
            try {
                MediaType contentType = body.contentType();
                Charset charset = null;
                if (contentType != null)
                    charset = contentType.charset(kotlin.text.Charsets.UTF_8);

                if (charset == null)
                    charset = kotlin.text.Charsets.UTF_8;

                // readBomAsCharset consumes a leading byte order mark if there is one and returns
                // the charset it names; otherwise the header or UTF-8 charset is used.
                content = buffer.readString(okhttp3.internal.Util.readBomAsCharset(buffer, charset));
            } catch (Throwable t) {
                // Close the source while keeping the original failure
                CloseableKt.closeFinally(buffer, t);
                throw t;
            }
            CloseableKt.closeFinally(buffer, null);

            result = gson.fromJson(content, JsonObject.class);
            return result;
        } finally {
            body.close();
        }
    }
}
