package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import app.map.CameraUpdateFactory;
import app.maps.BitmapDescriptorFactoryStub;
import app.maps.MarkerDelegate;
import app.maps.MarkerStub;
import app.maps.model.BitmapDescriptorFactory;
import app.maps.model.MarkerOptions;
import l3.d_2;
import u3.a_2;
import u3.b_2;
import u3.h_2;
import u3.q_2;
import wrapper.BitmapDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google's map renderer: a plain view behind the map delegate interfaces (u3.b_2 map,
 * u3.a_2 camera updates, u3.d_2 UI settings) that app.map calls. It keeps the markers it is given
 * and draws each as a plain pin on a plain background in Web Mercator around its camera; a tap on
 * a pin goes to the marker click listener, and when that does not handle it the camera centres on
 * the marker and the info window adapter's view opens above it. The zoom controls zoom. Like the
 * real map, it initializes CameraUpdateFactory and BitmapDescriptorFactory.
 */
public class PlainMapView extends FrameLayout implements b_2, a_2, u3.d_2 {
    private static final float MAX_ZOOM = 21;

    private final List<Pin> pins = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;

    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private q_2 infoWindowAdapter;
    private h_2 markerClickListener;
    private View infoWindow;
    private Pin infoWindowPin;
    private boolean zoomControlsEnabled;

    public PlainMapView(Context context) {
        super(context);
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        CameraUpdateFactory.initialize(this);
        BitmapDescriptorFactory.setDelegate(new PinDescriptorFactory());
    }

    /** The positions of the markers on the map, in the order they were added. */
    public List<LatLng> getMarkerPositions() {
        List<LatLng> positions = new ArrayList<>();
        for (Pin pin : pins) {
            positions.add(pin.position);
        }
        return positions;
    }

    /** Where a point lies on this view, in pixels; a marker's pin points there. */
    public Point toScreenLocation(LatLng point) {
        double world = worldSize();
        return new Point(
                (int) Math.round(getWidth() / 2.0 + (worldX(point.longitude) - worldX(target.longitude)) * world),
                (int) Math.round(getHeight() / 2.0 + (worldY(point.latitude) - worldY(target.latitude)) * world));
    }

    // u3.b_2: the map

    @Override
    public MarkerDelegate Y(MarkerOptions options) {
        Pin pin = new Pin(options);
        pins.add(pin);
        invalidate();
        return pin;
    }

    @Override
    public void P(BitmapDescriptor cameraUpdate) {
        CameraPosition position = (CameraPosition) d_2.unwrap(cameraUpdate);
        if (position.target != null) {
            target = position.target;
        }
        zoom = Math.max(0, Math.min(MAX_ZOOM, position.zoom));
        cameraMoved();
    }

    @Override
    public u3.d_2 G() {
        return this;
    }

    @Override
    public void v(q_2 adapter) {
        infoWindowAdapter = adapter;
    }

    @Override
    public void F(h_2 listener) {
        markerClickListener = listener;
    }

    @Override
    public CameraPosition X() {
        return new CameraPosition(target, zoom, 0, 0);
    }

    @Override
    public void clear() {
        pins.clear();
        hideInfoWindow();
        invalidate();
    }

    // u3.a_2: camera updates, unwrapped again in P

    @Override
    public BitmapDescriptor d0(LatLng latLng, float zoom) {
        return d_2.r0(new CameraPosition(latLng, zoom, 0, 0));
    }

    @Override
    public BitmapDescriptor b0(float zoom) {
        return d_2.r0(new CameraPosition(null, zoom, 0, 0));
    }

    // u3.d_2: UI settings

    /** The plain map never rotates, so there is no compass to show. */
    @Override
    public void I(boolean enabled) {
    }

    @Override
    public void J(boolean enabled) {
        zoomControlsEnabled = enabled;
        invalidate();
    }

    /** The plain map shows no user location of its own, so there is no my-location button. */
    @Override
    public void K(boolean enabled) {
    }

