/*
 * Divides the world into a uniform grid of square cells and files each entity under every cell its
 * body rectangle covers, so neighbour and sight queries only look at nearby entities. Entities go
 * in one call at a time through addEntity. None can be removed singly; clearHash empties every
 * cell at once. Both queries fill and return the same shared entityCache array, so each call
 * overwrites the previous result. The two drawDebug overloads draw the grid lines and each cell's
 * entity count.
 */
package com.ixronor.gulag.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.ixronor.gulag.entities.Entity;
import com.ixronor.gulag.game.Assets;

public class SpatialHash {
	
	public Bucket[][] spatialHash;
	/**
	 * Reused result buffer; a caller must copy it before the next query if it needs to keep the
	 * contents.
	 */
	Array<Entity> entityCache;
	float cellSize;
	public int xCells;
	public int yCells;

	public SpatialHash(float worldWidth, float worldHeight, float cellsize){
		entityCache = new Array<Entity>(200);
		cellSize = cellsize;
		// Ceiling gives a partial edge cell its own column, for example a width of 1000 with cells
		// of 256 yields 4 columns.
		xCells = MathUtils.ceil(worldWidth / cellsize);
		yCells = MathUtils.ceil(worldHeight / cellsize );
		spatialHash = new Bucket[xCells][yCells];
		for(int x = 0; x < xCells; x++){
			for(int y = 0; y < yCells; y++){
				spatialHash[x][y] = new Bucket(200,200);
			}
		}
	}
	
	/**
	 * Floors each coordinate, for example x = 300 with cells of 256 gives column 1; negative
	 * coordinates give negative indices, which callers skip.
	 */
	public Vector2 getId(float x, float y){
		return new Vector2(MathUtils.floor(x / cellSize),  MathUtils.floor(y / cellSize ));
	}
	
	public void dump(){
		for(int x = 0; x < xCells; x++){
			for(int y = 0; y < yCells; y++){
				Gdx.app.log("HASH", " HASH X : " +  x  + " HASH Y : " + y + " Ents: " + spatialHash[x][y].entities.size);
			}
		}
	}

	/**
	 * The entity goes into every overlapped cell, including the one holding its far edge; adding
	 * it again before clearHash stores it twice.
	 */
	public void addEntity(Entity obj){
		Vector2 min = getId(obj.body.x, obj.body.y);
		Vector2 max = getId(obj.body.x + obj.body.width, obj.body.y + obj.body.height);

		for(int x = (int) min.x; x < max.x + 1; x++){
			for(int y = (int) min.y; y < max.y + 1; y++){

				if(x < 0 || x >= xCells || y <0 || y >= yCells)
					continue;
				
				addEntityVector2(x,y,obj);
			}
		}
	}
	
	/**
	 * Gathers entities from the cells under the sight line's bounding box without removing
	 * duplicates, so an entity filed in two cells appears twice.
	 */
	public Array<Entity> getLineEntites(LineOfSight los){
		entityCache.clear();
		//sightlines longer than one cell are treated as blocked
		if(Math.abs(los.p1.dst(los.p2)) > cellSize) {
			// A sight line longer than one cell is marked blocked and gets an empty result.
			los.blocked = true;
			return entityCache;
		}
		
		Vector2 minCorner = new Vector2();
		Vector2 maxCorner = new Vector2();
		
		// These four branches build the box's min corner and max corner.
		if(los.p1.x < los.p2.x)
			minCorner.x = los.p1.x;
		else
			minCorner.x = los.p2.x;
		
		if(los.p1.y > los.p2.y)
			maxCorner.y = los.p1.y;
		else
			maxCorner.y = los.p2.y;

		if(los.p1.x > los.p2.x)
			maxCorner.x = los.p1.x;
		else
			maxCorner.x = los.p2.x;
		
		if(los.p1.y < los.p2.y)
			minCorner.y = los.p1.y;
		else
			minCorner.y = los.p2.y;

			// For example, with cells of 256 a line from (100, 300) to (300, 200) spans cells
			// (0,0) through (1,1).
			Vector2 min = getId(minCorner.x, minCorner.y);
			Vector2 max = getId(maxCorner.x, maxCorner.y);


			for (int x = (int) min.x; x < max.x + 1; x++) {
				for (int y = (int) min.y; y < max.y + 1; y++) {

					if (x < 0 || x >= xCells || y < 0 || y >= yCells)
						continue;

					entityCache.addAll(getEntities(x, y));

				}
			}
			return entityCache;
	}
	
	/**
	 * Returns every entity sharing a cell with obj, excluding obj itself and listing each entity
	 * once.
	 */
	public Array<Entity> getEntities(Entity obj){
		entityCache.clear();
		Vector2 min = getId(obj.body.x, obj.body.y);
		Vector2 max = getId(obj.body.x + obj.body.width, obj.body.y + obj.body.height);
		
		for(int x = (int) min.x; x < max.x + 1; x++){
			for(int y = (int) min.y; y < max.y + 1; y++){

				if(x < 0 || x >= xCells || y <0 || y >= yCells)
					continue;
				
				for(Entity e : getEntities(x,y)){
					if(e == obj) continue;
					
					if(checkEntityCache(e))
						entityCache.add(e);
					
				}
			}
		}
		return entityCache;
	}
	
	/**
	 * Identity check over the buffer, so deduplication costs grow with the number of results.
	 */
	private boolean checkEntityCache(Entity e){
		for (Entity edict : entityCache) {
			if(edict == e)
				return false;
			
		}
		return true;
	}
	
	public void clearHash(){
		for(int x = 0; x < xCells; x++){
			for(int y = 0; y < yCells; y++){
				spatialHash[x][y].entities.clear();
			}
		}
	}

	public void drawDebug(SpriteBatch batch) {

		for(int x = 0; x < xCells; x++){
			for(int y = 0; y < yCells; y++){		
				// Draws the count at each cell's bottom-left corner, raised by the text height so
				// it sits inside the cell.
				Assets.fnt_large.draw(batch,"Elements : " + spatialHash[x][y].entities.size, x * cellSize, y * cellSize + Assets.fnt_large.getBounds("Elements : " + spatialHash[x][y].entities.size).height);
			}
		}
	}

	public void drawDebug(ShapeRenderer shape) {

		// Opens and closes its own shape batch, so it must not be called between another begin and
		// end.
		shape.begin(ShapeRenderer.ShapeType.Line);
		shape.setColor(Color.MAGENTA);
		for(int x = 0; x < xCells; x++){
			for(int y = 0; y < yCells; y++){
				shape.rect(x * cellSize,y * cellSize,cellSize,cellSize);
			}
		}
		shape.end();
	}

	private Array<Entity> getEntities(int x, int y){
			return spatialHash[x][y].entities;
	}

	private void addEntityVector2(int x, int y, Entity obj){
		
		// Repeats the bounds check so callers of this helper may pass cells outside the grid.
		if(x < 0 || x >= xCells || y < 0 || y >= yCells)
			return;
		
		spatialHash[x][y].entities.add(obj);
	}
}
