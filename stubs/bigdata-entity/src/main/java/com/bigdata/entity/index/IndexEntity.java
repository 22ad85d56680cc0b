package com.bigdata.entity.index;

/**
 * Stand-in for an entity of another code base: used here only as a list element type, so no member is written.
 */
public class IndexEntity {
}
