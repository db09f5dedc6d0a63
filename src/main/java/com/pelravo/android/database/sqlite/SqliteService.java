package com.pelravo.android.database.sqlite;

/**
 * The offline dictionary's service.
 */
public class SqliteService {
}
