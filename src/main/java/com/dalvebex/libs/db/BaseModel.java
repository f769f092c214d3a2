package com.dalvebex.libs.db;

/**
 * Common superclass of the models kept in local tables.
 */
public class BaseModel {

}
