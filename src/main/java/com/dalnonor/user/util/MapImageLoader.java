package com.dalnonor.user.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tencent.lbssearch.object.Location;
import com.dalnonor.user.net.Route;

import java.util.List;

/**
 * 静态地图: loads the server's map image of the given points into an ImageView, e.g.
 * MapImageLoader.with(imgMap).load(points). Glide sizes the image to the laid-out view.
 */
public class MapImageLoader {

    private ImageView imageView;

    private MapImageLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    public static MapImageLoader with(ImageView imageView) {
        return new MapImageLoader(imageView);
    }

    /**
     * The points keep their order (start, stops, end) as "lat,lng;lat,lng;...".
     */
    public void load(List<Location> points) {
        Glide.with(imageView.getContext())
                .load(Route.STATIC_MAP + "?points=" + RoutePlanner.join(points))
                .into(imageView);
    }
}
