/*
 * Stand-in for trail's RouteOverlayView (com.amalbit.trail), which no registry serves: a view laid
 * over a map that draws routes (see Route): a wide shadow, the route in its bottom colour and, over
 * it, the top colour running along the route again and again.
 */
package com.amalbit.trail;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RouteOverlayView extends View {

    public enum RouteType {
        PATH,
        ARC
    }

    private final List<Route> routes = new ArrayList<>();

    public RouteOverlayView(Context context) {
        super(context);
    }

    public RouteOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void addRoute(Route route) {
        routes.add(route);
        route.start(this);
        invalidate();
    }

    public void removeRoutes() {
        for (Route route : routes) route.stop();
        routes.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Route route : routes) route.draw(canvas);
    }
}
