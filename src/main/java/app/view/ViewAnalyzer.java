package app.view;

import android.view.View;

import org.json.JSONObject;

/**
 * Resolves {@link View} information as json and hands child views to a visitor.
 */
public interface ViewAnalyzer {

    /**
     * Returns position and size of the view as json.
     */
    JSONObject getViewData(View view);

    /**
     * Passes the views below {@code parentView} to the visitor together with {@code parentJson}.
     *
     * @param parentView    view to walk through
     * @param parentJson    parent json handed on to the visitor
     * @param viewVisitor   receives each view found
     * @param checkZOverlap whether views should be ordered by their z value
     */
    void traverse(View parentView,
                  JSONObject parentJson,
                  ViewVisitor viewVisitor,
                  boolean checkZOverlap);

    /**
     * Declares no methods. The analyzers shown cast it to sc.b_2, so any other visitor type throws
     * ClassCastException.
     */
    interface ViewVisitor {
    }
}
