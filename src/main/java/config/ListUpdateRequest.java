package config;

import android.content.Context;

import app.net.ServerResponse;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Made with the updated list entries (ListConfig, each titled with its signed group), the selected
 * name, the request id and the derived cache key, which it would send; the reply's status is kept
 * in status. It names no element: the header is unset, the body carries no elements and status
 * stays empty.
 */
public final class ListUpdateRequest extends ServerResponse {
    public String status;

    public ListUpdateRequest(List updates, String selectedName, int requestId, String cacheKey) {
        reset();
    }

    @Override
    public final void reset() {
        status = "";
    }

    @Override
    public final String getHeader() {
        return null;
    }

    @Override
    public final void parseResponse(Context context, Element response) {
    }

    @Override
    public final StringBuffer buildRequest() {
        return new StringBuffer();
    }
}
