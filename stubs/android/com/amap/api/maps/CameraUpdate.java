// Stand-in for AMap's CameraUpdate: a move of the map's view.
package com.amap.api.maps;

/**
 * The stand-in map draws no tiles, so there is nothing to move.
 */
public class CameraUpdate {
}
