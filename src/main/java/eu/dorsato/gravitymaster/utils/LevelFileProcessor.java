/*
 * Reads the internal text file level<N>.txt and builds that level in a Box2D world, one body per
 * line, by parsing numbers from each line and passing them to the matching PhysicsHelper place
 * method.
 */
package eu.dorsato.gravitymaster.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.physics.box2d.World;

public class LevelFileProcessor {

    /**
     * Each line is space-separated: a kind, then x,y, and for wall and spike also w,h and an
     * angle; "wall 10,5 20,1 0" places an unrotated box at (10,5) with half-extents 20 by 1, since
     * setAsBox takes half sizes.
     */
    public static void processFileToWorld(int level, World world) {
        FileHandle file = Gdx.files.internal("level"+level+".txt");
        String[] lines = file.readString().split("\n");
        for(String s : lines){
            String[] data = s.split(" ");
            // Every line needs at least a kind and a position, so a blank line between entries
            // throws here; lines with an unknown kind are parsed up to this point and then
            // skipped.
            String[] position = data[1].split(",");
            if(data[0].equals("wall")) {
                String[] size = data[2].split(",");
                PhysicsHelper.placeWall(world, Float.parseFloat(position[0]), Float.parseFloat(position[1]), Float.parseFloat(size[0]), Float.parseFloat(size[1]), Float.parseFloat(data[3]));
            }else if(data[0].equals("player")) {
                PhysicsHelper.placePlayer(world, Float.parseFloat(position[0]), Float.parseFloat(position[1]));
            }else if(data[0].equals("coin")) {
                PhysicsHelper.placeCoin(world, Float.parseFloat(position[0]), Float.parseFloat(position[1]));
            }else if(data[0].equals("activator")) {
                PhysicsHelper.placeActivator(world, Float.parseFloat(position[0]), Float.parseFloat(position[1]));
            }else if(data[0].equals("end")) {
                PhysicsHelper.placeEnd(world, Float.parseFloat(position[0]), Float.parseFloat(position[1]));
            }else if(data[0].equals("spike")) {
                String[] size = data[2].split(",");
                PhysicsHelper.placeSpike(world, Float.parseFloat(position[0]), Float.parseFloat(position[1]), Float.parseFloat(size[0]), Float.parseFloat(size[1]), Float.parseFloat(data[3]));
            }
        }
    }

}
