package com.pelravo.android.api;

/**
 * The online dictionary's service.
 */
public class OnlineService {
}
