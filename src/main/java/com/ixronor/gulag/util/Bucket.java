package com.ixronor.gulag.util;

import com.badlogic.gdx.utils.Array;
import com.ixronor.gulag.entities.Entity;

/**
 * A bucket is a container for entities
 */
public class Bucket {
    public Array<Entity> entities;

    /**
     * Only dynamicCap sizes the entity array here.
     */
    public Bucket(int dynamicCap, int staticCap){
        // dynamicCap is only the starting capacity; the Array still grows past it when more
        // entities are added.
        entities = new Array<Entity>(dynamicCap);
    }
}
