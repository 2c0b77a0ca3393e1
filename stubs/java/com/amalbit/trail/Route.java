/*
 * Stand-in for trail's Route (com.amalbit.trail), which no registry serves: a route of map points
 * projected to the screen of a RouteOverlayView once, when it is created (PATH: straight lines
 * through the points, ARC: a curve through them), drawn as a shadow, a bottom layer and a top layer
 * that runs along it.
 */
package com.amalbit.trail;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Route {

    private final Path path = new Path();
    private final Path top = new Path();
    private final Paint shadow = paint();
    private final Paint bottom = paint();
    private final Paint topLayer = paint();
    private PathMeasure measure;
    private ValueAnimator animator;

    private Route(Builder b) {
        List<Point> points = new ArrayList<>();
        for (LatLng latLng : b.latLngs) points.add(b.projection.toScreenLocation(latLng));
        for (int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else if (b.routeType == RouteOverlayView.RouteType.ARC && i < points.size() - 1) {
                Point next = points.get(i + 1);
                path.quadTo(p.x, p.y, (p.x + next.x) / 2f, (p.y + next.y) / 2f);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        float dp = b.view.getResources().getDisplayMetrics().density;
        shadow.setColor(b.shadowColor);
        shadow.setStrokeWidth(7 * dp);
        bottom.setColor(b.bottomColor);
        bottom.setStrokeWidth(3 * dp);
        topLayer.setColor(b.topColor);
        topLayer.setStrokeWidth(3 * dp);
        measure = new PathMeasure(path, false);
    }

    private static Paint paint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        return paint;
    }

    void start(RouteOverlayView view) {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            top.reset();
            measure.getSegment(0, measure.getLength() * (Float) a.getAnimatedValue(), top, true);
            view.invalidate();
        });
        animator.start();
    }

    void stop() {
        if (animator != null) animator.cancel();
    }

    void draw(Canvas canvas) {
        canvas.drawPath(path, shadow);
        canvas.drawPath(path, bottom);
        canvas.drawPath(top, topLayer);
    }

    public static class Builder {
        private final RouteOverlayView view;
        private RouteOverlayView.RouteType routeType = RouteOverlayView.RouteType.PATH;
        private CameraPosition cameraPosition;
        private Projection projection;
        private List<LatLng> latLngs = new ArrayList<>();
        private int bottomColor = 0xFF000000;
        private int topColor = 0xFF808080;
        private int shadowColor = 0x33000000;

        public Builder(RouteOverlayView view) {
            this.view = view;
        }

        public Builder setRouteType(RouteOverlayView.RouteType routeType) { this.routeType = routeType; return this; }

        public Builder setCameraPosition(CameraPosition cameraPosition) { this.cameraPosition = cameraPosition; return this; }

        public Builder setProjection(Projection projection) { this.projection = projection; return this; }

        public Builder setLatLngs(List<LatLng> latLngs) { this.latLngs = new ArrayList<>(latLngs); return this; }

        public Builder setBottomLayerColor(int color) { this.bottomColor = color; return this; }

        public Builder setTopLayerColor(int color) { this.topColor = color; return this; }

        public Builder setRouteShadowColor(int color) { this.shadowColor = color; return this; }

        public Route create() {
            Route route = new Route(this);
            view.addRoute(route);
            return route;
        }
    }
}
