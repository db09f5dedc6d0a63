package com.pelravo.android.data;

/**
 * The analytics service.
 */
public class AnalyticsService {
}
