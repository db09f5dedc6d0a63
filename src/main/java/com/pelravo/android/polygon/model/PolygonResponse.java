package com.pelravo.android.polygon.model;

/**
 * The polygon game's answer from the server.
 */
public class PolygonResponse {
}
