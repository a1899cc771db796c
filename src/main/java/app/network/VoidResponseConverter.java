package app.network;

import httpclient.ResponseBody;

import java.io.IOException;

import call.ApiCall;

public final class VoidResponseConverter implements ResponseConverter<ResponseBody, Void> {

    @Override
    public Object convert(ApiCall.ResponseBodyWrapper body) throws IOException {
        // Close before returning
        body.close();
        // The body is closed unread and the result is always null.
        return null;
    }
}
