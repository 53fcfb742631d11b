/*
 * Routes Google Maps marker and info-window events to callbacks stored on a
 * DefaultClusterRenderer. The cluster or cluster item tied to the clicked marker is looked up in
 * one of the renderer's marker lookups and passed to the matching callback's function
 * j3x39JQmCYcwx0X. The selector chosen at construction decides whether an info-window long click
 * does this or nothing.
 */
package com.google.maps.android.clustering.view;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

public final class ClusterRendererListener implements GoogleMap.OnInfoWindowLongClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

    public final DefaultClusterRenderer renderer;
    /**
     * Only 0 enables the item long-click path in onInfoWindowLongClick, and every other value
     * takes the default branch; onMarkerClick and onInfoWindowClick ignore it.
     */
    public final int selector;

    public ClusterRendererListener(DefaultClusterRenderer defaultClusterRenderer, int i) {
        this.selector = i;
        this.renderer = defaultClusterRenderer;
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener
    public final void onInfoWindowClick(Marker marker) {
        DefaultClusterRenderer defaultClusterRenderer = this.renderer;
        // Dereferences the renderer and takes no further action for info-window clicks.
        defaultClusterRenderer.getClass();
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnInfoWindowLongClickListener
    public final void onInfoWindowLongClick(Marker marker) {
        DefaultClusterRenderer defaultClusterRenderer = this.renderer;
        switch (this.selector) {
            case 0:
                androidx.activity.result.T7LL1UKyvv1NeX0 itemLongClickListener = defaultClusterRenderer.jyRJXggYaAE0oxtrSyAQeI;
                if (itemLongClickListener != null) {
                    // Items come from the npI6IayRrcGkGkHci0jUc1w2Oo lookup, whereas onMarkerClick
                    // reads clusters from rEUgtDafOu.
                    ClusterItem clusterItem = (ClusterItem) defaultClusterRenderer.npI6IayRrcGkGkHci0jUc1w2Oo.yE4uvVG6GcDkkHDYxpNV56goWT.get(marker);
                    itemLongClickListener.j3x39JQmCYcwx0X.invoke(clusterItem);
                    return;
                }
                return;
            default:
                defaultClusterRenderer.getClass();
                return;
        }
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
    public final boolean onMarkerClick(Marker marker) {
        DefaultClusterRenderer defaultClusterRenderer = this.renderer;
        androidx.activity.result.T7LL1UKyvv1NeX0 clusterClickListener = defaultClusterRenderer.c1QaiYbUkRCjHjeOo;
        if (clusterClickListener != null) {
            Cluster cluster = (Cluster) defaultClusterRenderer.rEUgtDafOu.yE4uvVG6GcDkkHDYxpNV56goWT.get(marker);
            // The callback's result is unboxed directly, so it must return a non-null Boolean;
            // returning true tells Google Maps the click was consumed and skips its default marker
            // handling, while no listener or a false result returns false.
            if (((Boolean) clusterClickListener.j3x39JQmCYcwx0X.invoke(cluster)).booleanValue()) {
                return true;
            }
        }
        return false;
    }
}
