// Stand-in for the Open Measurement SDK's JSON helper: a view's position and size as JSON.
package pc;

import org.json.JSONException;
import org.json.JSONObject;

public final class a {
    public static JSONObject a(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x).put("y", y).put("width", width).put("height", height);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
