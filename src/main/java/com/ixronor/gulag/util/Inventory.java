/*
 * Keeps an actor's items in a list with a selected index, merges pickups by type by summing
 * counts, and mirrors the selection into owner.item. update drops the selected item once its count
 * reaches zero and re-points owner.item. Selection moves cyclically, and each move sets the newly
 * selected item's canUse to false and its timer to 500. render draws icons and counts in 80-unit
 * columns and a health bar sized in raw hp units. It begins and ends batch and shape itself, so
 * neither may already be drawing.
 */
package com.ixronor.gulag.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.ixronor.gulag.entities.Actor;
import com.ixronor.gulag.entities.Item;
import com.ixronor.gulag.game.Assets;

/**
 * Holds the items carried by an actor and renders them together with the owner's health bar.
 *
 * The item class held by this class :-
 *      @see Item
 */
public class Inventory {
    public Array<Item> inventory;
    public int selectedItem;
    public Vector2 position;
    public Actor owner;
    public Sprite grenade, blank, rifle, knife;
    public Vector2 textBounds;

    /**
     * Sprites come from the shared Assets instance, so it must be loaded before an Inventory is
     * built; textBounds caches the large font's width and height of "HP: " for layout.
     */
    public Inventory(Actor owner, float x, float y){
        this.owner = owner;
        this.inventory = new Array<Item>(5);
        this.selectedItem = 0;
        this.position = new Vector2(x, y);
        this.knife = new Sprite(Assets.instance.inventory.txKnife);
        this.grenade = new Sprite(Assets.instance.inventory.txGrenade);
        this.rifle = new Sprite(Assets.instance.inventory.txRifle);
        this.blank = new Sprite(Assets.instance.inventory.txSecondary);
        this.textBounds = new Vector2(Assets.fnt_large.getBounds("HP: ").width, Assets.fnt_large.getBounds("HP: ").height);
    }

    /**
     * Merging is by type, so a grenade pickup of 3 onto a held grenade of 2 leaves one entry with
     * 5. The merge path returns early, leaving owner.item as it was, since the selected entry
     * object is unchanged.
     */
    public void addItem(Item item){

        if(!isEmpty()){
            for(int i = 0; i < inventory.size; i++){
                if(inventory.get(i).type == item.type){
                    inventory.get(i).count += item.count;
                    return;
                }
            }
            inventory.add(item);
        } else {
            inventory.add(item);
        }

        // When the list was empty, selectedItem is 0, so the new item becomes the owner's item.
        owner.item = getSelected();
    }

    public void update(){
        // Only the selected entry is checked; an unselected item at count zero stays in the list.
        if(getSelected() != null && inventory.get(selectedItem).count == 0){
            removeCurrentItem();
            owner.item = getSelected();
        }
    }

    /**
     * Wraps forward: with 3 items, index 2 goes to 0.
     */
    public void itemSelectUp(){
        if(inventory.size > 0){
            selectedItem++;
            if(selectedItem == inventory.size){
                selectedItem = 0;
            }
            owner.item = getSelected();
            owner.item.canUse = false;
            owner.item.timer = 500;
        }
    }

    /**
     * Wraps backward: index 0 goes to size - 1.
     */
    public void itemSelectDown(){
        if(inventory.size > 0){
            selectedItem--;
            if(selectedItem < 0){
                selectedItem = inventory.size - 1;
            }
            owner.item = getSelected();
            owner.item.canUse = false;
            owner.item.timer = 500;
        }
    }

    public void removeCurrentItem(){
        inventory.removeIndex(selectedItem);
        // Removing the last slot leaves selectedItem past the end, so itemSelectDown pulls it back
        // to the new last slot before anything reads it.
        if(selectedItem >= inventory.size){
            selectedItem = inventory.size;
            // This call also re-points owner.item and resets its timer. Removing from the middle
            // skips it and relies on the caller, as update does.
            itemSelectDown();
        }

        // Covers removing the only item, since itemSelectDown does nothing on an empty list.
        if(inventory.size == 0){
            selectedItem = 0;
        }
    }

    public Item getSelected(){
        // Returns null for an empty list; update relies on this before indexing.
        return inventory.size == 0 ? null : inventory.get(selectedItem);
    }

    public boolean isEmpty(){
        return inventory.size == 0;
    }

    public void render(SpriteBatch batch, ShapeRenderer shape){

        /** Inventory rendering methods */
        batch.begin();
        Assets.fnt_large.draw(batch, "HP : ", position.x, position.y - 5);
        for(int i = 0; i < inventory.size; i++){

            Assets.fnt_small.setColor(Color.YELLOW);
            // Counts are hidden for infinite items. Text and icon share the column x = position.x
            // + i*80, so 3 items sit at offsets 0, 80 and 160.
            if(!inventory.get(i).infinite){
                Assets.fnt_small.draw(batch, (inventory.get(i).count + ""), position.x + i * 80, position.y - textBounds.y * 4);
            }
            switch (inventory.get(i).type){
                case KNIFE:
                    batch.draw(knife, position.x + i * 80, position.y - textBounds.y * 4, 64, 64);
                    break;
                case GRENADE:
                    batch.draw(grenade, position.x + i * 80, position.y - textBounds.y * 4, 64, 64);
                    break;
                case RIFLE:
                    batch.draw(rifle, position.x + i * 80, position.y - textBounds.y * 4, 64, 64);
                    break;
                default:
                    batch.draw(blank, position.x + i * 80, position.y - textBounds.y * 4, 64, 64);
            }

        }
        // Drawn after every icon, so the blank sprite lies on top of the selected column and marks
        // it.
        batch.draw(blank, position.x + selectedItem * 80, position.y - textBounds.y * 4, 64, 64);
        batch.end();

        /** Health bars for inventory */
        shape.begin(ShapeRenderer.ShapeType.Filled);
        shape.setColor(1, 0, 0, 0);
        // The filled bar is hp units wide and the outline maxHp wide from the same origin, so hp
        // 30 of maxHp 40 fills three quarters of the frame; neither is scaled.
        shape.rect(position.x + 10 + textBounds.x, position.y - textBounds.y - 5, owner.health.hp, textBounds.y);
        shape.end();

        shape.begin(ShapeRenderer.ShapeType.Line);
        shape.setColor(1, 1, 1, 0);
        shape.rect(position.x + 10 + textBounds.x, position.y - textBounds.y - 5, owner.health.maxHp , textBounds.y);
        shape.end();


    }
}
