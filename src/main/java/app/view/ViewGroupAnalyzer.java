/*
 * Supplies screen bounds for a view and hands the direct children of a ViewGroup to the visitor,
 * passing itself as the analyzer for deeper levels. When checkZOverlap is set, children are
 * grouped by z and visited in ascending z, keeping child order within each group. Otherwise they
 * go in child order. Views that are not a ViewGroup have no children visited.
 */
package app.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Passes the children of a view group to the visitor, ordered by ascending z when requested.
 */
public final class ViewGroupAnalyzer implements ViewAnalyzer {

    /**
     * Reused on every getViewData call instead of allocating a new array; after
     * getLocationOnScreen it holds x at index 0 and y at index 1.
     */
    public final int[] location = new int[2];

    @Override
    public final JSONObject getViewData(View view) {
        // A null view reports zero position and size.
        if (view == null) {
            return pc.a.a(0, 0, 0, 0);
        }

        int width = view.getWidth();
        int height = view.getHeight();
        int[] position = this.location;
        view.getLocationOnScreen(position);
        int[] coordinates = this.location;
        return pc.a.a(coordinates[0], coordinates[1], width, height);
    }

    @Override
    public final void traverse(View parentView,
                               JSONObject parentJson,
                               ViewVisitor viewVisitor,
                               boolean checkZOverlap) {
        if (!(parentView instanceof ViewGroup)) {
            return;
        }
        ViewGroup parentViewGroup = (ViewGroup) parentView;
        if (checkZOverlap) {
            // Children with equal z share one list in child order. For z values 2, 0, 2 the groups
            // are 0 holding the second child and 2 holding the first and third, so the visiting
            // order is second, first, third.
            Map<Float, List<View>> viewGroupDepthMap = new HashMap<>();

            for (int i = 0; i < parentViewGroup.getChildCount(); i++) {
                View view = parentViewGroup.getChildAt(i);

                float z = view.getZ();
                List<View> viewList = viewGroupDepthMap.get(z);

                if (viewList == null) {
                    viewList = new ArrayList<>();
                    viewGroupDepthMap.put(z, viewList);
                }
                viewList.add(view);
            }

            ArrayList<Float> keyList = new ArrayList<>(viewGroupDepthMap.keySet());
            // Sorting the Float keys gives ascending z, so views with higher z are visited later.
            Collections.sort(keyList);
            for (float key : keyList) {
                List<View> views = viewGroupDepthMap.get(key);
                for (View view : views) {
                    ((sc.b_2) viewVisitor).b(view, this, parentJson);
                }
            }
        } else {
            // Without z ordering, children are passed in index order.
            for (int i = 0; i < parentViewGroup.getChildCount(); i++) {
                View childView = parentViewGroup.getChildAt(i);
                ((sc.b_2) viewVisitor).b(childView, this, parentJson);
            }
        }
    }
}
