/*
 * Collects the root views of the tracked views that are visible and hands each distinct root to
 * the visitor, in ascending z, together with rootJson. Each root is paired with the stored
 * analyzer for the next level of traversal. The views come from the collection in nc.a.c's field
 * b; when nc.a.c is null, nothing is visited. getViewData always reports zero position and size.
 */
package app.view;

import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import mc.i_2;

import org.json.JSONObject;

public final class RootViewAnalyzer implements ViewAnalyzer {

    public final ViewAnalyzer parentAnalyzer;

    public RootViewAnalyzer(ViewGroupAnalyzer parentAnalyzer) {
        this.parentAnalyzer = parentAnalyzer;
    }

    @Override
    public final JSONObject getViewData(View rootView) {
        // The root itself is reported with zero position and size.
        int x = 0;
        int y = 0;
        int width = 0;
        int height = 0;
        return pc.a.a(x, y, width, height);
    }

    @Override
    public final void traverse(View rootView,
                               JSONObject rootJson,
                               ViewVisitor viewVisitor,
                               boolean checkZOverlap) {

        List<View> parentViews = new ArrayList<>();
        nc.a vt = nc.a.c;
        if (vt != null) {
            Collection<i_2> trackedViews =
                    Collections.unmodifiableCollection(vt.b);


            // Identity map used as a set of roots already collected, so a root shared by several
            // tracked views is visited once; it is sized from the number of tracked views.
            Map<View, View> addedView = new IdentityHashMap<>(2 * trackedViews.size() + 3);

            for (i_2 trackedView : trackedViews) {
                View trackedViewCtr = (View) trackedView.c.get();
                // A null result means the view is gone, so it is skipped.
                if (trackedViewCtr == null) {
                    continue; // view no longer available
                }

                boolean isVisible = true;
                // A view counts as visible only if it is attached and shown, and neither it nor
                // any ancestor has alpha exactly 0. The walk stops when a parent is not a View.
                if (trackedViewCtr.isAttachedToWindow() && trackedViewCtr.isShown()) {
                    View walker = trackedViewCtr;
                    while (true) {
                        if (walker == null) {
                            break; // reached top
                        }
                        if (walker.getAlpha() == 0) {
                            isVisible = false;
                            break;
                        }
                        ViewParent parent = walker.getParent();
                        walker = parent instanceof View ? (View) parent : null;
                    }
                } else isVisible = false;

                if (!isVisible) {
                    continue;
                }

                View rootViewRef = trackedViewCtr.getRootView();
                // Roots that are null or already collected are skipped, so no duplicates enter the
                // list.
                if (rootViewRef == null || addedView.containsKey(rootViewRef)) {
                    continue;
                }

                addedView.put(rootViewRef, rootViewRef);

                // Insert so that the list stays sorted by ascending z.
                float newZ = rootViewRef.getZ();
                // Insertion step that walks back past roots with larger z, so equal z keeps
                // arrival order. For z values [0, 2] and a new z of 1, idx stops at 1, giving [0,
                // 1, 2].
                int idx = parentViews.size();
                while (idx > 0
                        && parentViews.get(idx - 1).getZ() > newZ) {
                    idx--;
                }
                parentViews.add(idx, rootViewRef);
            }
        }

        // Roots are visited in this ascending-z order whatever checkZOverlap is, each with the
        // stored analyzer and rootJson.
        for (View parentView : parentViews) {
            ViewAnalyzer parentAnalyzer = this.parentAnalyzer;
            ((sc.b_2) viewVisitor).b(parentView, parentAnalyzer, rootJson);
        }
    }
}
