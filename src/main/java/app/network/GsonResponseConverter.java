package app.network;

import httpclient.MediaType;
import httpclient.ResponseBody;

import com.google.protobuf.o1_2;

import json.JsonMapper;
import json.JsonMapperBuilder;
import json.JsonObject;

import java.io.IOException;
import java.nio.charset.Charset;

import stream.BufferedSource;

import call.ApiCall;

/**
 * Converts a response body into a JSON object.
 */
public final class GsonResponseConverter implements ResponseConverter<ResponseBody, JsonObject> {

    /**
     * One mapper is built once and shared by every conversion.
     */
    private static final JsonMapper gson = new JsonMapperBuilder().build();

    @Override
    public Object convert(ApiCall.ResponseBodyWrapper body) throws IOException {
        try {
            JsonObject result;
            BufferedSource buffer = body.source();
            String content;
            try {
                MediaType contentType = body.contentType();
                Charset charset = null;
                // Uses the Content-Type charset when present, else the default charset.
                if (contentType != null)
                    charset = contentType.charset(text.DefaultCharsets.DEFAULT);

                if (charset == null)
                    charset = text.DefaultCharsets.DEFAULT;

                content = buffer.readString(httputil.CharsetUtils.resolveCharset(buffer, charset));
            } catch (Throwable t) {
                // Close the source while keeping the original failure
                o1_2.f(buffer, t);
                throw t;
            }
            // On success the source is closed before parsing, so parsing works only on the read
            // string.
            o1_2.f(buffer, null);

            result = (JsonObject) gson.fromJson(JsonObject.class, content);
            return result;
        } finally {
            // The body is closed on every path, including when reading or parsing throws.
            body.close();
        }
    }
}