    /** A tap goes to the pin or the zoom control under it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lift counts, as a tap at that point. Drags and pinches neither pan nor
        // zoom, unlike the real map's gestures.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            tap(event.getX(), event.getY());
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null) {
            Point tip = toScreenLocation(infoWindowPin.position);
            int width = infoWindow.getMeasuredWidth();
            int height = infoWindow.getMeasuredHeight();
            int bottomEdge = tip.y - Math.round(pinRadius() * 3);
            infoWindow.layout(tip.x - width / 2, bottomEdge - height, tip.x - width / 2 + width, bottomEdge);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(229, 227, 223));
        float r = pinRadius();
        // Pins are drawn in the order they were added, and pinAt searches them in reverse. The
        // last pin added therefore lies on top whatever its z-index, while the real map stacks
        // markers by z-index.
        for (Pin pin : pins) {
            if (!pin.visible) {
                continue;
            }
            Point tip = toScreenLocation(pin.position);
            path.reset();
            path.moveTo(tip.x, tip.y);
            path.lineTo(tip.x - r * 0.8f, tip.y - r * 1.6f);
            path.lineTo(tip.x + r * 0.8f, tip.y - r * 1.6f);
            path.close();
            paint.setColor(Color.rgb(219, 68, 55));
            canvas.drawPath(path, paint);
            canvas.drawCircle(tip.x, tip.y - r * 2, r, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(tip.x, tip.y - r * 2, r * 0.4f, paint);
        }
        if (zoomControlsEnabled) {
            float size = 40 * density;
            float left = getWidth() - size * 1.25f;
            float top = getHeight() - size * 2.25f;
            paint.setColor(Color.WHITE);
            canvas.drawRect(left, top, left + size, top + size * 2, paint);
            paint.setColor(Color.DKGRAY);
            paint.setStrokeWidth(2 * density);
            float cx = left + size / 2;
            canvas.drawLine(cx - size / 4, top + size / 2, cx + size / 4, top + size / 2, paint);
            canvas.drawLine(cx, top + size / 4, cx, top + size * 3 / 4, paint);
            canvas.drawLine(cx - size / 4, top + size * 3 / 2, cx + size / 4, top + size * 3 / 2, paint);
        }
    }

    private void tap(float x, float y) {
        if (zoomControlsEnabled) {
            float size = 40 * density;
            float left = getWidth() - size * 1.25f;
            float top = getHeight() - size * 2.25f;
            if (x >= left && x <= left + size && y >= top && y <= top + size * 2) {
                zoom = Math.max(0, Math.min(MAX_ZOOM, zoom + (y < top + size ? 1 : -1)));
                cameraMoved();
                return;
            }
        }
        Pin pin = pinAt(x, y);
        hideInfoWindow();
        if (pin == null) {
            return;
        }
        if (markerClickListener == null || !markerClickListener.j(pin)) {
            target = pin.position;
            showInfoWindow(pin);
            cameraMoved();
        }
    }

    /** The topmost visible pin whose head or point covers (x, y). */
    private Pin pinAt(float x, float y) {
        float r = pinRadius();
        for (int i = pins.size() - 1; i >= 0; i--) {
            Pin pin = pins.get(i);
            Point tip = toScreenLocation(pin.position);
            if (pin.visible && Math.abs(x - tip.x) <= r * 1.5f && y <= tip.y + r * 0.5f && y >= tip.y - r * 3.5f) {
                return pin;
            }
        }
        return null;
    }

    private void showInfoWindow(Pin pin) {
        // No window opens when there is no adapter, or when the adapter gives no view from either
        // call. The real map instead falls back to its own window for a marker with a title.
        if (infoWindowAdapter == null) {
            return;
        }
        View view = (View) d_2.unwrap(infoWindowAdapter.j(pin));
        if (view == null) {
            view = (View) d_2.unwrap(infoWindowAdapter.q0(pin));
        }
        if (view != null) {
            infoWindow = view;
            infoWindowPin = pin;
            // The adapter's view is added as a live child. The real map draws the info window
            // once, as an image.
            addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void hideInfoWindow() {
        if (infoWindow != null) {
            removeView(infoWindow);
            infoWindow = null;
            infoWindowPin = null;
        }
    }

    private void cameraMoved() {
        invalidate();
        requestLayout();
    }

    private float pinRadius() {
        return 8 * density;
    }

    private double worldSize() {
        return 256 * density * Math.pow(2, zoom);
    }

    private static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double worldY(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** A marker on this map; Marker compares and hashes markers through it. */
    private final class Pin extends MarkerStub {
        final LatLng position;
        final boolean visible;
        final int zIndex;

        Pin(MarkerOptions options) {
            position = options.getPosition();
            visible = options.isVisible();
            zIndex = (int) options.getZIndex();
        }

        @Override
        public int getZIndex() {
            return zIndex;
        }

        @Override
        public void remove() {
            pins.remove(this);
            if (infoWindowPin == this) {
                hideInfoWindow();
            }
            invalidate();
        }

        @Override
        public boolean equalsMarker(MarkerDelegate other) {
            return other == this;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }
    }

    /** Icons for BitmapDescriptorFactory; the plain map draws every marker as the same pin. */
    private static final class PinDescriptorFactory extends BitmapDescriptorFactoryStub {
        @Override
        public BitmapDescriptor getDescriptor() {
            return d_2.r0(null);
        }

        @Override
        public BitmapDescriptor fromBitmap(Bitmap bitmap) {
            return d_2.r0(bitmap);
        }
    }
}
