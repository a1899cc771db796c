// Stand-in for the Open Measurement SDK's tree walker: the visitor that the view analyzers hand each view to.
package sc;

import android.view.View;

import org.json.JSONObject;

import app.view.ViewAnalyzer;

public interface b_2 extends ViewAnalyzer.ViewVisitor {
    void b(View view, ViewAnalyzer analyzer, JSONObject parentJson);
}
